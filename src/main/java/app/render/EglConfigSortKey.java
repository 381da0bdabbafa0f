/*
 * Wraps an EGLConfig with five ranking values so candidate configs can be sorted by their natural
 * order. compareTo checks primarySort, secondarySort, preferredFlag, fallbackFlag and priority in
 * turn and returns at the first that differs, so each field only breaks ties left by the ones
 * before it.
 */
package app.render;

import javax.microedition.khronos.egl.EGLConfig;

public final class EglConfigSortKey implements Comparable {
    /**
     * Never compared, so keys wrapping different configs can still compare equal.
     */
    public final EGLConfig config;
    public final boolean fallbackFlag;
    public final boolean preferredFlag;
    public final int primarySort;
    public final int priority;
    public final int secondarySort;

    public EglConfigSortKey(int primarySort, int secondarySort, boolean preferredFlag, boolean fallbackFlag, int priority, EGLConfig config) {
        this.primarySort = primarySort;
        this.secondarySort = secondarySort;
        this.preferredFlag = preferredFlag;
        this.fallbackFlag = fallbackFlag;
        this.priority = priority;
        this.config = config;
    }

    @Override
    public final int compareTo(Object o) {
        EglConfigSortKey other = (EglConfigSortKey) o;
        int compare;
        // Both sort fields hold enum ordinals (+1), so they are compared in enum order.
        int compare2 = Integer.compare(this.primarySort, other.primarySort);
        if (compare2 != 0) {
            return compare2;
        }
        int compare3 = Integer.compare(this.secondarySort, other.secondarySort);
        if (compare3 != 0) {
            return compare3;
        }
        if (this.preferredFlag == other.preferredFlag) {
            compare = 0;
        } else {
            // A true flag compares greater, so in an ascending sort preferred keys land after
            // non-preferred ones; fallbackFlag below works the same way.
            compare = this.preferredFlag ? 1 : -1;
        }
        if (compare != 0) {
            return compare;
        }
        int fallbackCompare = 0;
        if (this.fallbackFlag == other.fallbackFlag) {
            fallbackCompare = 0;
        } else {
            fallbackCompare = this.fallbackFlag ? 1 : -1;
        }
        if (fallbackCompare != 0) {
            return fallbackCompare;
        }
        // Last tie-breaker; lower priority sorts first, e.g. 3 against 5 gives -1.
        int compare4 = Integer.compare(this.priority, other.priority);
        if (compare4 != 0) {
            return compare4;
        }
        return 0;
    }
}
