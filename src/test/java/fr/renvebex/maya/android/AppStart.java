/*
 * Runs as a Robolectric test with native graphics, so views really draw into bitmaps. It reuses
 * AppTest's per-test set-up and helpers but replaces how the server is started and where the app
 * points. The start method walks the chain of screens. Each screen is drawn and its texts printed.
 * Then the main looper is turned for up to five seconds until the app queues another activity
 * start, which is built as the system would build it. The walk ends when no start comes.
 */
package fr.renvebex.maya.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import apistub.ApiStubServer;
import fr.renvebex.maya.android.home.HomeActivity;
import fr.renvebex.maya.android.launcher.LauncherActivity;
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, not a test: the README's start command runs it. It starts the API stand-in on
 * the address of the system property maya.api.url, points the app at it, launches LauncherActivity
 * and follows each activity the app starts, printing its visible texts and saving a PNG of it
 * under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
  /**
   * Has the same name as AppTest.startServer, so this static method hides that one and JUnit runs
   * only this one. The server listens on the configured URL's port, and AppTest.stopServer still
   * stops it after the class.
   */
  @BeforeClass
  public static void startServer() throws Exception {
    // Only the port is taken from the URL; with no property set, the default URL supplies it.
    URI api = URI.create(System.getProperty("maya.api.url", "http://127.0.0.1:8089"));
    server = ApiStubServer.start(api.getPort(), new File("stubs/apistub/seed.json"), false);
  }

  @Before
  public void readApiSetting() {
    MayaNewRetrofitInstance.INSTANCE.setBase_url(System.getProperty("maya.api.url", "http://127.0.0.1:8089"));
  }

  @Test
  public void start() throws Exception {
    File dir = new File("target/screens");
    dir.mkdirs();
    // setup() takes the activity through create, start, resume and visible, as a launch would.
    Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    for (int n = 1; screen != null; n++) {
      // Only the home screen is checked for warning dialogs; they are answered before drawing, so
      // the picture shows the screen behind them.
      if (screen instanceof HomeActivity) continuePastSecurityWarnings();
      // A condition that is already true makes waitUntil idle the main looper exactly once, so
      // posted work runs before the drawing.
      waitUntil("the screen to settle", () -> true);
      show(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
      Intent next = null;
      // In the five-second window each pass turns the looper, takes the next queued start and
      // sleeps 50 ms, so there are at most about a hundred polls before the walk gives up.
      long end = System.currentTimeMillis() + 5000;
      while (next == null && System.currentTimeMillis() < end) {
        waitUntil("the app", () -> true);
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // start is followed once.
        next = shadowOf(app()).getNextStartedActivity();
        Thread.sleep(50);
      }
      // A null screen ends the for loop; n numbers the PNG files in the order the screens
      // appeared.
      screen = next == null ? null : open(next);
    }
  }

  private static void show(Activity screen, File png) throws Exception {
    View root = screen.getWindow().getDecorView();
    // The decor view is measured and laid out at a fixed 480 by 800 px whatever the emulated
    // display, so it matches the bitmap below and every PNG has the same size.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    try (FileOutputStream out = new FileOutputStream(png)) {
      // compress returns false when encoding fails; the assertion then stops the walk rather than
      // leaving a bad file unnoticed.
      assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
    }
    // Prints one line per screen: its class, its visible texts in view order, and the PNG path.
    System.out.println("== " + screen.getClass().getName() + " " + texts(root) + " -> " + png);
  }
}
