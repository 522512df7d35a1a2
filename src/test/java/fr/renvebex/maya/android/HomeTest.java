/*
 * Drives the logged-in home screen under Robolectric against a local ApiStubServer, covering the
 * contact and need lists, search, refresh, the add-contact form, a shared vCard, logout and
 * perimeter change. A java.util.logging handler on the OkHttp logger collects request and status
 * lines into `traffic`. Tests use that list both to wait until syncs settle and to assert which
 * URLs were called. The `home` helper logs in through SessionTest and blocks until the list is
 * stable; the other helpers lay rows out, tap them, drive the drawer and fill the form. Each test
 * relies on `listen` running first and `stopListening` undoing it afterwards.
 */
package fr.renvebex.maya.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import apistub.ApiStubServer;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import fr.renvebex.maya.android.contact.ContactActivity;
import fr.renvebex.maya.android.data.contact.Contact;
import fr.renvebex.maya.android.data.need.Requirement;
import fr.renvebex.maya.android.database.AppDatabase;
import fr.renvebex.maya.android.databinding.FragmentAddContactBinding;
import fr.renvebex.maya.android.home.HomeActivity;
import fr.renvebex.maya.android.home.HomePresenter;
import fr.renvebex.maya.android.home.adapter.RequirementAdapter;
import fr.renvebex.maya.android.home.fragment.AddContactFragment;
import fr.renvebex.maya.android.home.fragment.BottomNavigationDrawerFragment;
import fr.renvebex.maya.android.launcher.LauncherActivity;
import fr.renvebex.maya.android.login.LoginActivity;
import fr.renvebex.maya.android.maintenance.MaintenanceActivity;
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance;
import fr.renvebex.maya.android.requirement.RequirementActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Home screen jobs (J3, J4, J7 to J16) against the API stand-in: lists, search, refresh, new contact, open, log out, perimeter. */
public class HomeTest extends AppTest {
  /** The app's requests and answers ("--> GET url", "<-- 200 OK url"), as its OkHttp logging interceptor writes them. */
  private final List<String> traffic = new CopyOnWriteArrayList<>();
  /**
   * Keeps only the lines that open a request or report a status, so the counts of "-->" and "<--"
   * entries are equal exactly when every request sent so far has been answered. The list is a
   * CopyOnWriteArrayList because lines may be appended on whatever thread runs the call while the
   * test thread streams it.
   */
  private final Handler listener = new Handler() {
    @Override public void publish(LogRecord r) {
      if (r.getMessage().matches("(--> (?!END)[A-Z]+|<-- \\d{3}) .*")) traffic.add(r.getMessage());
    }
    @Override public void flush() {}
    @Override public void close() {}
  };
  /**
   * The handler is attached here, so the tests only see traffic that the interceptor's output
   * sends to this logger.
   */
  private final Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());

  @Before
  public void listen() {
    // The app logs its HTTP traffic in a debuggable build only; these tests read that log.
    MayaNewRetrofitInstance.INSTANCE.getLogging().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
    // The level is raised before the handler is attached, so the first request of the test is
    // already logged in full.
    okhttp.addHandler(listener);
  }

  @After
  public void stopListening() {
    // Detaching matters because the logger outlives the test, and a handler left behind would keep
    // filling the `traffic` list of a finished test.
    okhttp.removeHandler(listener);
    // MayaNewRetrofitInstance.INSTANCE is shared across tests, so its logging level is put back
    // after each one.
    MayaNewRetrofitInstance.INSTANCE.getLogging().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
  }

  /** Logs in, answers the security warnings and waits until the syncs the screen started have all shown their list. */
  private HomeActivity home(boolean stay) {
    // `stay` is passed on to SessionTest.logIn; the logout and perimeter tests pass true.
    HomeActivity home = SessionTest.logIn(stay);
    continuePastSecurityWarnings();
    // The list counts as synced only when it holds as many rows as the server holds contacts.
    int count = server.records("contacts").size();
    RecyclerView rv = home.binding.homeRecyclerView;
    // quiet[0] is the last time anything moved and quiet[1] is the adapter seen at that time. The
    // first poll always sees a changed adapter because quiet[1] starts as null, so every call
    // waits at least 400 ms.
    Object[] quiet = {0L, null};
    waitUntil("the synced contact list", () -> {
      boolean pending = traffic.stream().filter(t -> t.startsWith("-->")).count() != traffic.stream().filter(t -> t.startsWith("<--")).count();
      // The timer restarts while a request is unanswered, while the row count differs from the
      // server's, or when a sync swaps in a new adapter. If the last swap happens at t=1000 ms,
      // the wait ends at the first poll after t=1400 ms.
      if (pending || rv.getAdapter().getItemCount() != count || rv.getAdapter() != quiet[1]) {
        quiet[0] = System.currentTimeMillis();
        quiet[1] = rv.getAdapter();
      }
      return System.currentTimeMillis() - (long) quiet[0] > 400;
    });
    return home;
  }

  /** Lays the list out and returns its rows. */
  private static List<View> rows(HomeActivity home) {
    RecyclerView rv = home.binding.homeRecyclerView;
    // A fixed 480×4000 layout binds every row at once. findViewHolderForAdapterPosition returns
    // null for unbound positions, so the list must fit in 4000 px.
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 4000);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
    return rows;
  }

  /**
   * Reads a contact row only; need rows are compared through texts instead.
   */
  private static String name(View contactRow) {
    return ((TextView) contactRow.findViewById(R.id.item_contact_name)).getText().toString();
  }

  /** Taps the row with a finger (down, up) and returns the screen that opens. */
  private static Intent tap(HomeActivity home, View row, Class<?> opened) {
    long t = SystemClock.uptimeMillis();
    // Row coordinates are relative to the RecyclerView, so the events are dispatched to it and
    // land on the row's centre.
    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
    home.binding.homeRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // The up event follows the down by 50 ms, a short press that is read as a tap rather than a
    // long press.
    home.binding.homeRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    return SessionTest.nextStartedOf(opened);
  }

  /** Opens the drawer with the bottom bar's navigation icon and picks a list in it. */
  private static void drawer(HomeActivity home, int item) {
    ArrayList<View> icon = new ArrayList<>();
    // The icon has no id to look up, so it is found by its content description, and the first
    // match is clicked.
    home.binding.homeBottomAppbar.findViewsWithText(icon, home.getString(R.string.navigation_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    icon.get(0).performClick();
    // The one-element array lets the wait's lambda hand back the drawer fragment it found. The
    // fragment is only usable once its view exists.
    Fragment[] d = new Fragment[1];
    waitUntil("the drawer", () -> (d[0] = home.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof BottomNavigationDrawerFragment && f.getView() != null).findFirst().orElse(null)) != null);
    ((NavigationView) d[0].getView().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    // Waiting for the drawer to be removed ensures the chosen list is in place before the caller
    // goes on.
    waitUntil("the drawer to close", () -> !d[0].isAdded());
  }

  /** The add-contact form shown over the list. */
  private static FragmentAddContactBinding form(HomeActivity home) throws Exception {
    // The FAB or a share intent puts the form in the frame container asynchronously, so the
    // container is polled first.
    waitUntil("the form", () -> home.getSupportFragmentManager().findFragmentById(R.id.home_frame_container) instanceof AddContactFragment);
    // The fragment's binding is reached by reflection; setAccessible lets it be read whatever its
    // visibility.
    Field f = AddContactFragment.class.getDeclaredField("binding");
    f.setAccessible(true);
    return (FragmentAddContactBinding) f.get(home.getSupportFragmentManager().findFragmentById(R.id.home_frame_container));
  }

  /** Opens the form with the FAB, fills every field (five phones of each type in turn, VIP, client) and saves. */
  private static FragmentAddContactBinding saveNewContact(HomeActivity home, String firstname, String email) throws Exception {
    home.binding.homeFab.performClick();
    FragmentAddContactBinding b = form(home);
    // Spinner positions are indexes, and the new-contact test shows what they become on the wire.
    // Civility index 1 is posted as title 2, and firm index 4 as company 4.
    b.addContactCivilitySpinner.setSelection(1);
    b.addContactFirstName.setText(firstname);
    b.addContactLastName.setText("Roux");
    b.addContactOffice.setText("Directrice des achats");
    b.addContactMailAddress.setText(email);
    b.spinnerFirm.setSelection(4);
    TextView[] phones = {b.phoneContact0, b.phoneContact1, b.phoneContact2, b.phoneContact3, b.phoneContact4};
    Spinner[] types = {b.spinnerPhoneTextField0, b.spinnerPhoneTextField1, b.spinnerPhoneTextField2, b.spinnerPhoneTextField3, b.spinnerPhoneTextField4};
    // Each row after the first must be revealed by the add button before it is filled. Types cycle
    // through indexes 0, 1, 2, 0, 1, which the server receives as types 1, 2, 3, 1, 2.
    for (int i = 0; i < 5; i++) {
      if (i > 0) b.addPhoneNumber.performClick();
      phones[i].setText("061111222" + i);
      types[i].setSelection(i % 3);
    }
    b.vipRadio.setChecked(true);
    b.isClient.setChecked(true);
    // Idling delivers the spinner selections and text changes before the save reads them; the
    // second idle runs the work the click posted.
    shadowOf(Looper.getMainLooper()).idle();
    b.saveNewContact.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return b;
  }

  /** Another user of the API adds the contact to the stand-in. */
  private static void postContact(String firstname, String lastname) throws IOException {
    // Uses the token the app stored at login, so the server accepts the call as coming from the
    // same account. If nothing is stored, an empty bearer is sent.
    String token = PreferenceManager.getDefaultSharedPreferences(app()).getString("tkn", "");
    // The JSON is built by concatenation, so the names must not contain quotes or backslashes. The
    // email is the first and last name run together in lower case.
    String json = "{\"title\":1,\"firstname\":\"" + firstname + "\",\"lastname\":\"" + lastname + "\",\"job\":\"CTO\",\"email\":\""
        + (firstname + lastname).toLowerCase() + "@cobalt.example\",\"company\":\"4\",\"phone_numbers\":[]}";
    // The request goes straight to the server, outside the app, and the response is closed at once
    // to release its connection.
    new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/contact").header("Authorization", "Bearer " + token)
        .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().close();
  }

  /** Lays the screen out, presses the scroll bar's handle at the top and returns the texts the bar shows. */
  private static List<String> pressScrollBarTop(HomeActivity home) {
    View root = home.getWindow().getDecorView();
    // The scroll bar only gets a size once the whole window is laid out.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    long t = SystemClock.uptimeMillis();
    // The handle is pressed one pixel inside the bar's right edge and one pixel from its top.
    home.binding.dragScrollBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, home.binding.dragScrollBar.getWidth() - 1, 1, 0));
    return texts(home.binding.dragScrollBar);
  }

  @Test
  public void browseContactsFirstSyncLoadsEveryPageLaterOnesAskWithAfter() throws Exception {
    HomeActivity home = home(false);
    // The app's normal page size shows in this URL as maxResults=100.
    assertTrue(traffic.stream().anyMatch(r -> r.matches("--> GET .*/api/contact\\?page=1&maxResults=100")));
    // The expected order sorts by first name only, taking the text before the first space. Ties
    // keep the server's order because the stream sort is stable.
    List<String> expected = StreamSupport.stream(server.records("contacts").spliterator(), false)
        .map(c -> ((JsonObject) c).get("firstname").getAsString() + " " + ((JsonObject) c).get("lastname").getAsString())
        .sorted(Comparator.comparing(n -> n.substring(0, n.indexOf(' ')))).collect(Collectors.toList());
    List<View> rows = rows(home);
    assertEquals(expected, rows.stream().map(HomeTest::name).collect(Collectors.toList()));
    // The two rows are picked by their position in the expected order, which the previous
    // assertion has just tied to the real rows.
    View camille = rows.get(expected.indexOf("Camille Bélot")), eloise = rows.get(expected.indexOf("Éloïse Moreau"));
    assertEquals(List.of("Camille Bélot", "Responsable innovation", "Boréal Banque", "Client", "VIP"), texts(camille));
    assertEquals(View.GONE, camille.findViewById(R.id.rank_medal).getVisibility());
    assertEquals(List.of("Éloïse Moreau", "Directrice des systèmes d'information", "Acheteur", "Aurore Énergie", "Client", "VIP"), texts(eloise));
    // One row's medal is hidden and the other's is tinted with an SRC_IN filter of the given
    // colour; PorterDuffColorFilter equality compares colour and mode.
    assertEquals(new PorterDuffColorFilter(Color.parseColor("#D2BD47"), PorterDuff.Mode.SRC_IN), ((ImageView) eloise.findViewById(R.id.rank_medal)).getColorFilter());
    // Pressing the scroll bar's handle at the top shows the letter of the first row.
    assertEquals(List.of(expected.get(0).substring(0, 1)), pressScrollBarTop(home));
    // A first sync, by pages smaller than the contact count, loads every page.
    Field presenter = HomeActivity.class.getDeclaredField("homePresenter");
    presenter.setAccessible(true);
    ((HomePresenter) presenter.get(home)).setNbMaxServerItem(2);
    AppDatabase db = SessionTest.db();
    // Emptying the tables makes the next refresh a first sync rather than an incremental one.
    db.clearAllTables();
    home.onRefresh();
    // Both conditions are needed: the rows may all be stored while the last page's response line
    // is still unlogged, or the reverse.
    waitUntil("every page", () -> db.contactDao().getAll().blockingGet().size() == expected.size()
        && traffic.stream().filter(r -> r.startsWith("-->")).count() == traffic.stream().filter(r -> r.startsWith("<--")).count());
    assertTrue(traffic.stream().anyMatch(r -> r.matches("--> GET .*/api/contact\\?page=3&maxResults=2")));
    // Closes the database handle that SessionTest.db opened for this test.
    db.close();
    // A later sync asks for the contacts changed after the newest one stored.
    home.onRefresh();
    // With contacts stored, the request carries an after= value starting with a four-digit year;
    // only the answered request is awaited.
    waitUntil("a sync with after=", () -> traffic.stream().anyMatch(r -> r.matches("<-- 200 .*/api/contact\\?page=1&maxResults=2&after=\\d{4}-.*")));
  }

  @Test
  public void pullToRefreshShowsAContactAddedOnTheServer() throws Exception {
    HomeActivity home = home(false);
    // The contact is added before the pull, so only a refresh can bring it into the list.
    postContact("Lucas", "Fabre");
    View root = home.getWindow().getDecorView();
    // SwipeRefreshLayout needs a real size before it can read a drag.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    SwipeRefreshLayout list = home.binding.swipeRefresh;
    long t = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
    // Moves in 40 px steps from y=60 to y=700, far past the distance that triggers a refresh,
    // before the finger is lifted.
    for (int y = 60; y <= 700; y += 40) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 200, 700, 0));
    assertTrue(list.isRefreshing());
    // The pull ends when the spinner's animation does, which this host never draws: end it as the last frame would.
    Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
    spinnerEnd.setAccessible(true);
    ((Animation.AnimationListener) spinnerEnd.get(list)).onAnimationEnd(null);
    waitUntil("the new contact in the list", () -> rows(home).stream().anyMatch(r -> name(r).equals("Lucas Fabre")));
    // Checked after the new row appears, so the flag must have been cleared by the end of the
    // refresh, not before.
    assertFalse(list.isRefreshing());
  }

  @Test
  public void searchContactsKeepsNameMatchesAndOpensTheOneTapped() {
    HomeActivity home = home(false);
    // The search field only becomes visible through the bottom bar's menu action.
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
    assertEquals(View.VISIBLE, home.binding.researchEditText.getVisibility());
    // "ELO" in upper case keeps exactly the two names that contain "élo" or "Élo", so the filter
    // ignores both case and accents.
    home.binding.researchEditText.setText("ELO");
    List<View> rows = rows(home);
    assertEquals(List.of("Camille Bélot", "Éloïse Moreau"), rows.stream().map(HomeTest::name).collect(Collectors.toList()));
    // The second filtered row opens the contact with id 1, which shows the tap resolves against
    // the filtered list, not the full one.
    assertEquals(1, ((Contact) tap(home, rows.get(1), ContactActivity.class).getSerializableExtra("contact")).getId());
  }

  @Test
  public void openSearchFieldTapBeforeTypingOpensTheRowTapped() {
    HomeActivity home = home(false);
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
    View row = rows(home).get(0);
    // The search is open but empty, so the tapped row must still map to its own contact.
    Contact c = (Contact) tap(home, row, ContactActivity.class).getSerializableExtra("contact");
    assertEquals(name(row), c.getFirstname() + " " + c.getLastname());
    drawer(home, R.id.requirement_display);
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
    // The first need row opens need 2, matching the deadline order checked in
    // needsListShowsOpenNeedsByDeadline.
    assertEquals(2, ((Requirement) tap(home, rows(home).get(0), RequirementActivity.class).getSerializableExtra("requirement")).getId());
  }

  @Test
  public void drawerSwitchesBetweenContactsAndNeeds() {
    HomeActivity home = home(false);
    drawer(home, R.id.requirement_display);
    assertEquals(home.getString(R.string.requirement_list_title), home.binding.listTitle.getText().toString());
    assertTrue(home.binding.homeRecyclerView.getAdapter() instanceof RequirementAdapter);
    drawer(home, R.id.contact_display);
    assertEquals(home.getString(R.string.contact_list_title), home.binding.listTitle.getText().toString());
    // Back on contacts, the full list is restored with one row per server contact.
    assertEquals(server.records("contacts").size(), rows(home).size());
  }

  @Test
  public void needsListShowsOpenNeedsByDeadline() {
    HomeActivity home = home(false);
    drawer(home, R.id.requirement_display);
    List<View> rows = rows(home);
    // Company logos fill in after the rows do, so the rows are polled until every logo is visible.
    waitUntil("the companies of the needs", () -> rows.stream().allMatch(r -> r.findViewById(R.id.item_requirement_logo__company).getVisibility() == View.VISIBLE));
    assertEquals(2, rows.size());
    // Rows come earliest deadline first, so need 000002 leads even though its number is higher.
    assertEquals(List.of("000002", "Architecte Cloud", "x1", "15/02/2027"), texts(rows.get(0)));
    assertEquals("Boréal Banque", ((TextView) rows.get(0).findViewById(R.id.item_requirement_logo__company_initial)).getText().toString());
    assertEquals(List.of("000001", "Développeur Kotlin Android", "x2", "31/03/2027"), texts(rows.get(1)));
    assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.transformable_logo).getVisibility());
  }

  @Test
  public void searchNeedsOnTheirName() {
    HomeActivity home = home(false);
    drawer(home, R.id.requirement_display);
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
    // An unaccented, lower-case query still matches the accented need name.
    home.binding.researchEditText.setText("developpeur");
    assertEquals(List.of("Développeur Kotlin Android"), rows(home).stream().map(r -> texts(r).get(1)).collect(Collectors.toList()));
    // "o" matches contacts too: their filter stays off the needs list, whose scroll bar shows no letter.
    home.binding.researchEditText.setText("o");
    // The needs list gives the scroll bar no letters, even when the query also matches contacts.
    assertEquals(List.of(), pressScrollBarTop(home));
  }

  @Test
  public void newContactIsPostedAndShowsAfterTheRefresh() throws Exception {
    HomeActivity home = home(false);
    FragmentAddContactBinding form = saveNewContact(home, "Nina", "nina.roux@cobalt.example");
    // After the fifth phone row, the add button is hidden.
    assertEquals(View.GONE, form.addPhoneNumber.getVisibility());
    JsonObject[] posted = new JsonObject[1];
    // The posted record is found by its unique email, since server records carry no order the test
    // can rely on.
    waitUntil("the contact on the server", () -> (posted[0] = StreamSupport.stream(server.records("contacts").spliterator(), false).map(c -> (JsonObject) c)
        .filter(c -> c.get("email").getAsString().equals("nina.roux@cobalt.example")).findFirst().orElse(null)) != null);
    // JsonElement.toString keeps JSON quoting. The job therefore shows as a quoted string, while
    // title, company and type without quotes prove they were posted as numbers.
    assertEquals(List.of("2", "Nina", "Roux", "\"Directrice des achats\"", "4", "1", "true"), List.of(posted[0].get("title").toString(), posted[0].get("firstname").getAsString(),
        posted[0].get("lastname").getAsString(), posted[0].get("job").toString(), posted[0].get("company").toString(), posted[0].get("type").toString(), posted[0].get("customer").toString()));
    assertEquals("[{\"type\":1,\"number\":\"0611112220\"},{\"type\":2,\"number\":\"0611112221\"},{\"type\":3,\"number\":\"0611112222\"},"
        + "{\"type\":1,\"number\":\"0611112223\"},{\"type\":2,\"number\":\"0611112224\"}]", posted[0].get("phone_numbers").toString());
    waitUntil("the new contact in the list", () -> rows(home).stream().anyMatch(r -> name(r).equals("Nina Roux")));
    // On success the form's container is hidden again.
    assertEquals(View.GONE, home.binding.homeFrameContainer.getVisibility());
  }

  @Test
  public void emptyRequiredFieldShowsItsErrorAndPostsNothing() throws Exception {
    HomeActivity home = home(false);
    FragmentAddContactBinding form = saveNewContact(home, "", "new.person@cobalt.example");
    // The only text on the first-name field's layout is the required-field error.
    assertEquals(List.of(home.getString(R.string.required_field)), texts(form.prenomTextField));
    // No POST line in the traffic means the check runs before any request is built.
    assertFalse(traffic.stream().anyMatch(r -> r.startsWith("--> POST")));
    assertEquals(View.VISIBLE, home.binding.homeFrameContainer.getVisibility());
  }

  @Test
  public void emailTheServerHoldsAnswers400AndShowsTheToast() throws Exception {
    HomeActivity home = home(false);
    // The server's seed already holds this email, so it rejects the post.
    saveNewContact(home, "Karim", "karim.haddad@cobalt-logistique.example");
    waitUntil("the toast", () -> "Cet email est déjà utilisé pour un autre contact".equals(ShadowToast.getTextOfLatestToast()));
    // The rejection is asserted from the logged status as well as from the toast.
    assertTrue(traffic.stream().anyMatch(r -> r.matches("<-- 400 .*/api/contact .*")));
  }

  /** The device's contacts: Hélène Lefèvre, with a phone and an e-mail, shared as a vCard. */
  public static class DeviceContacts extends ContentProvider {
    /**
     * Serves the contact queries the app makes for a shared vCard, from fixed rows.
     */
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
      List<String> path = uri.getPathSegments();
      if (path.equals(List.of("contacts"))) {
        MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        // Answers only a LIKE-style argument: a leading "%" followed by a suffix of the display
        // name. Any other argument returns an empty cursor with the same columns.
        if (args[0].startsWith("%") && "Hélène Lefèvre".endsWith(args[0].substring(1))) c.addRow(new Object[] {"7", "Hélène Lefèvre", 1});
        return c;
      }
      MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}); // also Email.DATA: both are "data1"
      // Phone and email lookups both select by the contact id from the first query, passed as the
      // first argument.
      if (path.equals(List.of("data", "phones")) && args[0].equals("7")) c.addRow(new Object[] {"0633445566"});
      if (path.equals(List.of("data", "emails")) && args[0].equals("7")) c.addRow(new Object[] {"helene.lefevre@radium.example"});
      return c;
    }
    /**
     * Each call writes the vCard to a new temporary file and hands back a read-only descriptor on
     * it.
     */
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      try {
        File f = File.createTempFile("contact", ".vcf");
        Files.writeString(f.toPath(), "BEGIN:VCARD\nVERSION:3.0\nFN:Hélène Lefèvre\nN:Lefèvre;Hélène;;;\nTEL;TYPE=CELL:06 33 44 55 66\nEND:VCARD\n");
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
      } catch (IOException e) {
        // ContentProvider.openFile may only throw FileNotFoundException, so an IOException is
        // wrapped in one.
        throw new FileNotFoundException(e.toString());
      }
    }
    @Override public String getType(Uri uri) { return "text/x-vcard"; }
    /**
     * Writes are never made by the flow under test, so they change nothing.
     */
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  @Test
  public void sharedVCardOpensTheFormFilledFromTheDeviceContact() throws Exception {
    // Registering under ContactsContract.AUTHORITY routes the app's contact queries to
    // DeviceContacts.
    Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    SessionTest.logIn(false);
    // Mirrors a share from a contacts app: an ACTION_SEND of a vCard whose stream URI sits under
    // Contacts.CONTENT_VCARD_URI.
    Intent share = new Intent(Intent.ACTION_SEND).setClass(app(), HomeActivity.class).setType("text/x-vcard")
        .putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, "helene-lefevre"));
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, share).setup().get();
    continuePastSecurityWarnings();
    FragmentAddContactBinding form = form(home);
    // The email appears only in the provider's data rows, not in the vCard, so the form must have
    // been filled from the provider's queries.
    assertEquals(List.of("Hélène", "Lefèvre", "helene.lefevre@radium.example", "0633445566"), List.of(form.addContactFirstName.getText().toString(),
        form.addContactLastName.getText().toString(), form.addContactMailAddress.getText().toString(), form.phoneContact0.getText().toString()));
    // The shared contact leaves the contact list selected behind the form.
    assertEquals(home.getString(R.string.contact_list_title), home.binding.listTitle.getText().toString());
  }

  @Test
  public void tapOnAContactOpensIt() {
    HomeActivity home = home(false);
    View row = rows(home).get(0);
    Contact c = (Contact) tap(home, row, ContactActivity.class).getSerializableExtra("contact");
    assertEquals(name(row), c.getFirstname() + " " + c.getLastname());
  }

  @Test
  public void tapOnANeedOpensIt() {
    HomeActivity home = home(false);
    drawer(home, R.id.requirement_display);
    // The second need row opens need 1, the one with the later deadline.
    assertEquals(1, ((Requirement) tap(home, rows(home).get(1), RequirementActivity.class).getSerializableExtra("requirement")).getId());
  }

  @Test
  public void logoutForgetsTheSessionAndANewLaunchShowsLogin() {
    // Logs in with the remember flag, so logout has a stored choice to forget.
    HomeActivity home = home(true);
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.logout_icon, 0);
    Intent login = SessionTest.nextStartedOf(LoginActivity.class);
    // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces the whole task, with no home screen
    // left behind it.
    assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue(home.isFinishing());
    assertFalse(app().getSharedPreferences("key_prefs", Context.MODE_PRIVATE).contains("is_remember_me"));
    // A fresh launch must now go to login, since nothing remembers the session.
    SessionTest.launchToLogin();
  }

  @Test
  public void changePerimeterEmptiesTheTablesAndSyncsAgain() {
    HomeActivity home = home(true);
    AppDatabase db = SessionTest.db();
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.change_perimeter, 0);
    // The tables are already empty straight after the menu action, before any new screen starts.
    assertTrue(db.contactDao().getAll().blockingGet().isEmpty());
    assertTrue(db.companyDao().getAll().blockingGet().isEmpty());
    // The launcher restarted by the action must be run, since it is the launcher that opens the
    // home screen again.
    open(SessionTest.nextStartedOf(LauncherActivity.class));
    SessionTest.nextStartedOf(HomeActivity.class);
    // The seed holds two groups and four companies, so these counts mean the fresh sync finished.
    waitUntil("groups and companies synced again", () -> db.groupDao().getAll().blockingGet().size() == 2
        && db.companyDao().getAll().blockingGet().size() == 4);
    db.close();
  }

  /** Home once the contact another user added shows in its list; the stand-in then starts again as seeded, for the other tests. */
  private HomeActivity homeWithAddedContact(String firstname, String lastname) throws IOException {
    HomeActivity home = home(false);
    postContact(firstname, lastname);
    home.onRefresh();
    waitUntil("the added contact in the list", () -> rows(home).stream().anyMatch(r -> name(r).equals(firstname + " " + lastname)));
    // Restarting the server from the seed file removes the added contact for the tests that
    // follow. Port 0 lets it pick a free port, and the new instance replaces the shared `server`.
    server.stop();
    server = ApiStubServer.start(0, new File("stubs/apistub/seed.json"), false);
    return home;
  }

  @Test
  public void closedSearchTapOpensTheRowTappedWhenAContactLacksALastName() throws Exception {
    HomeActivity home = homeWithAddedContact("Aaron", "");
    // The search is opened, filtered, then closed by the same menu action. The tap must then map
    // to the unfiltered list again, with a contact lacking a last name in it.
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
    home.binding.researchEditText.setText("elo");
    home.binding.homeBottomAppbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
    View row = rows(home).get(0);
    Contact c = (Contact) tap(home, row, ContactActivity.class).getSerializableExtra("contact");
    assertEquals(name(row), c.getFirstname() + " " + c.getLastname());
  }

  @Test
  public void scrollBarOverAContactWithoutAFirstNameShowsNoLetter() throws Exception {
    HomeActivity home = homeWithAddedContact("", "Fabre");
    // With a contact that has no first name in the list, pressing the top of the bar shows no
    // letter.
    assertEquals(List.of(), pressScrollBarTop(home));
  }

  /** Runs the main looper for that long, as the app goes on after an answer. */
  private static void idleFor(long millis) {
    long end = System.currentTimeMillis() + millis;
    // waitUntil keeps the main looper running while it polls, so work queued after an answer runs
    // during the wait.
    waitUntil(millis + " ms", () -> System.currentTimeMillis() > end);
  }

  @Test
  public void unreachableServerDuringTheFullDownloadIsAskedOnce() throws Exception {
    HomeActivity home = home(false);
    AppDatabase db = SessionTest.db();
    db.clearAllTables();
    db.close();
    int port;
    // The socket only reserves a free port and is closed at once, so nothing listens on it and
    // every request there fails to connect.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    // Setting the base URL sends all later app requests to that dead port.
    MayaNewRetrofitInstance.INSTANCE.setBase_url("http://127.0.0.1:" + port);
    home.onRefresh();
    waitUntil("the contacts request", () -> traffic.stream().anyMatch(r -> r.startsWith("--> GET http://127.0.0.1:" + port + "/api/contact?")));
    idleFor(1000);
    // After a second of idling, one contacts request means the failure is not retried.
    assertEquals(1, traffic.stream().filter(r -> r.startsWith("--> GET http://127.0.0.1:" + port + "/api/contact?")).count());
    assertEquals(View.GONE, home.binding.progressBar.getVisibility());
  }

  @Test
  public void maintenanceDuringTheFullDownloadOpensTheMaintenanceScreen() {
    HomeActivity home = home(false);
    AppDatabase db = SessionTest.db();
    db.clearAllTables();
    db.close();
    // The server answers every request with 503 while maintenance is on.
    server.setMaintenance(true);
    try {
      home.onRefresh();
      SessionTest.nextStartedOf(MaintenanceActivity.class);
      waitUntil("the contacts answer", () -> traffic.stream().anyMatch(r -> r.matches("<-- 503 .*/api/contact\\?page=1&.*")));
      idleFor(500);
      assertEquals(View.GONE, home.binding.progressBar.getVisibility());
    } finally {
      // Maintenance is switched off even if an assertion fails, so later tests get normal answers.
      server.setMaintenance(false);
    }
  }

  @Test
  public void formKeepsWhatWasTypedWhenTheAppComesBack() throws Exception {
    HomeActivity home = home(false);
    home.binding.homeFab.performClick();
    FragmentAddContactBinding form = form(home);
    form.addContactFirstName.setText("Nina");
    form.spinnerFirm.setSelection(4);
    // Idling applies the text and spinner selection before the lifecycle change.
    shadowOf(Looper.getMainLooper()).idle();
    Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.home_frame_container);
    // Lowering the fragment's maximum state to STARTED and raising it back pauses and resumes the
    // form as if the app had gone to the background and returned.
    home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(f, Lifecycle.State.STARTED).commitNow();
    home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(f, Lifecycle.State.RESUMED).commitNow();
    assertEquals("Nina", form.addContactFirstName.getText().toString());
    assertEquals(4, form.spinnerFirm.getSelectedItemPosition());
  }

  @Test
  public void malformedNumberBesideWellFormedOnesShowsItsErrorAndPostsNothing() throws Exception {
    HomeActivity home = home(false);
    // The first save fails on the empty first name; the second save below then reaches the phone
    // check.
    FragmentAddContactBinding form = saveNewContact(home, "", "zoe.roux@cobalt.example");
    form.addContactFirstName.setText("Zoé");
    // Only the fifth number is malformed; the other four keep their valid values.
    form.phoneContact4.setText("0611");
    form.saveNewContact.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The layout of the first phone field carries the malformed-number error, even though the
    // short number was typed in the fifth field.
    assertEquals(List.of("0611112220", "Un numéro est malformé, Merci de vérifier"), texts(form.phoneTextField0));
    assertFalse(traffic.stream().anyMatch(r -> r.startsWith("--> POST")));
  }
}
