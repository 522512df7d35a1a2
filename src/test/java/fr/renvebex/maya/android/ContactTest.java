/*
 * Drives ContactActivity through Robolectric against the class's ApiStubServer and checks both the
 * screen and the records the server stores. The helpers build on each other. openContact logs in
 * through SessionTest, waits for Room to hold the contact and its need links, then calls reopen.
 * reopen drains earlier starts, opens the screen and waits until its card and forms have stopped
 * changing. The tests then tap through the card, the speed dial, the edit dialogs and the drawer.
 * They read results through nextStarted, server.record and the shown views. The last group builds
 * the screen with created and taps before its data or a reply arrives.
 */
package fr.renvebex.maya.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.gson.JsonObject;
import fr.renvebex.maya.android.contact.ContactActivity;
import fr.renvebex.maya.android.contact.dialog.ExpertisesOrFunctionsModifyChooserDialog;
import fr.renvebex.maya.android.contact.dialog.ModifyContactClassification;
import fr.renvebex.maya.android.contact.dialog.ModifyDepartmentDialog;
import fr.renvebex.maya.android.contact.dialog.ModifyDescriptionDialog;
import fr.renvebex.maya.android.contact.fragment.AddCommentFragment;
import fr.renvebex.maya.android.contact.fragment.AddMeetingFragment;
import fr.renvebex.maya.android.contact.fragment.AddReminderFragment;
import fr.renvebex.maya.android.contact.fragment.BottomNavigationDrawerContactFragment;
import fr.renvebex.maya.android.contact.fragment.ContactChangeFragment;
import fr.renvebex.maya.android.contact.fragment.IdentityFragment;
import fr.renvebex.maya.android.data.contact.Contact;
import fr.renvebex.maya.android.data.need.Requirement;
import fr.renvebex.maya.android.database.AppDatabase;
import fr.renvebex.maya.android.databinding.ExpertiseFunctionChooserDialogBinding;
import fr.renvebex.maya.android.databinding.FragmentBottomDrawerBinding;
import fr.renvebex.maya.android.databinding.FragmentContactChangeBinding;
import fr.renvebex.maya.android.databinding.FragmentIdentityBinding;
import fr.renvebex.maya.android.home.HomeActivity;
import fr.renvebex.maya.android.requirement.RequirementActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The contact screen (J17-J27, J40, J41): ContactActivity opened as Home opens it, against the API stand-in. */
public class ContactTest extends AppTest {

  // ---------------------------------------------------------------- helpers

  /** Logs in, waits for the synced contacts and their needs, opens the contact as Home does. */
  static ContactActivity openContact(int id) {
    // Logging in starts the sync that fills Room; the wait below polls Room for its results rather
    // than waiting on the sync itself.
    SessionTest.logIn(false);
    AppDatabase db = SessionTest.db();
    // A one-element array lets the lambda hand the matching contact out.
    Contact[] c = {null};
    waitUntil("contact " + id + " and the contact-need links in Room", () -> {
      // Every poll scans all stored contacts; if ids repeated, the last match would win.
      for (Contact x : db.contactDao().getAll().blockingGet()) if (x.getId() == id) c[0] = x;
      // Only some contact-need link must exist, not one for this contact, so a contact with no
      // needs still opens.
      return c[0] != null && !db.contactNeedDao().getAll().blockingGet().isEmpty();
    });
    // The handle is used only for this check and is closed before the screen opens.
    db.close();
    return reopen(c[0]);
  }

