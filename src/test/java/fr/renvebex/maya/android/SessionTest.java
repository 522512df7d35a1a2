package fr.renvebex.maya.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.room.Room;
import fr.renvebex.maya.android.contact.ContactActivity;
import fr.renvebex.maya.android.data.contact.Contact;
import fr.renvebex.maya.android.database.AppDatabase;
import fr.renvebex.maya.android.databinding.ActivityLoginBinding;
import fr.renvebex.maya.android.home.HomeActivity;
import fr.renvebex.maya.android.launcher.LauncherActivity;
import fr.renvebex.maya.android.login.LoginActivity;
import fr.renvebex.maya.android.login.LoginPresenter;
import fr.renvebex.maya.android.maintenance.MaintenanceActivity;
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Launch, log in, stay connected, token refresh and maintenance, against the API stand-in. */
public class SessionTest extends AppTest {

  static ActivityLoginBinding binding(LoginActivity a) {
    try {
      Field f = LoginActivity.class.getDeclaredField("binding");
      f.setAccessible(true);
      return (ActivityLoginBinding) f.get(a);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /** Launches the app with no remembered session and returns its login screen. */
  static LoginActivity launchToLogin() {
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent next = nextStarted();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    return open(next);
  }

  static void submit(LoginActivity login, String user, String password, boolean stay) {
    ActivityLoginBinding b = binding(login);
    b.etUsername.setText(user);
    b.etPassword.setText(password);
    b.cbStayConnected.setChecked(stay);
    b.buttonLoginSubmit.performClick();
  }

  /** Logs the seeded user in from the login screen and returns the home screen the app opens. */
  static HomeActivity logIn(boolean stay) {
    LoginActivity login = launchToLogin();
    submit(login, "jdupont", "secret", stay);
    Intent home = nextStarted();
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    return open(home);
  }

  static AppDatabase db() {
    return Room.databaseBuilder(app(), AppDatabase.class, "maya-db").allowMainThreadQueries().build();
  }

  @Test
  public void launchWithoutSessionShowsLoginWithVersion() {
    LoginActivity login = launchToLogin();
    assertEquals(login.getString(R.string.version_holder, "1.5.1"), binding(login).versionNumber.getText().toString());
  }

  @Test
  public void emptyFieldShowsErrorAndSendsNothing() {
    LoginActivity login = launchToLogin();
    submit(login, "jdupont", "", false);
    ActivityLoginBinding b = binding(login);
    assertEquals(View.VISIBLE, b.loginError.getVisibility());
    assertEquals(login.getString(R.string.login_empty_fields_error), b.loginError.getText().toString());
    assertEquals(View.VISIBLE, b.buttonLoginSubmit.getVisibility());
  }

  @Test
  public void wrongPasswordShowsLoginError() {
    LoginActivity login = launchToLogin();
    submit(login, "jdupont", "wrong", false);
    ActivityLoginBinding b = binding(login);
    waitUntil("the login error", () -> b.loginError.getVisibility() == View.VISIBLE);
    assertEquals(login.getString(R.string.login_error), b.loginError.getText().toString());
  }

  @Test
  public void logInStoresTokensSyncsDataAndOpensHome() {
    logIn(false);
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getString("tkn", "").isEmpty());
    AppDatabase db = db();
    waitUntil("the reference data in Room", () -> db.groupDao().getAll().blockingGet().size() == 2
        && db.companyDao().getAll().blockingGet().size() == 4
        && db.expertisesDao().getAll().blockingGet().size() == 5
        && db.functionsDao().getAll().blockingGet().size() == 5
        && db.agencyDao().getAll().blockingGet().size() == 3
        && db.addressDao().getAll().blockingGet().size() == 3
        && db.departmentDao().getAll().blockingGet().size() == 6
        && db.userDao().getAll().blockingGet().size() == 3);
    db.close();
  }

  /** The first started activity of the given class, skipping the others. */
  static Intent nextStartedOf(Class<?> cls) {
    Intent[] found = new Intent[1];
    waitUntil(cls.getSimpleName() + " to start", () -> {
      Intent i;
      while ((i = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity()) != null) {
        if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
          found[0] = i;
          return true;
        }
      }
      return false;
    });
    return found[0];
  }

