/*
 * Map renderer that drives drawing from its own TextureRenderThread. The constructor starts the
 * thread at once, and each method hands work to it by changing shared fields under the thread's
 * lock and waking waiters with notifyAll.
 */
package app.render.texture;

import android.content.Context;
import android.view.TextureView;

import app.render.RenderThread;
import app.render.engine.RenderEngine;

import com.naver.maps.map.renderer.GLMapRenderer;

public class TextureMapRenderer extends GLMapRenderer {
    public final TextureRenderThread renderThread;

    public TextureMapRenderer(Context context, TextureView textureView, Class<? extends RenderEngine> rendererClass, boolean cancelicoType, boolean translucent) {
        super(context, rendererClass, cancelicoType);
        renderThread = new TextureRenderThread(this, translucent, textureView);
        renderThread.start();
    }

    @Override
    public final void queueEvent(Runnable task) {
        synchronized (renderThread.lock) {
            renderThread.eventQueue.add(task);
            renderThread.lock.notifyAll();
        }
    }

    @Override
    public final void requestRender() {
        synchronized (renderThread.lock) {
            // Only a flag, so several requests made before it is cleared count as one.
            renderThread.renderRequested = true;
            renderThread.lock.notifyAll();
        }
    }

    @Override
    public final void g() {
        RenderThread rt = renderThread;
        synchronized (rt.lock) {
            rt.exitRequested = true;
            rt.lock.notifyAll();
            // Waits until the render thread sets exited; an interrupt restores the flag and the
            // loop keeps waiting, so only exited ends the call.
            while (!rt.exited) {
                try {
                    rt.lock.wait();
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

}
