/*
 * Filename filter that accepts complete event files: names that start with "event" and do not end
 * in the cyclic-buffer "_" suffix.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompleteEventFilter implements FilenameFilter {
    public static final CompleteEventFilter INSTANCE = new CompleteEventFilter();

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
