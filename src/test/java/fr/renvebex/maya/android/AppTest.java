/*
 * Base of the Robolectric tests. Its static block fixes which platform Retrofit detects before any
 * test runs. Then each class starts its own ApiStubServer, and before every test the app's
 * Retrofit URL, token preferences and Picasso provider are re-pointed at the fresh application.
 * The helpers drive time by idling the main looper in a polling loop, waitUntil, and act as the
 * system or a user would: opening started intents, confirming warning dialogs, reading visible
 * texts.
 */
package fr.renvebex.maya.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import apistub.ApiStubServer;
import com.squareup.picasso.PicassoProvider;
import fr.renvebex.maya.android.data.repository.TokenRepository;
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared set-up of the app's tests: one API stand-in per test class, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  /**
   * Static so that the class-level start and stop and the per-test set-up share one server;
   * subclasses also read its records to check what the app sent.
   */
  protected static ApiStubServer server;

  static {
    // On a device Retrofit finds its Android platform and posts callbacks to the main looper; on
    // the JVM it would call back on OkHttp's threads. Let it find the device's.
    String vm = System.getProperty("java.vm.name");
    // The property is changed only around the class load below; the finally block puts the real
    // name back even when loading fails.
    System.setProperty("java.vm.name", "Dalvik");
    try {
      // With initialize set to true, Platform's static initialisation runs now, while the property
      // reads Dalvik, before any test builds a Retrofit instance.
      Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      // Without this class on the classpath no test here can run, so AppTest itself fails to
      // initialise.
      throw new ExceptionInInitializerError(e);
    } finally {
      System.setProperty("java.vm.name", vm);
    }
  }

  @BeforeClass
  public static void startServer() throws Exception {
    // Port 0 is passed rather than a fixed number; pointAppAtServer builds the URL from
    // server.port(), not from this argument.
    server = ApiStubServer.start(0, new File("stubs/apistub/seed.json"), false);
  }

  @AfterClass
  public static void stopServer() {
    // One stop per class start, after all of the class's tests.
    server.stop();
  }

  @Before
  public void pointAppAtServer() {
    // This runs before every test because Robolectric gives each test a new application, while
    // these holders are singletons that would keep the previous one's settings.
    MayaNewRetrofitInstance.INSTANCE.setBase_url("http://127.0.0.1:" + server.port());
    // TokenRepository keeps the preferences of the first application it saw; each test has its own.
    TokenRepository.INSTANCE.setPreferences(PreferenceManager.getDefaultSharedPreferences(app()));
    // A device creates the providers its manifest declares; Picasso takes its context from this one.
    Robolectric.setupContentProvider(PicassoProvider.class, "fr.renvebex.maya.android.com.squareup.picasso");
  }

  protected static Application app() {
    // The application Robolectric created for the current test.
    return RuntimeEnvironment.getApplication();
  }

  /** Runs the main looper until the condition holds, as a user waits for a screen. */
  protected static void waitUntil(String what, BooleanSupplier condition) {
    // Each call gets its own twenty-second deadline.
    long end = System.currentTimeMillis() + 20000;
    while (true) {
      // idle() runs everything already due on the main looper, which is where callbacks land given
      // the static block above.
      shadowOf(Looper.getMainLooper()).idle();
      // The condition is tested after the idle, so one idle always happens; a supplier of true
      // therefore serves as a single turn of the looper.
      if (condition.getAsBoolean()) return;
      // The deadline is checked only after the condition fails, so a condition that becomes true
      // on the last pass still passes; the message names what was awaited.
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      try {
        // The short sleep gives background threads, such as network calls, time to post their
        // results.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** The next activity the app started, waited for. */
  protected static Intent nextStarted() {
    // A one-element array lets the lambda hand the found intent out.
    Intent[] found = new Intent[1];
    // Each poll removes the next started intent from the queue; the first non-null one is kept and
    // returned.
    waitUntil("an activity to start", () -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
    return found[0];
  }

  /** Starts the activity the intent names, as the system would. */
  @SuppressWarnings("unchecked")
  protected static <T extends Activity> T open(Intent intent) {
    try {
      // The intent must name its component explicitly; the activity class is loaded by that name.
      Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
      // setup() drives create, start, resume and visible, with this intent as the activity's
      // getIntent().
      return Robolectric.buildActivity(cls, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  /** Answers "Continue" on each device-security warning, as a user would. */
  protected static void continuePastSecurityWarnings() {
    Dialog d;
    // The loop repeats while the newest dialog is a showing AlertDialog, so warnings shown one
    // after another are each answered; any other dialog, or none, ends it.
    while ((d = ShadowDialog.getLatestDialog()) instanceof AlertDialog && d.isShowing()) {
      ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      // Idling after each click lets the next warning, if any, be shown before the loop checks
      // again.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Every visible text under the view, in order. */
  protected static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    collect(v, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // A view that is not VISIBLE is skipped together with all its children, since a hidden parent
    // hides them too.
    if (v.getVisibility() != View.VISIBLE) return;
    // TextView subclasses such as buttons and edit fields count as well; empty texts are left out.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      // Children are walked depth first in child order, so texts come out in the order the
      // hierarchy holds them.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }
}
