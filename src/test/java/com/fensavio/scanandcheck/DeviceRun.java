/*
 * Starts the service through TestSupport, launches the splash activity with the app's launch
 * intent and advances the main looper three seconds so the splash can start its next activity,
 * which is then built from the recorded intent. It waits until the product RecyclerView has rows,
 * steps the looper for frames and image delivery, draws the decor view into a bitmap and saves it
 * as a PNG. The service is stopped in finally whether or not a step fails.
 */
package com.fensavio.scanandcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.scanandcheck.main.SplashActivity;
import com.fensavio.scanandcheck.main.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import productservice.ProductService;

/**
 * Not a test: starts the app as a device would (`mvn -B test -Dtest=DeviceRun`) against the
 * stand-in service and writes the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceRun {

    @Test
    public void startAppAndDrawMainScreen() throws Exception {
        ProductService service = TestSupport.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Gives the splash the same action and categories a launcher tap would.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            // Runs main-thread tasks due within three seconds of looper time, so a start the
            // splash posts with a delay fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Robolectric records started activities instead of launching them, so the next one is
            // built by hand.
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            RecyclerView products = main.findViewById(R.id.rv_product);
            // Fails after 10 seconds if no adapter with rows appears.
            TestSupport.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
            View decor = main.getWindow().getDecorView();
            // Picasso fetches the pictures on its own threads and hands them over after a delay on
            // the looper clock: advance it (frames also lay the screen out).
            for (int i = 0; i < 6; i++) {
                // Six rounds give 1.5 s of looper time and about 1.2 s of wall time for Picasso's
                // threads.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(200);
            }
            // At the configured 360x640 dp and xhdpi (2x), a decor filling the window gives a
            // 720x1280 pixel bitmap.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen written to " + png.getAbsolutePath());
        } finally {
            // Runs even when a step above throws, so the port is released.
            service.stop();
        }
    }
}
