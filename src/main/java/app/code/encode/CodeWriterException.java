/*
 * Checked exception signalling a failed barcode encoding, created with no detail, with a message,
 * or with a cause.
 */
package app.code.encode;

/**
 * Thrown when encoding a barcode fails.
 */
public final class CodeWriterException extends Exception {

    public CodeWriterException() {
        super();
    }

    public CodeWriterException(String message) {
        super(message);
    }

    public CodeWriterException(Throwable cause) {
        super(cause);
    }

}
