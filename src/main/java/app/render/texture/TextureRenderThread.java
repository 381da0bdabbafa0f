/*
 * Render thread bound to a TextureView. It registers itself as the view's surface texture
 * listener. Each surface callback except onSurfaceTextureUpdated updates the shared surface, size
 * and flag fields under lock, then calls notifyAll so waiting threads see the new state.
 */
package app.render.texture;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.render.RenderThread;

import java.lang.ref.WeakReference;

public final class TextureRenderThread extends RenderThread implements TextureView.SurfaceTextureListener {

    public static final class TextureViewRef implements RenderThread.Ref {
        /**
         * Held weakly so the thread does not keep the view reachable on its own.
         */
        public final WeakReference<TextureView> viewRef;

        public TextureViewRef(TextureView view) {
            viewRef = new WeakReference<>(view);
        }
    }

    public TextureRenderThread(TextureMapRenderer renderer, boolean cancelicoType, TextureView textureView) {
        super(renderer, cancelicoType, new TextureViewRef(textureView));
        // The flag passed in decides opacity: true makes the view non-opaque.
        textureView.setOpaque(!cancelicoType);
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * {@link SurfaceTextureListener} 콜백
     */

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (lock) {
            this.surfaceTexture = surfaceTexture;
            this.width = width;
            this.height = height;
            // A newly available surface is marked as needing a frame.
            renderRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture t, int width, int height) {
        synchronized (lock) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        synchronized (lock) {
            this.surfaceTexture = null;
            this.surfaceDestroyed = true;
            // Any pending render request is dropped along with the surface.
            renderRequested = false;
            lock.notifyAll();
            // Returning true tells TextureView that no more rendering happens on this texture and
            // lets the view release it.
            return true;
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

}
