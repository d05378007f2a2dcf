package com.telrotra.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotra.stub.StubBackend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the stub backend on a free loopback port with the demo world seeded,
 * points the app at it, starts the manifest's launcher activity under Robolectric the way a launcher
 * would, follows the screens it opens until one stays, prints what that screen shows and saves a
 * PNG screenshot. Not matched by surefire's default includes; run it with
 *   mvn -B test -Dtest=LaunchApp [-Dscreenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubBackend backend = StubBackend.start(0);
        backend.seedDemo();
        System.setProperty("api.base.url", backend.url());
        try {
            Activity activity = AppDriver.launch();

            View root = activity.getWindow().getDecorView();
            System.out.println("=== screen of " + activity.getClass().getSimpleName()
                    + " (" + root.getWidth() + "x" + root.getHeight() + ") ===");
            dump(root, "");

            String out = System.getProperty("screenshot", "target/screenshot.png");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(out);
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
        } finally {
            backend.stop();
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Exception ignored) { }
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
            .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
