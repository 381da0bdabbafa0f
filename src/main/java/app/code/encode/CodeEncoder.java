package app.code.encode;

import java.util.Map;

/**
 * Encodes a string into a barcode matrix.
 */
public interface CodeEncoder {

    /**
     * Encoding failures come back as the checked CodeWriterException, which callers must handle.
     */
    de.b_2 encode(String contents,
                  ce.a_2 format,
                  Map hints) throws CodeWriterException;
}
