/*
 * Copies an image into one fixed JPEG file in the app's external pictures directory and returns a
 * content URI for it, and crops bitmaps to a centered circle for Picasso. saveUriToTempFile reads
 * the source through the content resolver, decodes it and hands the bitmap to
 * saveBitmapToTempFile, so both paths write the same file and each save replaces the previous
 * image. Failures are printed and reported as a null URI.
 */
package app.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.squareup.picasso.Transformation;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUtils {
    public static final Uri saveBitmapToTempFile(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tempImage.jpg");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // JPEG at quality 100, the highest setting; JPEG has no alpha channel, so any
            // transparency in the bitmap is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // FileProvider only builds a URI when this authority matches a declared provider whose
            // paths cover the file; otherwise it throws and the catch below returns null.
            return FileProvider.getUriForFile(context, "com.aldarix.app.fileprovider", file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Uri saveUriToTempFile(Context context, Uri uri) {
        InputStream inputStream = null;
        // A URI without an authority is never opened, so the method returns null for it.
        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // decodeStream gives null when the data is not a decodable image, which falls
                // through to the null return.
                if (bitmap != null) {
                    return saveBitmapToTempFile(context, bitmap);
                }
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } finally {
                // This finally runs on every path, including the early return above, so the stream
                // is always closed once opened.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * key() feeds Picasso's cache key, so every request using this transformation shares the
     * "circle" suffix.
     */
    public static final class CircleCropTransformation implements Transformation {
        @Override
        public final String key() {
            return "circle";
        }

        @Override
        public final Bitmap transform(Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(bitmap, "source");
            int min;
            Bitmap createBitmap;
            Bitmap createBitmap2;
            try {
                min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // Takes the centered square, e.g. 800x600 gives min 600 and offsets x =
                // (800-600)/2 = 100, y = 0.
                createBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
                createBitmap2 = Bitmap.createBitmap(min, min, bitmap.getConfig());
                Intrinsics.checkNotNullExpressionValue(createBitmap2, "createBitmap(size, size, source.config)");
            } catch (Exception e) {
                Logger2.instance.logException(e);
                // If cropping fails, the source is returned untouched and not recycled.
                return bitmap;
            }
            try {
                // createBitmap can return the source itself when the crop covers it all, as for a
                // square source; recycling it then would destroy the shader input.
                if (!Intrinsics.areEqual(createBitmap, bitmap)) {
                    bitmap.recycle();
                }
                Canvas canvas = new Canvas(createBitmap2);
                Paint paint = new Paint();
                paint.setShader(new BitmapShader(createBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                float f10 = min;
                float f11 = f10 / 2.0f;
                // The circle is inscribed in the square: for min 600 it is centered at (300, 300)
                // with radius 300.
                canvas.drawCircle(f11, f11, f11, paint);
                createBitmap.recycle();
                return createBitmap2;
            } catch (Exception e) {
                Logger2.instance.logException(e);
                return createBitmap2;
            }
        }
    }
}
