/*
 * Wraps another stream and forwards reads, skips, mark, reset and close to it unchanged. The only
 * behaviour it adds is that available() reports the fixed limit given at construction instead of
 * asking the wrapped stream.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

public final class SizeLimitedInputStream extends InputStream {
    public final InputStream delegate;
    public final int limit;

    public SizeLimitedInputStream(InputStream delegate, int limit) {
        this.delegate = delegate;
        this.limit = limit;
    }

    @Override
    public final int available() {
        // Returns the constructor's limit on every call, however many bytes have already been read
        // or remain in the delegate.
        return limit;
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final void mark(int readLimit) {
        delegate.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return delegate.markSupported();
    }

    @Override
    public final int read() throws IOException {
        return delegate.read();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return delegate.read(buffer);
    }

    @Override
    public final int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return delegate.read(buffer, offset, byteCount);
    }

    @Override
    public final void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        return delegate.skip(byteCount);
    }

}
