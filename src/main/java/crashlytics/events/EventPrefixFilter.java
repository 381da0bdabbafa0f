/*
 * Filename filter that accepts any name starting with "event", including cyclic-buffer files
 * ending in "_".
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventPrefixFilter implements FilenameFilter {
    public static final EventPrefixFilter INSTANCE = new EventPrefixFilter();

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
