package util;

/** String checks the bindings use: isNumeric gates the toolbar's badge count. */
public final class StringUtil {
    private StringUtil() {
    }

    /** True for a non-empty string of decimal digits only. */
    public static boolean isNumeric(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
