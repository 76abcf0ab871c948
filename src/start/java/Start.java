/*
 * Runs the whole app once under Robolectric and reports what a user would see. It starts a local
 * server on a free port, points the bus.server property at it and launches ActivityBus through its
 * full lifecycle. It then pumps the main looper for a few seconds and walks the window's views
 * depth first, printing each visible non-empty text. Finally it renders the decor view into a PNG.
 */
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevia.lpp.bus.ActivityBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a user does, in its host, Robolectric: the stub server of stubs/server stands
 * in for the arrivals server and the timetable site (bus.server points the app's HTTP client at it),
 * MyApplication is created from the manifest, ActivityBus is launched (with the station number of
 * -Dstevilka in the "stevilka" extra, as a shortcut does), the main looper runs until the screen
 * settles, then the texts the window shows are printed and a screenshot is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; the server's url() is what the app is pointed
        // at.
        StubServer server = StubServer.start(0);
        // Set before the activity is built, so the app's HTTP client sees it on its first request.
        System.setProperty("bus.server", server.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBus.class);
        String number = System.getProperty("stevilka", "");
        if (!number.isEmpty()) {
            intent.putExtra("stevilka", number);
        }
        ActivityBus activity = Robolectric.buildActivity(ActivityBus.class, intent).setup().get();
        // 40 rounds, each running posted main-thread work and then sleeping 100 ms, give
        // background results about 4 seconds to arrive and be posted back.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, which follows from the screen
        // qualifiers in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        server.stop();
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
