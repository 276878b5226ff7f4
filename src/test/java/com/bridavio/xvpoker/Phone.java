package com.bridavio.xvpoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone, for the tests and the start, under Robolectric: it opens the activities that the app
 * starts, one over another, closes those that finish, passes touches and keys to the top screen or
 * to its showing dialog, lets the app's threads and the main looper run, and saves the screen.
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Bitmap display = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);

    /** Starts the manifest's launcher activity. */
    public Phone launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return this;
    }

    @SuppressWarnings("unchecked")
    public Phone open(Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            // A phone's window manager reports the new window's size once it shows, which brings a
            // second layout pass; Robolectric sends no such report by itself.
            ((ShadowViewRootImpl) Shadow.extract(controller.get().getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The top screen's dialog, when one is showing: a closed screen's windows went with it. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && isOpen(dialog.getContext()) ? dialog : null;
    }

    private boolean isOpen(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == context) {
                return true;
            }
        }
        return !(context instanceof Activity);
    }

    /** A finger's touch: down, 100 ms later up, as the game's own thread reads each event in turn. */
    public void tap(float x, float y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        settle(100);
        touch(MotionEvent.ACTION_UP, x, y);
        settle(900);
    }

    public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int k = 1; k <= 8; k++) {
            settle(50);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * k / 8, y1 + (y2 - y1) * k / 8);
        }
        settle(50);
        touch(MotionEvent.ACTION_UP, x2, y2);
        settle(900);
    }

    /** Clicks the view with that id name, in the showing dialog or else on the top screen. */
    public void click(String idName) throws InterruptedException {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : top().findViewById(id);
        view.performClick();
        settle(900);
    }

    /** Each key goes to the focused window: the showing dialog, else the top screen. */
    public void back() throws InterruptedException {
        key(KeyEvent.ACTION_DOWN);
        key(KeyEvent.ACTION_UP);
        settle(900);
    }

    private void key(int action) {
        KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.dispatchKeyEvent(event);
        } else {
            top().dispatchKeyEvent(event);
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            int[] at = dialogOrigin(decor);
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x - at[0], y - at[1], 0));
        } else {
            top().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    /**
     * Lets the app's threads and the main looper run for ms, in real and in Robolectric's time, and
     * draws the screen every 50 ms as the display would, so that views that move as drawn move.
     */
    public void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            draw(new Canvas(display));
        }
    }

    /** Opens what the app started and closes what it finished, as the system would. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(stack.remove(i));
                closed = true;
            }
        }
        if (closed && !stack.isEmpty()) {
            stack.get(stack.size() - 1).resume();
        }
    }

    /** The home key, then back to the app: the top screen stops, then starts again. */
    public void leaveAndReturn() throws InterruptedException {
        stack.get(stack.size() - 1).pause().stop().restart().resume();
        settle(900);
    }

    /** Closes every screen, top first, so that no game thread outlives a test. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1));
        }
    }

    private static void close(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
    }

    private static int[] dialogOrigin(View decor) {
        return new int[] {(960 - decor.getWidth()) / 2, (640 - decor.getHeight()) / 2};
    }

    /** The screen: the open activities bottom to top, then the showing dialog. */
    public Bitmap screen() {
        Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
        draw(new Canvas(screen));
        return screen;
    }

    private void draw(Canvas canvas) {
        for (ActivityController<? extends Activity> controller : stack) {
            controller.get().getWindow().getDecorView().draw(canvas);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            int[] at = dialogOrigin(decor);
            canvas.translate(at[0], at[1]);
            decor.draw(canvas);
        }
    }

    public void save(File png) throws IOException {
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
