/*
 * Filename filter with two shared instances. appboyFilter (kind 0) defers to Braze.k, and
 * aeFilter, like any non-zero kind, accepts only names that begin with ".ae".
 */
package app.background;

import com.braze.Braze;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public static final FileNameFilter appboyFilter;
    public static final FileNameFilter aeFilter;

    static {
        appboyFilter = new FileNameFilter(0);
        aeFilter = new FileNameFilter(1);
    }

    // Selects which filter accept() applies.
    public final int kind;

    public FileNameFilter(int n10) {
        kind = n10;
    }

    @Override
    public final boolean accept(File file, String string2) {
        switch (this.kind) {
            case 0: {
                return Braze.k(file, string2);
            }
            default: {
                FileNameFilter filter = jc.m_2.p;
                // Case-sensitive prefix test: ".ae1" passes, while "x.ae" and ".AE" do not.
                return string2.startsWith(".ae");
            }
        }
    }
}
