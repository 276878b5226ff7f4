// Stand-in for the phone's surface behind android.view.SurfaceView, which Robolectric lacks (its own
// holder never calls surfaceCreated and its lockCanvas returns null). The surface is a Bitmap of the
// view's size: the SurfaceHolder callbacks follow the view's attach, size and detach, lockCanvas hands
// out a Canvas over the bitmap, and the view draws the bitmap, so a screenshot of the window shows it.
// Registered in src/test/resources/robolectric.properties (shadows=).
package com.bridavio.xvpoker.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowView {
    private final List<SurfaceHolder.Callback> callbacks = new CopyOnWriteArrayList<>();
    // Held from lockCanvas to unlockCanvasAndPost, as on a phone; guards bitmap and created.
    private final ReentrantLock lock = new ReentrantLock();
    private final SurfaceHolder holder = new BitmapHolder();
    private Bitmap bitmap;
    private boolean created;
    private boolean attached;
    private int format = PixelFormat.RGB_565;
    private volatile Consumer<Bitmap> onPost;

    @Implementation
    public SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    protected void onAttachedToWindow() {
        attached = true;
        update();
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = reflector(SurfaceViewReflector.class, realView).setFrame(left, top, right, bottom);
        if (attached) {
            update();
        }
        return changed;
    }

    @Implementation
    protected void onDetachedFromWindow() {
        attached = false;
        if (created) {
            // The surface stays valid during surfaceDestroyed; after it lockCanvas returns null.
            for (SurfaceHolder.Callback callback : callbacks) {
                callback.surfaceDestroyed(holder);
            }
            lock.lock();
            created = false;
            lock.unlock();
        }
        reflector(SurfaceViewReflector.class, realView).onDetachedFromWindow();
    }

    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        reflector(SurfaceViewReflector.class, realView).dispatchDraw(canvas);
        lock.lock();
        try {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        } finally {
            lock.unlock();
        }
    }

    /** Hands each frame to the listener as it is posted, on the drawing thread, or stops with null. */
    public void setOnPost(Consumer<Bitmap> listener) {
        onPost = listener;
    }

    private void update() {
        int width = realView.getWidth();
        int height = realView.getHeight();
        if (width <= 0 || height <= 0
                || created && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return;
        }
        boolean wasCreated;
        lock.lock();
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A phone's surface canvas does not scale bitmaps by density.
            bitmap.setDensity(Bitmap.DENSITY_NONE);
            wasCreated = created;
            created = true;
        } finally {
            lock.unlock();
        }
        for (SurfaceHolder.Callback callback : callbacks) {
            if (!wasCreated) {
                callback.surfaceCreated(holder);
            }
            callback.surfaceChanged(holder, format, width, height);
        }
    }

    private class BitmapHolder implements SurfaceHolder {
        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int newFormat) {
            format = newFormat;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            lock.lock();
            if (!created) {
                lock.unlock();
                return null;
            }
            Canvas canvas = new Canvas(bitmap);
            if (dirty != null) {
                canvas.clipRect(dirty);
            }
            return canvas;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            Consumer<Bitmap> listener = onPost;
            if (listener != null) {
                listener.accept(bitmap);
            }
            lock.unlock();
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, realView.getWidth(), realView.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);

        @Direct
        void onDetachedFromWindow();

        @Direct
        void dispatchDraw(Canvas canvas);
    }
}
