/*
 * Immutable width and height pair, optionally corrected for rotation, printed as width x height
 * such as 640x480.
 */
package app.image;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageSize(int width, int height, int orientation) {
        // Any multiple of 180 keeps the order; 90 or -90 swap, so 640, 480, 90 becomes 480x640.
        if (orientation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(9);
        return sb.append(width).append("x").append(height).toString();
    }
}
