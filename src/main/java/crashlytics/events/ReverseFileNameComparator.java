/*
 * Orders files by descending name by swapping the operands of String.compareTo, so "event2" sorts
 * before "event1".
 */
package crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class ReverseFileNameComparator implements Comparator<File> {
    public static final ReverseFileNameComparator INSTANCE = new ReverseFileNameComparator();

    @Override
    public int compare(File file1, File file2) {

        return file2.getName().compareTo(file1.getName());
    }
}
