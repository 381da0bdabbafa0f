package util;

/** Hex digits read when app.animation.value.BaseAnimatableValue sets up its pool mode (as Glide's Util keeps them, privately). */
public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