  @Test
  public void rememberedLaunchGoesHomeAndSyncsUsersAgain() {
    logIn(true);
    AppDatabase db = db();
    db.clearAllTables();
    ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
    assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    // The launcher steps aside for Home, and the sync it started outlives it.
    assertTrue(launcher.get().isFinishing());
    launcher.destroy();
    waitUntil("groups, companies and users synced again", () -> db.groupDao().getAll().blockingGet().size() == 2
        && db.companyDao().getAll().blockingGet().size() == 4
        && db.userDao().getAll().blockingGet().size() == 3);
    db.close();
  }

  @Test
  public void expiredTokenIsRefreshedAndTheRequestGoesThrough() {
    logIn(true);
    String before = PreferenceManager.getDefaultSharedPreferences(app()).getString("tkn", "");
    server.expireTokens();
    AppDatabase db = db();
    db.clearAllTables();
    Robolectric.buildActivity(LauncherActivity.class).setup();
    waitUntil("groups synced with a new token", () -> db.groupDao().getAll().blockingGet().size() == 2);
    assertNotEquals(before, PreferenceManager.getDefaultSharedPreferences(app()).getString("tkn", ""));
    db.close();
  }

  @Test
  public void failedRefreshForgetsTheSessionAndOpensLogin() {
    logIn(true);
    server.expireTokens();
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("tknrfrh", "revoked").commit();
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent login = nextStartedOf(LoginActivity.class);
    assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    assertFalse(app().getSharedPreferences("key_prefs", Context.MODE_PRIVATE).contains("is_remember_me"));
    // The refused request is given up, not replayed: the login screen opens once only.
    okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) MayaNewRetrofitInstance.INSTANCE.getRetrofitInstance().callFactory()).dispatcher();
    long[] quietSince = {System.currentTimeMillis()};
    int[] logins = {0};
    waitUntil("the refused requests to end", () -> {
      Intent next = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
      if (next != null && next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins[0]++;
      if (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || next != null) {
        quietSince[0] = System.currentTimeMillis();
      }
      return System.currentTimeMillis() - quietSince[0] > 1500;
    });
    assertEquals(0, logins[0]);
  }

  @Test
  public void requestsRefusedTogetherShareOneRefreshAndKeepTheSession() {
    ContactActivity a = ContactTest.openContact(1);
    server.expireTokens();
    // The contact screen sends its requests at once: each is refused, and each is answered.
    ContactTest.reopen((Contact) a.getIntent().getSerializableExtra("contact"));
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getString("tkn", "").isEmpty());
    assertEquals(null, org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void maintenanceScreenOpensOn503AndReloadRestartsTheApp() {
    logIn(true);
    server.setMaintenance(true);
    try {
      Robolectric.buildActivity(LauncherActivity.class).setup();
      MaintenanceActivity maintenance = open(nextStartedOf(MaintenanceActivity.class));
      server.setMaintenance(false);
      maintenance.findViewById(R.id.reload_button).performClick();
      nextStartedOf(LauncherActivity.class);
    } finally {
      server.setMaintenance(false);
    }
  }

  /** Companies come in pages of two: the perimeter is compared once every page is in. */
  @Test
  public void companiesOverSeveralPagesSyncOnceOnARememberedLaunch() {
    logIn(true);
    AppDatabase db = db();
    waitUntil("the login's sync", () -> db.departmentDao().getAll().blockingGet().size() == 6);
    db.clearAllTables();
    // Created only: the groups' answer, which starts the companies, waits for the main looper.
    Robolectric.buildActivity(LauncherActivity.class).create().get().launcherPresenter.setNbMaxServerItem(2);
    waitUntil("every company, then the departments", () -> db.companyDao().getAll().blockingGet().size() == 4
        && db.departmentDao().getAll().blockingGet().size() == 6);
    db.close();
  }

  @Test
  public void companiesOverSeveralPagesSyncOnceAtLogin() throws Exception {
    LoginActivity login = launchToLogin();
    Field presenter = LoginActivity.class.getDeclaredField("loginPresenter");
    presenter.setAccessible(true);
    ((LoginPresenter) presenter.get(login)).setNbMaxServerItem(2);
    submit(login, "jdupont", "secret", false);
    assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    AppDatabase db = db();
    waitUntil("every company and department", () -> db.companyDao().getAll().blockingGet().size() == 4
        && db.departmentDao().getAll().blockingGet().size() == 6);
    db.close();
  }
}