  /** Opens the contact screen with the extra HomePresenter.navigateToContact puts, and waits for it to settle. */
  static ContactActivity reopen(Contact contact) {
    // Emptying the queue first means later nextStarted and nextStartedOf calls only see what this
    // screen starts.
    while (shadowOf(app()).getNextStartedActivity() != null) { } // what the log-in started
    // The contact travels as a Serializable extra, so each reopen gets the object as it stood when
    // it was passed.
    ContactActivity a = open(new Intent(app(), ContactActivity.class).putExtra("contact", contact));
    // The card is rebuilt by each data callback; the forms are built once their data is in.
    Fragment[] last = {null};
    // since holds when the container last changed fragment. The wait ends once it has held the
    // same IdentityFragment for over 400 ms and both forms exist. For example, fragments swapped
    // at 100 and 250 ms cannot let it end before 650 ms.
    long[] since = {0};
    waitUntil("the identity card and the forms", () -> {
      Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container);
      // The comparison is by reference, so a rebuilt card resets the timer even though it is the
      // same class.
      if (f != last[0]) since[0] = System.currentTimeMillis();
      last[0] = f;
      // The two forms are read by field name from ContactActivity itself, so renaming those fields
      // breaks this wait.
      return f instanceof IdentityFragment && f.getView() != null && field(a, "addMeetingFragment") != null
          && field(a, "addReminderFragment") != null && System.currentTimeMillis() - since[0] > 400;
    });
    return a;
  }

  static FragmentIdentityBinding card(ContactActivity a) {
    // The caller must be on the card: any other fragment in the container makes the cast fail.
    return ((IdentityFragment) a.getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container)).getBinding();
  }

  static Object field(Object o, String name) {
    try {
      // getDeclaredField searches only the object's own class, not its superclasses, so the field
      // must be declared there; a missing one becomes a RuntimeException.
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /** The shown fragment or dialog of that class, once its view is created. */
  static <T extends Fragment> T shown(ContactActivity a, Class<T> cls) {
    // When several fragments match, the last one in the manager's list is returned.
    Object[] found = {null};
    waitUntil(cls.getSimpleName() + " to show", () -> {
      for (Fragment f : a.getSupportFragmentManager().getFragments()) {
        // A fragment counts only once its view exists, so callers can use its binding straight
        // away.
        if (cls.isInstance(f) && f.getView() != null) found[0] = f;
      }
      return found[0] != null;
    });
    return cls.cast(found[0]);
  }

  /** Lays the list out once it has that many rows and taps row i, as a finger would. */
  static void tap(RecyclerView rv, int rows, int i) {
    // The wait is for exactly that many rows, which lets callers wait out a filter that shrinks
    // the list.
    waitUntil(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
    // Laying out creates the view holders; without it findViewHolderForAdapterPosition would
    // return null.
    rows(rv);
    View row = rv.findViewHolderForAdapterPosition(i).itemView;
    // The point is 5 px inside the row's top-left corner, in the list's own coordinates, because
    // the events go to the list.
    float x = row.getLeft() + 5, y = row.getTop() + 5;
    long t = SystemClock.uptimeMillis();
    // Down and up at the same point 50 ms apart make a short tap with no movement, so the list
    // treats it as a click, not a scroll.
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    // One turn of the looper so the click's work runs before the caller checks.
    waitUntil("the tap to be handled", () -> true);
  }

  /** Lays the list out and returns its rows' texts. */
  static List<String> rows(RecyclerView rv) {
    // The list is laid out 480 px wide and 2000 px tall; rows below that height get no child view,
    // so they are not returned.
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 2000);
    List<String> out = new ArrayList<>();
    // Children follow layout order, so the texts come row by row and, within a row, in view order.
    for (int i = 0; i < rv.getChildCount(); i++) out.addAll(texts(rv.getChildAt(i)));
    return out;
  }

  /** Opens the speed dial and taps the item with that label; returns the labels it showed. */
  static List<String> speedDial(ContactActivity a, String label) {
    a.findViewById(R.id.speed_dial_fab).performClick();
    ViewGroup fabs = a.findViewById(R.id.fabs_container);
    // The labels are read from the opened speed dial before any tap, so they reflect what it
    // showed.
    List<String> labels = texts(fabs);
    for (int i = 0; i < fabs.getChildCount(); i++) {
      // Each child whose texts include the label gets its mini button clicked; a label shown twice
      // would click both.
      if (texts(fabs.getChildAt(i)).contains(label)) fabs.getChildAt(i).findViewById(R.id.fab_mini).performClick();
    }
    // One turn of the looper lets the chosen form open.
    waitUntil("the form to open", () -> true);
    return labels;
  }

  // ---------------------------------------------------------------- J17 identity card

  @Test
  public void identityCardShowsTheContactItsCompanyAndItsOpenNeeds() {
    ContactActivity a = openContact(1);
    FragmentIdentityBinding b = card(a);
    assertEquals("Mme. Éloïse Moreau", b.name.getText().toString());
    assertEquals("Directrice des systèmes d'information", b.office.getText().toString());
    assertEquals("eloise.moreau@aurore-energie.example", b.mail.getText().toString());
    // Contact 1 is stored as VIP, so its background band is expected to show.
    assertEquals(View.VISIBLE, b.vipBackgroundContact.getVisibility());
    // Room gives the numbers back in the order of its (contact, number) index.
    assertEquals("0145678901", b.phoneNumberContainer0.getText().toString());
    // The start drawable's source resource tells the number's kind; index 0 of the relative
    // drawables is the start side.
    assertEquals(R.drawable.business_24, shadowOf(b.phoneNumberContainer0.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
    assertEquals("0612345678", b.phoneNumberContainer1.getText().toString());
    assertEquals(R.drawable.baseline_smartphone_black_24,
        shadowOf(b.phoneNumberContainer1.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
    assertEquals("Groupe : Groupe Aurore", b.group.getText().toString());
    assertEquals(View.VISIBLE, b.identityCompanyLogo.getVisibility()); // Aurore Énergie has a logo
    assertEquals("25 avenue de l'Opéra 3e étage 75001 Paris France", b.addressHolder.getText().toString());
    assertEquals("Service : Direction des systèmes d'information", b.department.getText().toString());
    // The leading and trailing spaces belong to the expected text, so the comparison is exact.
    assertEquals(" Java, Cloud ", b.expertisesTv.getText().toString());
    assertEquals(" DSI ", b.functionsTv.getText().toString());
    // The description reaches a WebView through loadDataWithBaseURL; the shadow keeps the last
    // data loaded.
    assertEquals("<p>Pilote la <b>refonte mobile</b> du groupe.</p>",
        shadowOf(b.detailDescriptionContact).getLastLoadDataWithBaseURL().data);
    // The first visit fetches the need's candidates into Room; the card counts their "go" from there.
    AppDatabase db = SessionTest.db();
    waitUntil("need 1's candidates in Room", () -> db.needCandidateDao().getCandidateByRequirementId(1).blockingGet().size() == 4);
    db.close();
    // A new ContactActivity is built from the same contact extra; the earlier one is left as it
    // is.
    a = reopen((Contact) a.getIntent().getSerializableExtra("contact"));
    // Each need row gives its title, a date and the count of candidates marked go.
    assertEquals(Arrays.asList("Développeur Kotlin Android", "31/03/2027", "1 GO"), rows(card(a).identityRecyclerView));
  }

  // ---------------------------------------------------------------- J18-J21 intents to other apps

  @Test
  public void tapOnTheEmailWritesToTheContact() {
    card(openContact(1)).mail.performClick();
    // The click's intent is the first in the queue, because reopen emptied it of the log-in's
    // starts.
    Intent mail = nextStarted();
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("text/plain", mail.getType());
    assertEquals("eloise.moreau@aurore-energie.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    assertEquals("Bonjour Mme. Éloïse Moreau,", mail.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void tapOnAPhoneCallsIt() {
    // The permission is granted up front, and the test expects the click to start ACTION_CALL
    // directly.
    shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
    card(openContact(1)).phoneNumberContainer1.performClick();
    Intent call = nextStarted();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    // The data is the tel: URI of the second number shown on the card.
    assertEquals(Uri.parse("tel:0612345678"), call.getData());
  }

  @Test
  public void tapOnTheAddressNavigatesThere() {
    card(openContact(1)).addressHolder.performClick();
    Intent nav = nextStarted();
    assertEquals(Intent.ACTION_VIEW, nav.getAction());
    // The address is passed as the navigation query exactly as the card shows it, and the intent
    // is bound to one maps package.
    assertEquals("google.navigation:q=25 avenue de l'Opéra 3e étage 75001 Paris France", nav.getData().toString());
    assertEquals("com.google.android.apps.maps", nav.getPackage());
  }

  @Test
  public void tapOnLinkedInOpensTheLinkedInApp() {
    // An activity with a MAIN/LAUNCHER filter is registered for that package in Robolectric's
    // package manager, so the app finds it installed; the click must then start exactly that
    // component.
    ComponentName linkedIn = new ComponentName("com.linkedin.android", "com.linkedin.android.Main");
    shadowOf(app().getPackageManager()).addActivityIfNotPresent(linkedIn);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app().getPackageManager()).addIntentFilterForActivity(linkedIn, launcher);
    FragmentIdentityBinding b = card(openContact(1));
    assertEquals("https://www.linkedin.com/in/eloise-moreau", b.linkedin.getText().toString());
    b.linkedin.performClick();
    assertEquals(linkedIn, nextStarted().getComponent());
  }

  // ---------------------------------------------------------------- speed dial

  @Test
  public void speedDialOpensEachFormAndHidesWhileOneIsOpen() {
    ContactActivity a = openContact(1);
    View fab = a.findViewById(R.id.speed_dial_fab);
    // Each pair gives a speed-dial label and the fragment it must put in the container;
    // Classification is checked afterwards because it opens as a dialog.
    Object[][] forms = {{"Rendez-vous", AddMeetingFragment.class}, {"Commentaire", AddCommentFragment.class},
        {"Rappel", AddReminderFragment.class}, {"Modifier l'identité", ContactChangeFragment.class}};
    for (Object[] form : forms) {
      List<String> labels = speedDial(a, (String) form[0]);
      // Every opening is expected to show all five entries in this order, whatever form was open
      // before.
      assertEquals(Arrays.asList("Rendez-vous", "Commentaire", "Rappel", "Modifier l'identité", "Classification"), labels);
      assertTrue(form[1] + " shown", ((Class<?>) form[1]).isInstance(a.getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container)));
      // While a form fills the container the speed-dial button is not visible.
      assertNotEquals(View.VISIBLE, fab.getVisibility());
      // Back must pop the form and bring both the button and the card back before the next round
      // starts.
      a.onBackPressed();
      waitUntil("back on the card", () -> fab.getVisibility() == View.VISIBLE
          && a.getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container) instanceof IdentityFragment);
    }
    speedDial(a, "Classification");
    // Contact 1 is VIP, so the classification dialog opens with that choice checked.
    assertTrue(shown(a, ModifyContactClassification.class).getBinding().vipRadioBtn.isChecked());
  }

  // ---------------------------------------------------------------- J22-J27 edits

  @Test
  public void departmentDialogFiltersTheCompanysDepartmentsAndPatchesTheTappedOne() {
    ContactActivity a = openContact(2);
    card(a).departmentModifyBtn.performClick();
    ModifyDepartmentDialog d = shown(a, ModifyDepartmentDialog.class);
    RecyclerView rv = d.getBinding().departmentsRv;
    // The dialog lists only the departments of contact 2's company, two of them.
    waitUntil("the two departments of Boréal Banque", () -> rv.getAdapter().getItemCount() == 2);
    assertEquals(Arrays.asList("Risques", "Innovation"), rows(rv));
    // The query is set without submitting, and the list filters as it is typed; tap then waits for
    // the single remaining row.
    d.getBinding().departmentSearch.setQuery("inno", false);
    tap(rv, 1, 0);
    // The poll reads the stored contact 2 until the tapped department's id is there.
    waitUntil("the department on the server", () -> server.record("contacts", 2).get("department").getAsInt() == 5);
    // The card is expected to show the new department name, not just the server.
    waitUntil("the card to show it", () -> card(a).department.getText().toString().equals("Service : Innovation"));
    assertEquals("Département modifié avec succès", ShadowToast.getTextOfLatestToast());
  }

  /** Opens the expertises/functions dialog and waits for its three loads. */
  static ExpertisesOrFunctionsModifyChooserDialog chooser(ContactActivity a) {
    card(a).expertisesModifyBtn.performClick();
    ExpertisesOrFunctionsModifyChooserDialog d = shown(a, ExpertisesOrFunctionsModifyChooserDialog.class);
    // All three loads must be in: five expertises, five functions, and the contact the dialog will
    // update.
    waitUntil("the contact, expertises and functions", () -> d.getExpertises().size() == 5 && d.getFunctions().size() == 5
        && field(d, "contactToUpdate") != null);
    return d;
  }

  /** Checked row names of a selectable list. */
  static List<String> checked(RecyclerView rv) {
    // Only rows inside the laid-out area are read, so a list taller than it would be cut short.
    rows(rv);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < rv.getChildCount(); i++) {
      // The check box and name are found by id inside each row; a row without them would throw.
      if (((android.widget.CheckBox) rv.getChildAt(i).findViewById(R.id.button_check)).isChecked()) {
        out.add(((TextView) rv.getChildAt(i).findViewById(R.id.selectable_name)).getText().toString());
      }
    }
    return out;
  }

  @Test
  public void expertisesArePreCheckedFilteredAndPatched() {
    ContactActivity a = openContact(5);
    ExpertisesOrFunctionsModifyChooserDialog d = chooser(a);
    ExpertiseFunctionChooserDialogBinding b = (ExpertiseFunctionChooserDialogBinding) field(d, "binding");
    // This button opens the expertise list inside the dialog.
    b.expertisesModifyDgBtn.performClick();
    RecyclerView rv = b.expertisesFl.expertisesRv;
    // Contact 5's stored expertises come up checked before anything is tapped.
    assertEquals(Arrays.asList("Cloud", "Cybersécurité"), checked(rv));
    b.expertisesFl.expertisesSearch.setQuery("kot", false);
    // Filtering leaves a single row, the one that gets clicked next.
    waitUntil("the filtered list", () -> rv.getAdapter().getItemCount() == 1);
    rows(rv);
    // A click on the row's card toggles its check box.
    rv.getChildAt(0).findViewById(R.id.selectable_cardview).performClick();
    b.expertisesFl.expertisesValidateBtn.performClick();
    // The stored list is compared as JSON text, so both the ids and their order must match.
    waitUntil("the expertises on the server", () -> server.record("contacts", 5).get("expertises").toString().equals("[2,3,5]"));
    // The new expertise is expected first, then the ones already held, with the leading space
    // kept.
    waitUntil("the card to show them", () -> card(a).expertisesTv.getText().toString().equals(" Kotlin, Cloud, Cybersécurité"));
    assertEquals("Expertises mises à jour", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void functionsArePreCheckedFilteredAndPatched() {
    ContactActivity a = openContact(3);
    ExpertisesOrFunctionsModifyChooserDialog d = chooser(a);
    ExpertiseFunctionChooserDialogBinding b = (ExpertiseFunctionChooserDialogBinding) field(d, "binding");
    // This button opens the function list, as the expertise button does in the test above.
    b.functionModifyDgBtn.performClick();
    RecyclerView rv = b.functionsFl.functionsRv;
    // Contact 3 holds one function, which comes up checked.
    assertEquals(Arrays.asList("Responsable RH"), checked(rv));
    b.functionsFl.functionsSearch.setQuery("projet", false);
    waitUntil("the filtered list", () -> rv.getAdapter().getItemCount() == 1);
    rows(rv);
    rv.getChildAt(0).findViewById(R.id.selectable_cardview).performClick();
    b.functionsFl.functionsValidateBtn.performClick();
    // The stored list is compared as JSON text, so both the ids and their order must match.
    waitUntil("the functions on the server", () -> server.record("contacts", 3).get("functions").toString().equals("[2,5]"));
    // The card lists the added function before the one already held.
    waitUntil("the card to show them", () -> card(a).functionsTv.getText().toString().equals(" Chef de projet, Responsable RH"));
    assertEquals("Fonctions mises à jour", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void editedDescriptionIsSentAndShown() {
    ContactActivity a = openContact(3);
    card(a).descriptionModifyBtn.performClick();
    ModifyDescriptionDialog d = shown(a, ModifyDescriptionDialog.class);
    jp.wasabeef.richeditor.RichEditor editor = d.getBinding().editWysiwyg;
    // The editor opens with the contact's stored HTML.
    assertEquals("<p>Contact pour les recrutements.</p>", editor.getHtml());
    // The editor's page reports each edit through its WebViewClient with a re-callback:// URL.
    String edited = "<p>Contact pour les <b>recrutements</b> et la <i>formation</i>.</p>";
    // Uri.encode escapes the HTML so it fits in the URL; the test relies on the editor taking the
    // decoded text as its content.
    shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(edited));
    // Saving sends what the editor holds, so the change above must be in before this click.
    d.getBinding().saveDescriptionButton.performClick();
    waitUntil("the description on the server", () -> server.record("contacts", 3).get("description").getAsString().equals(edited));
    // The card's WebView must load exactly the edited HTML.
    waitUntil("the card to show it", () -> edited.equals(shadowOf(card(a).detailDescriptionContact).getLastLoadDataWithBaseURL().data));
    assertEquals("Description modifiée avec succès", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void classificationIsPatchedAndTheContactReopensWithIt() {
    ContactActivity a = openContact(5);
    speedDial(a, "Classification");
    ModifyContactClassification d = shown(a, ModifyContactClassification.class);
    assertTrue(d.getBinding().vipRadioBtn.isChecked());
    // Contact 5 is VIP and a client but not a buyer; the switches must show that before anything
    // changes.
    assertFalse(d.getBinding().buyerSwitch.isChecked());
    assertTrue(d.getBinding().clientSwitch.isChecked());
    // Choosing Other and turning the buyer switch on are the only changes; the client switch stays
    // on.
    d.getBinding().otherRadioBtn.setChecked(true);
    d.getBinding().buyerSwitch.setChecked(true);
    d.getBinding().saveClassificationButton.performClick();
    // Saving starts a new ContactActivity; its contact extra carries the reply the tests below
    // check.
    Contact reopened = (Contact) SessionTest.nextStartedOf(ContactActivity.class).getSerializableExtra("contact");
    JsonObject rec = server.record("contacts", 5);
    // Choosing Other is expected to store type 2.
    assertEquals(2, rec.get("type").getAsInt());
    assertTrue(rec.get("buyer").getAsBoolean());
    // The untouched client switch must still send customer as true.
    assertTrue(rec.get("customer").getAsBoolean());
    // The contact handed to the new screen no longer has vip set, so the band must hide once it is
    // opened.
    assertNull(reopened.getVip());
    assertEquals(Boolean.TRUE, reopened.getBuyer());
    // Opening the reopened contact must leave the VIP band GONE, not just invisible.
    assertEquals(View.GONE, card(reopen(reopened)).vipBackgroundContact.getVisibility());
  }

  @Test
  public void identityAndPhonesAreSavedAndTheScreenReopensWithTheReply() {
    ContactActivity a = openContact(3);
    speedDial(a, "Modifier l'identité");
    ContactChangeFragment f = shown(a, ContactChangeFragment.class);
    // The binding is read by field name from ContactChangeFragment.
    FragmentContactChangeBinding b = (FragmentContactChangeBinding) field(f, "binding");
    assertEquals("Lambert", b.changeContactLastName.getText().toString());
    b.changeContactLastName.setText("Lambert-Roux");
    b.changeContactOffice.setText("Directrice RH");
    b.changeContactMailAddress.setText("sophie.lambert@aurore-services.fr");
    // Only the first number field is changed.
    b.phoneContact0.setText("+33698765400");
    b.saveChangeContact.performClick();
    Contact reopened = (Contact) SessionTest.nextStartedOf(ContactActivity.class).getSerializableExtra("contact");
    assertEquals("Sophie Lambert-Roux a été mis à jour avec succés", ShadowToast.getTextOfLatestToast());
    // The old screen finishes once the new one is started with the reply.
    assertTrue(a.isFinishing());
    JsonObject rec = server.record("contacts", 3);
    // title is not edited, so its stored value must survive the save.
    assertEquals(2, rec.get("title").getAsInt());
    assertEquals("Directrice RH", rec.get("job").getAsString());
    assertEquals("sophie.lambert@aurore-services.fr", rec.get("email").getAsString());
    // The whole phone_numbers array is compared as JSON text, so it must hold exactly this one
    // entry with its keys in this order.
    assertEquals("[{\"type\":1,\"number\":\"+33698765400\"}]", rec.get("phone_numbers").toString());
    // The reopened card shows the new last name after the unchanged title and first name.
    assertEquals("Mme. Sophie Lambert-Roux", card(reopen(reopened)).name.getText().toString());
  }

  @Test
  public void emptyOrMalformedIdentityFieldsShowTheirErrorsAndSendNothing() {
    ContactActivity a = openContact(1);
    speedDial(a, "Modifier l'identité");
    FragmentContactChangeBinding b = (FragmentContactChangeBinding) field(shown(a, ContactChangeFragment.class), "binding");
    // Three faults at once: an empty last name, an address with no domain ending, and a number
    // with spaces.
    b.changeContactLastName.setText("");
    b.changeContactMailAddress.setText("eloise@aurore");
    b.phoneContact0.setText("06 12 34 56 78");
    b.saveChangeContact.performClick();
    // texts of an input layout includes its error label; the empty field contributes no text, so
    // only the error is left.
    assertEquals(Arrays.asList(a.getString(R.string.required_field)), texts(b.nameTextField));
    // The untouched first-name field shows its value and no error.
    assertEquals(Arrays.asList("Éloïse"), texts(b.prenomTextField));
    assertEquals(Arrays.asList("eloise@aurore", "Email incorrect"), texts(b.mailTextField));
    assertEquals(Arrays.asList("06 12 34 56 78", a.getString(R.string.wrong_number)), texts(b.phoneTextField0));
    // One turn of the looper gives any request that was sent time to reach the server before the
    // record is read.
    waitUntil("a moment", () -> true);
    // The stored last name is unchanged, so nothing was sent.
    assertEquals("Moreau", server.record("contacts", 1).get("lastname").getAsString());
    // The form stays open so the user can correct the fields.
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container) instanceof ContactChangeFragment);
  }

  // ---------------------------------------------------------------- J40, J41 navigation

  @Test
  public void tapOnANeedOpensIt() {
    ContactActivity a = openContact(1);
    // The card of contact 1 lists one need, and that row is tapped.
    tap(card(a).identityRecyclerView, 1, 0);
    Requirement need = (Requirement) SessionTest.nextStartedOf(RequirementActivity.class).getSerializableExtra("requirement");
    // The requirement passed to the needs screen is the one the row showed.
    assertEquals(1, need.getId());
  }

  @Test
  public void drawerGoesBackToTheContactsOrTheNeeds() {
    ContactActivity a = openContact(1);
    BottomAppBar bar = a.findViewById(R.id.speed_dial_bottom_appbar);
    // Two rounds: first the contacts entry, then the needs entry, each from a newly opened drawer.
    for (boolean contacts : new boolean[] {true, false}) {
      ArrayList<View> nav = new ArrayList<>();
      // The navigation icon is found by its content description, since it has no id here.
      bar.findViewsWithText(nav, a.getString(R.string.navigation_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
      nav.get(0).performClick();
      FragmentBottomDrawerBinding drawer = (FragmentBottomDrawerBinding) field(shown(a, BottomNavigationDrawerContactFragment.class), "binding");
      // Selecting the menu item runs its handler as a tap in the drawer would.
      drawer.navigationView.getMenu().performIdentifierAction(contacts ? R.id.contact_display : R.id.requirement_display, 0);
      // The default is the opposite of what is expected, so a missing extra fails both rounds.
      assertEquals(contacts, SessionTest.nextStartedOf(HomeActivity.class).getBooleanExtra("displayContact", !contacts));
    }
  }

  // ---------------------------------------------------------------- taps and closes before the data or the reply

  /** The contact screen as Home starts it, created but not yet shown, with none of its data in. */
  static ActivityController<ContactActivity> created(int id) {
    // openContact first fills Room and gives a contact object; its screen is left as it is.
    Contact c = (Contact) openContact(id).getIntent().getSerializableExtra("contact");
    // The second screen is only created, so none of its callbacks have delivered data yet.
    return Robolectric.buildActivity(ContactActivity.class, new Intent(app(), ContactActivity.class).putExtra("contact", c)).create();
  }

  /** The identity card shows and the meeting form is built. */
  static boolean built(ContactActivity a) {
    // The card and the meeting form are enough here; the reminder form is not waited for.
    return field(a, "addMeetingFragment") != null
        && a.getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container) instanceof IdentityFragment;
  }

  @Test
  public void tabsAndSpeedDialTappedBeforeTheirDataIsInWaitForIt() {
    ActivityController<ContactActivity> screen = created(3);
    ContactActivity a = screen.get();
    Menu tabs = ((BottomAppBar) a.findViewById(R.id.speed_dial_bottom_appbar)).getMenu();
    // Both tabs and the speed dial are tapped while the screen is only created and its data is not
    // in.
    tabs.performIdentifierAction(R.id.history_icon, 0);
    tabs.performIdentifierAction(R.id.identity_icon, 0);
    speedDial(a, "Rendez-vous");
    // The rest of the lifecycle runs in the order the system uses; the test passes if the card and
    // forms are still built after the early taps.
    screen.start().postCreate(null).resume().visible();
    waitUntil("the identity card and the forms", () -> built(a));
  }

  @Test
  public void screenRecreatedWithADialogOpenComesBackWithItsCard() {
    // The screen is driven through its whole lifecycle by hand instead of through open, so it can
    // be recreated later.
    ActivityController<ContactActivity> screen = created(1).start().postCreate(null).resume().visible();
    waitUntil("the identity card and the forms", () -> built(screen.get()));
    speedDial(screen.get(), "Classification");
    shown(screen.get(), ModifyContactClassification.class);
    // recreate replaces the activity, and screen.get() returns the new one, so the wait below
    // checks the rebuilt screen.
    screen.recreate();
    waitUntil("the identity card and the forms again", () -> built(screen.get()));
  }

  @Test
  public void expertisesButtonTappedBeforeTheContactIsInWaitsForIt() {
    ContactActivity a = openContact(1);
    card(a).expertisesModifyBtn.performClick();
    // The dialog is added without idling the looper, so it is found before any of its loads
    // answer.
    a.getSupportFragmentManager().executePendingTransactions();
    ExpertisesOrFunctionsModifyChooserDialog d =
        (ExpertisesOrFunctionsModifyChooserDialog) a.getSupportFragmentManager().findFragmentByTag("expertisesDialog");
    ExpertiseFunctionChooserDialogBinding b = (ExpertiseFunctionChooserDialogBinding) field(d, "binding");
    b.expertisesModifyDgBtn.performClick();
    // A tap before the data is in leaves the choice layout showing rather than opening the list.
    assertEquals(View.VISIBLE, b.chooseLayout.getVisibility());
    waitUntil("the contact, expertises and functions", () -> d.getExpertises().size() == 5 && field(d, "contactToUpdate") != null);
    // Once the contact and the expertises are in, the same tap opens the list.
    b.expertisesModifyDgBtn.performClick();
    // Contact 1's expertises, the ones its card shows, come up checked.
    assertEquals(Arrays.asList("Java", "Cloud"), checked(b.expertisesFl.expertisesRv));
  }

  @Test
  public void noExpertisesValidatedThenClosedBeforeTheReplyShowsNone() {
    ContactActivity a = openContact(4);
    ExpertisesOrFunctionsModifyChooserDialog d = chooser(a);
    ExpertiseFunctionChooserDialogBinding b = (ExpertiseFunctionChooserDialogBinding) field(d, "binding");
    b.expertisesModifyDgBtn.performClick();
    // Validating with nothing checked sends an empty list.
    b.expertisesFl.expertisesValidateBtn.performClick();
    d.dismiss(); // closed before the reply, which comes on a later turn of the main loop
    // This runs the dismissal now, so the dialog is gone when the reply arrives.
    a.getSupportFragmentManager().executePendingTransactions();
    // Both the card's empty text and the success toast must appear even though the dialog that
    // sent the request is gone.
    waitUntil("the card to show none", () -> card(a).expertisesTv.getText().toString().equals(a.getString(R.string.no_expertise))
        && "Expertises mises à jour".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void descriptionSavedUnchangedWhenThereWasNoneClosesTheDialog() {
    ContactActivity a = openContact(2);
    card(a).descriptionModifyBtn.performClick();
    ModifyDescriptionDialog d = shown(a, ModifyDescriptionDialog.class);
    // Contact 2 has no description, and saving without typing anything must still succeed.
    d.getBinding().saveDescriptionButton.performClick();
    // isAdded turns false once the dialog is dismissed and removed.
    waitUntil("the dialog to close", () -> !d.isAdded());
    assertEquals("Description modifiée avec succès", ShadowToast.getTextOfLatestToast());
  }

  // ---------------------------------------------------------------- e-mail check

  @Test
  public void identityWithItsStoredAddressOfALongDomainIsSaved() {
    ContactActivity a = openContact(2);
    speedDial(a, "Modifier l'identité");
    FragmentContactChangeBinding b = (FragmentContactChangeBinding) field(shown(a, ContactChangeFragment.class), "binding");
    // The stored address is shown as is; saving it unchanged must pass the e-mail check.
    assertEquals("thomas.girard@boreal-banque.example", b.changeContactMailAddress.getText().toString());
    // Only the job is changed, so the address goes out as stored.
    b.changeContactOffice.setText("Directeur des risques");
    b.saveChangeContact.performClick();
    // Waiting for the reopened screen ensures the save answered before the record is read.
    SessionTest.nextStartedOf(ContactActivity.class);
    assertEquals("Directeur des risques", server.record("contacts", 2).get("job").getAsString());
  }
}
