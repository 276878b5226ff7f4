package com.bridavio.xvpoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as a phone would, under Robolectric: the manifest's launcher activity through the
 * real CardApplication, at 960x640 landscape. Then it runs the steps given in -Dsteps (separated by
 * ';'): tap:x,y  drag:x1,y1,x2,y2  click:viewIdName  wait:ms  back. After the start and after
 * each step it saves the screen as a PNG in -Dshots (default target/screens) and prints which
 * activity is showing. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone().launch();
        File shots = new File(System.getProperty("shots", "target/screens"));
        shoot(phone, shots, 0, "start");
        String[] steps = System.getProperty("steps", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i].trim();
            if (step.isEmpty()) {
                continue;
            }
            String[] part = step.split(":", 2);
            String[] a = part.length > 1 ? part[1].split(",") : new String[0];
            switch (part[0]) {
                case "tap": phone.tap(f(a[0]), f(a[1])); break;
                case "drag": phone.drag(f(a[0]), f(a[1]), f(a[2]), f(a[3])); break;
                case "click": phone.click(a[0]); break;
                case "back": phone.back(); break;
                case "wait": phone.settle(Long.parseLong(a[0])); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            shoot(phone, shots, i + 1, step);
        }
        phone.closeAll();
    }

    private static float f(String s) {
        return Float.parseFloat(s.trim());
    }

    private static void shoot(Phone phone, File shots, int n, String step) throws Exception {
        File png = new File(shots, String.format("%02d.png", n));
        phone.save(png);
        String shown = phone.top() == null ? "none" : phone.top().getClass().getSimpleName();
        System.out.println("[" + step + "] showing " + shown + (phone.dialog() != null ? " with a dialog" : "")
                + ", screen saved to " + png.getAbsolutePath());
    }
}
