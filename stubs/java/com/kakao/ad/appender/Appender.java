// Stand-in: the log sink the Kakao ad tracker copy's Logger2 writes to (LogcatAppender,
// TrackerAppender implement it); no first-commit file declares it.
package com.kakao.ad.appender;

public interface Appender {
    void log(int level, String message, Throwable throwable);
}
