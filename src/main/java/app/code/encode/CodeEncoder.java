package app.code.encode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Encodes a string into a barcode matrix.
 */
public interface CodeEncoder {

    /**
     * Encoding failures come back as the checked CodeWriterException, which callers must handle.
     */
    BitMatrix encode(String contents,
                  BarcodeFormat format,
                  Map hints) throws CodeWriterException;
}
