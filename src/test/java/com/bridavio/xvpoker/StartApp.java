package com.bridavio.xvpoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would, under Robolectric: the manifest's launcher activity through the
 * real CardApplication, at 960x640 landscape. Then it runs the steps given in -Dsteps (separated by
 * ';'): tap:x,y  drag:x1,y1,x2,y2  click:viewIdName  wait:ms  back. After the start and after
 * each step it saves the screen (activities bottom to top, then a showing dialog) as a PNG in
 * -Dshots (default target/screens) and prints which activity is showing. Not a test: run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final File shots = new File(System.getProperty("shots", "target/screens"));

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        shoot(0, "start");
        String[] steps = System.getProperty("steps", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            if (!steps[i].isBlank()) {
                step(steps[i].trim());
                shoot(i + 1, steps[i].trim());
            }
        }
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1));
        }
    }

    private void step(String step) throws Exception {
        String[] part = step.split(":", 2);
        String[] args = part.length > 1 ? part[1].split(",") : new String[0];
        Activity top = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean onDialog = dialog != null && dialog.isShowing();
        switch (part[0]) {
            case "tap":
                touch(onDialog, dialog, top, MotionEvent.ACTION_DOWN, f(args[0]), f(args[1]));
                touch(onDialog, dialog, top, MotionEvent.ACTION_UP, f(args[0]), f(args[1]));
                break;
            case "drag":
                touch(onDialog, dialog, top, MotionEvent.ACTION_DOWN, f(args[0]), f(args[1]));
                for (int k = 1; k <= 8; k++) {
                    touch(onDialog, dialog, top, MotionEvent.ACTION_MOVE,
                            f(args[0]) + (f(args[2]) - f(args[0])) * k / 8, f(args[1]) + (f(args[3]) - f(args[1])) * k / 8);
                }
                touch(onDialog, dialog, top, MotionEvent.ACTION_UP, f(args[2]), f(args[3]));
                break;
            case "click":
                int id = app.getResources().getIdentifier(args[0], "id", app.getPackageName());
                View view = onDialog ? dialog.findViewById(id) : top.findViewById(id);
                view.performClick();
                break;
            case "back":
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                settle(Long.parseLong(args[0]));
                return;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(900);
    }

    private static float f(String s) {
        return Float.parseFloat(s.trim());
    }

    private void touch(boolean onDialog, Dialog dialog, Activity top, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (onDialog) {
            View decor = dialog.getWindow().getDecorView();
            int[] at = dialogOrigin(decor);
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x - at[0], y - at[1], 0));
        } else {
            top.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    /** Lets the app's threads and the main looper run for ms, in real and in Robolectric's time. */
    private void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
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

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static int[] dialogOrigin(View decor) {
        return new int[] {(960 - decor.getWidth()) / 2, (640 - decor.getHeight()) / 2};
    }

    private void shoot(int n, String step) throws Exception {
        Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (ActivityController<? extends Activity> controller : stack) {
            controller.get().getWindow().getDecorView().draw(canvas);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = stack.isEmpty() ? "none" : top().getClass().getSimpleName();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            int[] at = dialogOrigin(decor);
            canvas.translate(at[0], at[1]);
            decor.draw(canvas);
            shown += " with a dialog";
        }
        shots.mkdirs();
        File png = new File(shots, String.format("%02d.png", n));
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + step + "] showing " + shown + ", screen saved to " + png.getAbsolutePath());
    }
}
