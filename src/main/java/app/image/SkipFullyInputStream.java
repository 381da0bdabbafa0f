package app.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 이 클래스는 {@link InputStream#skip(long)} 메서드가 스트림 끝에 도달하기 전 0을 반환할 가능성 때문에
 * InputStream의 skip() 메서드 문제를 처리하고 실제 스트림 끝과 skip() 메서드가 스트림 끝에 도달하기 전 0을 반환하는 경우를 구별하도록 한다.
 */

public final class SkipFullyInputStream extends FilterInputStream {
    public SkipFullyInputStream(InputStream in) {
        super(in);
    }

    /**
     * This returns fewer than the requested bytes only at end of stream. Zero or negative requests
     * return 0.
     */
    @Override
    public final long skip(long bytes) throws IOException {
        long totalBytesSkipped = 0L;
        while (totalBytesSkipped < bytes) {
            // in.skip may return 0 before the end of the stream.
            long bytesSkipped = in.skip(bytes - totalBytesSkipped);
            if (bytesSkipped == 0L) {
                // A single read() tells a real end of stream apart from a stalled skip.
                if (this.read() < 0) {
                    return totalBytesSkipped; // EOF
                } else {
                    bytesSkipped = 1; // 1 call to read() == 1 byte read
                }
            }
            totalBytesSkipped += bytesSkipped;
        }
        return totalBytesSkipped;
    }
}
