/*
 * Exercises a contact's history tab end to end under Robolectric. Each test logs in, waits until
 * Room holds the contacts, opens ContactActivity, switches to the history tab, and then works
 * through cards, speed-dial forms and choose dialogs. It checks both what the reloaded list shows
 * and what the fake server recorded. The static helpers share one ActivityController and the main
 * looper. openContact must run first, because it pauses the Choreographer, so every later wait
 * advances the clock in 16 ms frames. PickedDocument answers the content queries of the document
 * picker, so that report forms can attach a file.
 */
package fr.renvebex.maya.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import fr.renvebex.maya.android.contact.ContactActivity;
import fr.renvebex.maya.android.contact.cell.HistoryCell;
import fr.renvebex.maya.android.contact.fragment.AddReportFragment;
import fr.renvebex.maya.android.contact.fragment.AppointmentChangeFragment;
import fr.renvebex.maya.android.contact.fragment.HistoryFragment;
import fr.renvebex.maya.android.data.contact.Contact;
import fr.renvebex.maya.android.database.AppDatabase;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A contact's history tab: timeline, comments, meetings, reports, files and reminders (J28-J39). */
public class HistoryTest extends AppTest {

  // ------------------------------------------------------------------ helpers

  /** The screen openContact opened, to pause, resume or re-create it. */
  static ActivityController<ContactActivity> controller;

  /** Logs in, lets Home sync, and opens the contact as Home does, once its tabs and forms are built. */
  static ContactActivity openContact(int id) {
    // Login and the security warnings must be done before Room is read, because the contacts only
    // arrive once Home has synced after login.
    SessionTest.logIn(false);
    continuePastSecurityWarnings();
    // This database handle is used only for polling, and it is closed before the activity opens so
    // that it does not hold Room open beside the app's own instance.
    AppDatabase db = SessionTest.db();
    // One-element arrays let the lambda hand its result out, since a lambda cannot assign a local
    // variable; if the same id appeared twice, the last match would win.
    Contact[] found = new Contact[1];
    // The wait also requires at least three rows of needs, so a sync that has stored the contacts
    // but not yet their needs keeps the loop polling.
    waitUntil("contacts and their needs in Room", () -> {
      for (Contact c : db.contactDao().getAll().blockingGet()) if (c.getId() == id) found[0] = c;
      return found[0] != null && db.contactNeedDao().getAll().blockingGet().size() >= 3;
    });
    db.close();
    // From here frames come at the display's pace (see waitFor): a card with a report lays itself
    // out again after each layout (HistoryCell.updateLayout), so frames run back to back never end.
    ShadowChoreographer.setPaused(true);
    Intent intent = new Intent(app(), ContactActivity.class).putExtra("contact", found[0]);
    // setup() drives the activity through create, start and resume. The controller is kept in the
    // static field so that later tests can call pause().resume() on this same screen.
    controller = Robolectric.buildActivity(ContactActivity.class, intent).setup();
    ContactActivity a = controller.get();
    // These are private fields of ContactActivity, read through built. If one of them is renamed
    // there, built throws and the test fails at once instead of timing out.
    waitFor("the contact's tabs and forms", () -> built(a, "historyFragment") && built(a, "addMeetingFragment")
        && built(a, "addReminderFragment"));
    // The identity card is shown again as each of its inputs arrives (createIdentityFragment), which
    // drops any other tab: a user waits until it stays put before going to the history tab.
    Object[] card = {null};
    // card[0] remembers the last fragment seen in the container and since[0] when it last changed.
    // For example, a fragment swapped in at 1000 ms wall time is accepted at the first poll after
    // 1400 ms, as long as it is not swapped again.
    long[] since = {0};
    waitFor("the identity card to stay put", () -> {
      if (shown(a) != card[0]) {
        card[0] = shown(a);
        since[0] = System.currentTimeMillis();
      }
      // The clock restarts on every change, so a card that keeps being replaced never satisfies
      // the condition; it can then only fail through the 20-second limit in waitFor.
      return card[0] != null && System.currentTimeMillis() - since[0] > 400;
    });
    return a;
  }

  /**
   * getDeclaredField looks only at the runtime class of o, not at its superclasses. A missing
   * field becomes a RuntimeException, which stops the test rather than letting waitFor poll until
   * its timeout.
   */
  static boolean built(Object o, String field) {
    try {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
      f.setAccessible(true);
      return f.get(o) != null;
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /** Lets the screen run a frame (layout passes, spinner callbacks). */
  static void settle() {
    // While the Choreographer is paused, idleFor moves the main looper's clock forward 20 ms and
    // runs everything due in that window. That covers at least one 16 ms frame plus posted
    // callbacks such as onItemSelected.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  /** Waits for the condition as a user looks at the screen: the display draws a frame every 16 ms. */
  static void waitFor(String what, java.util.function.BooleanSupplier condition) {
    // The deadline uses wall-clock time, not the looper's clock, so a condition that never holds
    // fails after about 20 seconds of real time. The condition is always tested at least once
    // before the deadline is checked.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      // Each round gives one display frame of looper time. The 10 ms real sleep lets background
      // threads, such as network and Room, finish and post their results before the next check.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  static void historyTab(ContactActivity a) {
    ((BottomAppBar) a.findViewById(R.id.speed_dial_bottom_appbar)).getMenu().performIdentifierAction(R.id.history_icon, 0);
    settle();
  }

  static Fragment shown(Activity a) {
    // findFragmentById returns the fragment currently in the contact container, or null before
    // anything has been added.
    return ((ContactActivity) a).getSupportFragmentManager().findFragmentById(R.id.contact_fragment_container);
  }

  static boolean shows(View v, String text) {
    // The match is a substring test against every text that texts finds under the view, so a short
    // text can match a longer label.
    for (String t : texts(v)) if (t.contains(text)) return true;
    return false;
  }

  /** The history list on screen, laid out, or null while another screen shows. */
  static RecyclerView historyList(ContactActivity a) {
    // Null is returned both when another fragment is shown and when the history fragment has no
    // view yet, so callers inside waitFor simply keep polling.
    if (!(shown(a) instanceof HistoryFragment) || shown(a).getView() == null) return null;
    RecyclerView rv = shown(a).getView().findViewById(R.id.history_recycler_view);
    // RecyclerView only creates child views for rows inside its bounds. A 20000 px exact height
    // lets rows far down the list become children that getChildAt can reach; a card starting below
    // that height would not be found.
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 20000);
    return rv;
  }

  /** The history card showing the text, waited for (the list is reloaded after each write). */
  static HistoryCell card(ContactActivity a, String text) {
    // Every matching child overwrites found[0], so if two cards contain the text, the later one in
    // layout order is returned.
    HistoryCell[] found = new HistoryCell[1];
    waitFor("the card showing " + text, () -> {
      RecyclerView rv = historyList(a);
      // The rv null check sits in the loop condition, so a null list skips the loop and the wait
      // goes on.
      for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
        View v = rv.getChildAt(i);
        if (v instanceof HistoryCell && shows(v, text)) found[0] = (HistoryCell) v;
      }
      return found[0] != null;
    });
    return found[0];
  }

  /** Taps the card and then the action of the dialog it opens. */
  static Fragment tapCard(ContactActivity a, String text, int action) {
    // The card's click listener shows its dialog under the tag chooseDialog. If no dialog was
    // shown, d is null and the test stops with an exception at the next line.
    card(a, text).performClick();
    settle();
    DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("chooseDialog");
    // action is the id of a button inside that dialog's layout. The fragment returned is whatever
    // that action put in the container, usually the form it opened.
    d.requireView().findViewById(action).performClick();
    settle();
    return shown(a);
  }

  static Fragment speedDial(ContactActivity a, String title) {
    // The main button opens the mini buttons. Every mini button whose content description equals
    // the title is clicked; if none matches, nothing happens and the current fragment is returned
    // unchanged.
    a.findViewById(R.id.speed_dial_fab).performClick();
    ViewGroup fabs = a.findViewById(R.id.fabs_container);
    for (int i = 0; i < fabs.getChildCount(); i++) {
      View mini = fabs.getChildAt(i).findViewById(R.id.fab_mini);
      if (title.contentEquals(mini.getContentDescription())) mini.performClick();
    }
    settle();
    return shown(a);
  }

  static <T extends View> T view(Fragment f, int id) {
    // The return type is an unchecked cast, so asking for the wrong view type fails with a
    // ClassCastException where the result is used.
    return f.requireView().findViewById(id);
  }

  /**
   * Types into a RichEditor as a user would: its page reports each change through the re-callback://
   * URL that the editor's WebViewClient turns into its html (JavaScript does not run here).
   */
  static void type(Fragment f, int editorId, String html) {
    WebView editor = view(f, editorId);
    // Uri.encode percent-escapes the html, so spaces, accents, quotes, and characters such as '#'
    // or '?' do not break the callback URL before the editor's client reads it.
    shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
  }

  /**
   * month is given from 1 to 12, but DatePickerDialog counts months from 0; passing 6 therefore
   * sets index 5, the sixth month.
   */
  static void pickDateTime(View field, int year, int month, int day, int hour, int minute) {
    field.performClick();
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    date.updateDate(year, month - 1, day);
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    // Confirming the date is what opens the time dialog, so the latest dialog after settle is the
    // time picker and not the date picker.
    TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
    time.updateTime(hour, minute);
    time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** Types the start of a name and picks the single suggestion left. */
  static void choose(AutoCompleteTextView field, String typed) {
    // The field is focused before text is set, as it would be when a user types, so that the
    // filtering has a focused field to show its drop-down on.
    field.requestFocus();
    field.setText(typed);
    // Filtering runs off the main thread, so the count is polled. A prefix that matches two names
    // never reaches one and times out.
    waitFor("one suggestion for " + typed, () -> field.getAdapter().getCount() == 1);
    field.showDropDown();
    settle();
    field.setListSelection(0);
    settle();
    // performCompletion takes the list selection set just above, replaces the text with that item,
    // and fires the field's item click listener, which adds the chip.
    field.performCompletion();
    settle();
  }

  static void select(Spinner spinner, int position) {
    // The selection listener is posted rather than called directly, so settle is needed before the
    // form reads the new value.
    spinner.setSelection(position);
    settle();
  }

  static JsonObject last(String kind) {
    // The most recent record is taken to be the last element of the server's array for that kind;
    // an empty array throws instead of returning null.
    com.google.gson.JsonArray all = server.records(kind);
    return all.get(all.size() - 1).getAsJsonObject();
  }

  /** The next started activity with that action, skipping the others. */
  static Intent started(String action) {
    Intent[] found = new Intent[1];
    waitFor("an activity for " + action, () -> {
      Intent i;
      while ((i = shadowOf(app()).getNextStartedActivity()) != null) if (action.equals(i.getAction())) found[0] = i;
      return found[0] != null;
    });
    return found[0];
  }

  /** Turns the first meeting to its report and opens the report's edit form. */
  static Fragment editFirstReport(ContactActivity a) {
    HistoryCell meeting = card(a, "Premier rendez-vous");
    // The first click turns the meeting card to its report side; the edit button on that side then
    // opens the choose dialog, whose action opens the edit form.
    meeting.performClick();
    meeting.getBackView().findViewById(R.id.report_modification_button).performClick();
    settle();
    DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("chooseDialog");
    d.requireView().findViewById(R.id.history_report_modification_button).performClick();
    settle();
    return shown(a);
  }

  /** Taps the form's file button and picks notes-point.txt in the document picker. */
  static void pickFile(ContactActivity a, Fragment form) throws Exception {
    // The form starts the picker for a result. The file is written and the provider registered
    // before the result is delivered, because the form queries and opens the returned URI as soon
    // as it receives it.
    view(form, R.id.select_file_button).performClick();
    org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
    // PickedDocument reads this static field on every query and open call, so it must be set
    // before the URI is handed back.
    PickedDocument.file = new File(a.getCacheDir(), "notes-point.txt");
    Files.write(PickedDocument.file.toPath(), "Points vus : budget, planning.".getBytes(StandardCharsets.UTF_8));
    // Registering under the authority picked.documents is what lets the returned content URI
    // resolve to PickedDocument.
    Robolectric.setupContentProvider(PickedDocument.class, "picked.documents");
    shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://picked.documents/notes-point.txt")));
    settle();
  }

  static void waitForToast(String text) {
    // Only the latest toast is compared, so a matching toast that was already replaced by another
    // one is missed, and an older identical toast still counts.
    waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  // ------------------------------------------------------------------ J28

  @Test
  public void timelineShowsHeadersAndCardsAndTurnsAMeetingToItsReport() {
    ContactActivity a = openContact(1);
    historyTab(a);
    HistoryCell meeting = card(a, "Premier rendez-vous");
    List<String> front = texts(meeting.getFrontView());
    // The front of the card carries the meeting type, the day, the hour and the attendee names in
    // separate text views, and all of them must appear.
    assertTrue(front.toString(), front.containsAll(List.of("Prospection", "12/03/2024", "10:00", "Jean Dupont, Marie Martin")));
    assertEquals(View.VISIBLE, meeting.getFrontView().findViewById(R.id.appointment_file_icon).getVisibility());
    View report = meeting.getBackView();
    assertEquals("2024-03-12", ((TextView) report.findViewById(R.id.appointment_target_date)).getText().toString());
    assertEquals("18:00", ((TextView) report.findViewById(R.id.appointment_target_hours)).getText().toString());
    assertEquals("9/10", ((TextView) report.findViewById(R.id.report_satisfaction_synchrone_figure)).getText().toString());
    meeting.performClick();
    ViewGroup stack = (ViewGroup) report.getParent();
    // The click changes the stacking order inside the card's parent, with the report view moving
    // above the front view, and this is polled over frames rather than read right after the click.
    waitFor("the report on top", () -> stack.indexOfChild(report) > stack.indexOfChild(meeting.getFrontView()));

    HistoryCell project = card(a, "Suivi de projet");
    assertTrue(shows(project, "Projet : Refonte application mobile"));
    assertEquals(View.VISIBLE, project.findViewById(R.id.appointment_visio).getVisibility());
    card(a, "offre cloud");
    card(a, "Rappeler pour la proposition commerciale");
    card(a, "Fiche contact créée");
    // Both section headers, for upcoming and for finished items, must appear in the list's texts.
    List<String> all = texts(historyList(a));
    assertTrue(all.toString(), all.containsAll(List.of(a.getString(R.string.history_text_title_to_come),
        a.getString(R.string.history_text_title_terminated))));
  }

  @Test
  public void emptyHistoryStillGetsItsTabAfterAWarning() {
    ContactActivity a = openContact(4);
    // A contact with no history triggers an alert first, and the tab can only be reached after its
    // positive button is pressed.
    waitFor("the warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && ShadowDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    historyTab(a);
    List<String> all = texts(historyList(a));
    assertTrue(all.toString(), all.contains(a.getString(R.string.history_text_title_to_come)));
  }

  // ------------------------------------------------------------------ J29, J30

  @Test
  public void addCommentPostsItAndItsCardShows() {
    ContactActivity a = openContact(3);
    historyTab(a);
    // The count is taken before the empty save, so the later equality shows that the failed save
    // sent nothing.
    int before = server.records("comments").size();
    Fragment form = speedDial(a, "Commentaire");
    view(form, R.id.save_comment).performClick();
    // Saving with an empty editor puts the empty-text message in the error view and does not send
    // anything to the server.
    assertEquals(a.getString(R.string.empty_text_value), ((TextView) view(form, R.id.error)).getText().toString());
    assertEquals(before, server.records("comments").size());

    type(form, R.id.rich_text_editor, "<p>Souhaite un <b>point RH</b> en mars.</p>");
    view(form, R.id.save_comment).performClick();
    card(a, "Souhaite un point RH en mars.");
    JsonObject saved = last("comments");
    assertEquals("<p>Souhaite un <b>point RH</b> en mars.</p>", saved.get("text").getAsString());
    // The posted comment carries the id of the contact opened above, which is 3.
    assertEquals(3, saved.get("contact").getAsInt());
    assertEquals("Votre commentaire a été enregistré", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void editCommentPatchesItAndItsCardShowsTheNewText() {
    ContactActivity a = openContact(2);
    historyTab(a);
    // The modification action opens the comment form for this card, and the PATCH lands on the
    // comments record with id 2.
    Fragment form = tapCard(a, "Préfère être appelé le matin.", R.id.modification_history_button);
    type(form, R.id.rich_text_editor, "<p>Préfère être appelé l'après-midi.</p>");
    view(form, R.id.save_comment).performClick();
    card(a, "Préfère être appelé l'après-midi.");
    assertEquals("<p>Préfère être appelé l'après-midi.</p>", server.record("comments", 2).get("text").getAsString());
  }

  // ------------------------------------------------------------------ J31 - J34

  @Test
  public void addProjectMeetingPostsTheFormAndItsCardShows() {
    ContactActivity a = openContact(3);
    historyTab(a);
    Fragment form = speedDial(a, "Rendez-vous");
    // The attendee chips start with one chip, for the user.
    assertEquals(List.of("Jean Dupont"), texts(view(form, R.id.attendees_chip_group)));
    // Spinner positions are not the stored values: position 2 of the meeting type is sent as type
    // 5, and position 1 of the delivery mode as 2.
    select(view(form, R.id.select_meeting_type), 2);
    pickDateTime(view(form, R.id.tv_date_and_hour), 2027, 6, 15, 9, 30);
    ((TextView) view(form, R.id.eet_intitule)).setText("Lancement du projet RH");
    ((TextView) view(form, R.id.eet_description)).setText("Cadrage");
    ((TextView) view(form, R.id.eet_project_name)).setText("Portail RH");
    select(view(form, R.id.select_delivery_mode), 1);
    choose(view(form, R.id.consultant_auto_complete), "Hug");
    ((CompoundButton) view(form, R.id.invite_consultant)).setChecked(true);
    // Opening the location selector, filling in the visio URL and validating it makes the meeting
    // go out with location_type 4 and that URL.
    view(form, R.id.display_selected_location).performClick();
    ((TextView) view(form, R.id.eet_visio)).setText("https://visio.example/portail-rh");
    view(form, R.id.validate_address).performClick();
    view(form, R.id.save_meeting).performClick();

    card(a, "Lancement du projet RH");
    JsonObject m = last("appointments");
    assertEquals(3, m.get("contact").getAsInt());
    assertEquals(5, m.get("type").getAsInt());
    assertTrue(m.get("date_at").getAsString().startsWith("2027-06-15T09:30:00"));
    assertEquals("[1]", m.get("attendees").toString());
    assertEquals(4, m.get("location_type").getAsInt());
    assertEquals("https://visio.example/portail-rh", m.get("meeting_url").getAsString());
    assertEquals("Portail RH", m.get("project_name").getAsString());
    assertEquals(2, m.get("delivery_mode").getAsInt());
    // The consultant picked through the autocomplete is sent as the matricule of the chosen entry,
    // together with the invite flag set by the checkbox.
    assertEquals("C1001", m.get("consultant_matricule").getAsString());
    assertTrue(m.get("invite_consultant").getAsBoolean());
  }

  @Test
  public void editProjectMeetingOpensPrefilledPatchesAndKeepsTheStoredAgency() {
    ContactActivity a = openContact(1);
    historyTab(a);
    Fragment form = tapCard(a, "Suivi de projet", R.id.modification_history_appointment_button);
    assertEquals("Refonte application mobile", ((TextView) view(form, R.id.eet_project_name)).getText().toString());
    assertTrue(((CompoundButton) view(form, R.id.invite_consultant_change)).isChecked());
    assertEquals(List.of("Hugo Petit"), texts(view(form, R.id.consultant_chip_group_change)));
    ((TextView) view(form, R.id.intitule_title)).setText("Suivi du projet mobile à Lyon");
    view(form, R.id.display_selected_location).performClick();
    // Agency position 1 is sent as agency 2, and choosing an agency sets location_type to 3.
    select(view(form, R.id.spinner_synchrone_agencies), 1);
    view(form, R.id.save_meeting).performClick();
    waitForToast("Votre rendez-vous a été modifié avec succès");
    JsonObject m = server.record("appointments", 2);
    assertEquals("Suivi du projet mobile à Lyon", m.get("title").getAsString());
    assertEquals(3, m.get("location_type").getAsInt());
    assertEquals(2, m.get("agency").getAsInt());
    // The attendees were not touched in this form, so the stored list is sent back unchanged.
    assertEquals("[1,3]", m.get("attendees").toString());

    // Opened again, the form shows the stored agency and saving keeps it.
    form = tapCard(a, "Suivi du projet mobile à Lyon", R.id.modification_history_appointment_button);
    assertTrue(form instanceof AppointmentChangeFragment);
    assertEquals("Agence Lyon", ((Spinner) view(form, R.id.spinner_synchrone_agencies)).getSelectedItem());
    // The second save shows the same toast text as the first one, so waitForToast would match at
    // once; waiting for the toast count to grow ensures that the second PATCH has completed.
    int toasts = ShadowToast.shownToastCount();
    view(form, R.id.save_meeting).performClick();
    waitFor("the second PATCH", () -> ShadowToast.shownToastCount() > toasts);
    assertEquals(2, server.record("appointments", 2).get("agency").getAsInt());
  }

  @Test
  public void meetingCardReboundFromAMeetingWithAReportOpensItsDialog() {
    ContactActivity a = openContact(1);
    historyTab(a);
    HistoryCell withReport = card(a, "Premier rendez-vous");
    RecyclerView rv = historyList(a);
    // The view holder of the card with a report is bound again to the position of the other
    // meeting, the way recycling would reuse it. The click must then open the choose dialog for
    // that meeting rather than turn the card.
    rv.getAdapter().bindViewHolder(rv.getChildViewHolder(withReport), rv.getChildAdapterPosition(card(a, "Suivi de projet")));
    withReport.performClick();
    settle();
    assertTrue(a.getSupportFragmentManager().findFragmentByTag("chooseDialog") instanceof DialogFragment);
  }

  @Test
  public void deleteCancelledMeetingSendsDeleteAndToasts() {
    ContactActivity a = openContact(2);
    historyTab(a);
    HistoryCell cancelled = card(a, "Déjeuner de suivi");
    // The cancelled badge is what lets this card offer deletion.
    assertEquals(View.VISIBLE, cancelled.findViewById(R.id.appointment_cancelled).getVisibility());
    tapCard(a, "Déjeuner de suivi", R.id.deletion_history_appointment_button);
    waitForToast("Votre rendez-vous a été supprimé avec succès");
    // After the DELETE, the server no longer holds the record with id 4.
    assertNull(server.record("appointments", 4));
  }

  @Test
  public void joinMeetingOpensItsVisioLink() {
    ContactActivity a = openContact(1);
    historyTab(a);
    tapCard(a, "Suivi de projet", R.id.join_meeting_history_appointment_button);
    // The join action opens the meeting URL through an ACTION_VIEW intent.
    Intent view = started(Intent.ACTION_VIEW);
    assertEquals(Uri.parse("https://visio.example/maya-suivi"), view.getData());
  }

  // ------------------------------------------------------------------ J35 - J37

  @Test
  public void addReportWithAFilePostsItAndItShowsBehindItsMeeting() throws Exception {
    ContactActivity a = openContact(2);
    historyTab(a);
    Fragment form = tapCard(a, "Point client trimestriel", R.id.deletion_history_appointment_report_button);
    type(form, R.id.rich_text_editor_report, "<p>Renouvellement <b>confirmé</b>.</p>");
    // For the satisfaction spinners, position and value match: position 7 shows as 7/10 on the
    // report side, and position 6 is stored as 6.
    select(view(form, R.id.project_satisfaction), 7);
    select(view(form, R.id.synchrone_satisfaction), 6);
    pickFile(a, form);
    assertEquals("notes-point.txt", ((TextView) view(form, R.id.file_name)).getText().toString());
    view(form, R.id.save_report).performClick();

    HistoryCell meeting = card(a, "Renouvellement confirmé.");
    assertTrue(shows(meeting.getBackView(), "7/10"));
    JsonObject report = last("reports");
    assertEquals(3, report.get("appointment").getAsInt());
    // The report's files array holds the ids of records in files; their content is stored as
    // Base64 and is decoded here to compare it with the text that was picked.
    JsonObject file = server.record("files", report.getAsJsonArray("files").get(0).getAsInt());
    assertEquals("notes-point.txt", file.get("name").getAsString());
    assertEquals("Points vus : budget, planning.",
        new String(Base64.getDecoder().decode(file.get("content").getAsString()), StandardCharsets.UTF_8));
    // The synchrone satisfaction is stored on the appointment record with id 3, not on the report.
    assertEquals(6, server.record("appointments", 3).get("synchrone_satisfaction").getAsInt());
  }

  @Test
  public void editReportOpensPrefilledAndPatchesIt() {
    ContactActivity a = openContact(1);
    historyTab(a);
    Fragment form = editFirstReport(a);
    // The satisfaction spinner holds Integer items, so the prefilled selection is compared with
    // the number 8 and not with a string.
    assertEquals(8, ((Spinner) view(form, R.id.project_satisfaction_change)).getSelectedItem());
    assertEquals("compte-rendu-rdv.txt", ((TextView) view(form, R.id.file_name)).getText().toString());
    type(form, R.id.rich_text_editor_report, "<p>Deux développeurs <b>Kotlin</b> et un testeur.</p>");
    select(view(form, R.id.project_satisfaction_change), 6);
    view(form, R.id.save_report).performClick();

    card(a, "Deux développeurs Kotlin et un testeur.");
    assertEquals("<p>Deux développeurs <b>Kotlin</b> et un testeur.</p>", server.record("reports", 1).get("text").getAsString());
    // No new file was picked, so the PATCH keeps the report's existing file list.
    assertEquals("[1]", server.record("reports", 1).get("files").toString());
    assertEquals(6, server.record("appointments", 1).get("project_satisfaction").getAsInt());
  }

  @Test
  public void fileIconDownloadsTheFileAndOffersItToOpen() throws Exception {
    ContactActivity a = openContact(1);
    historyTab(a);
    // Tapping the file icon downloads the file into the app's external Downloads folder and then
    // offers it to other apps through a chooser.
    card(a, "Premier rendez-vous").getFrontView().findViewById(R.id.appointment_file_icon).performClick();
    Intent chooser = started(Intent.ACTION_CHOOSER);
    Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    // The read grant is needed because the viewing app opens a URI from the app's FileProvider,
    // which it could not read otherwise.
    assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    Uri uri = open.getData();
    assertEquals("fr.renvebex.maya.android.provider", uri.getAuthority());
    // The regex accepts any run of digits before the extension, so the check holds whatever number
    // the saved file name ends with.
    assertTrue(uri.getLastPathSegment(), uri.getLastPathSegment().matches("ordre-du-jour\\d*\\.txt"));
    File saved = new File(a.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), uri.getLastPathSegment());
    assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("Ordre du jour - premier"));
  }

  // ------------------------------------------------------------------ J38, J39

  @Test
  public void addReminderPostsItWithoutTheNeedWhoseChipWasRemoved() {
    ContactActivity a = openContact(5);
    historyTab(a);
    Fragment form = speedDial(a, "Rappel");
    assertEquals(List.of("Jean Dupont"), texts(view(form, R.id.reminder_chip_group_attendees)));
    select(view(form, R.id.select_reminder_type), 2);
    pickDateTime(view(form, R.id.tv_deadline), 2027, 3, 2, 14, 45);
    choose(view(form, R.id.eet_requirement), "Arch");
    ChipGroup needs = view(form, R.id.reminder_chip_group_requirement);
    assertEquals(List.of("Architecte Cloud"), texts(needs));
    ((Chip) needs.getChildAt(0)).performCloseIconClick();
    assertEquals(0, needs.getChildCount());
    ((TextView) view(form, R.id.eet_reminder_comment)).setText("Présenter l'offre cloud");
    view(form, R.id.save_reminder).performClick();

    card(a, "Présenter l'offre cloud");
    JsonObject r = last("reminders");
    assertEquals(5, r.get("contact").getAsInt());
    // Reminder type position 2 is sent as type 3.
    assertEquals(3, r.get("type").getAsInt());
    assertTrue(r.get("date_at").getAsString().startsWith("2027-03-02T14:45:00"));
    assertEquals("[1]", r.get("attendees").toString());
    assertFalse(r.has("need"));
    assertEquals("Votre rappel a été enregistré", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void editReminderOpensPrefilledPatchesItAndItsCardShowsTheChange() {
    ContactActivity a = openContact(2);
    historyTab(a);
    Fragment form = tapCard(a, "Jean Dupont, Luc Bernard", R.id.modification_history_button);
    // The stored type prefills position 1; choosing position 4 later sends type 5, and the card
    // then shows that type's label.
    assertEquals(1, ((Spinner) view(form, R.id.select_reminder_type)).getSelectedItemPosition());
    assertEquals(List.of("Jean Dupont", "Luc Bernard"), texts(view(form, R.id.reminder_chip_group_attendees)));
    select(view(form, R.id.select_reminder_type), 4);
    ((TextView) view(form, R.id.eet_reminder_comment)).setText("Relancer avec la proposition");
    view(form, R.id.save_reminder).performClick();

    HistoryCell reminder = card(a, "Relancer avec la proposition");
    assertTrue(shows(reminder, "Suivi de projet"));
    JsonObject r = server.record("reminders", 2);
    assertEquals(5, r.get("type").getAsInt());
    assertEquals("Relancer avec la proposition", r.get("comment").getAsString());
    assertEquals("[1,3]", r.get("attendees").toString());
  }

  @Test
  public void editReminderSavedWithoutItsNeedChipTakesTheNeedOff() {
    ContactActivity a = openContact(1);
    historyTab(a);
    Fragment form = tapCard(a, "Rappeler pour la proposition commerciale", R.id.modification_history_button);
    ChipGroup needs = view(form, R.id.reminder_chip_group_requirement);
    ((Chip) needs.getChildAt(0)).performCloseIconClick();
    view(form, R.id.save_reminder).performClick();
    waitForToast("Votre rappel a été modifié");
    JsonObject r = server.record("reminders", 1);
    // try/finally makes sure the need is restored on the shared server record even when the
    // assertion fails.
    try {
      assertTrue(r.get("need").isJsonNull());
    } finally {
      r.addProperty("need", 1); // other tests show this reminder with its need
    }
  }

  // ------------------------------------------------------------------ checks of the forms

  @Test
  public void meetingAndReminderFormsShowTheirErrorsAndSendNothing() {
    ContactActivity a = openContact(3);
    historyTab(a);
    // A meeting and a reminder sent first: the forms open again without their date and place.
    Fragment sent = speedDial(a, "Rendez-vous");
    pickDateTime(view(sent, R.id.tv_date_and_hour), 2027, 6, 15, 9, 30);
    ((TextView) view(sent, R.id.eet_intitule)).setText("Premier point");
    view(sent, R.id.display_selected_location).performClick();
    ((TextView) view(sent, R.id.eet_lieu)).setText("Salle A");
    view(sent, R.id.validate_address).performClick();
    view(sent, R.id.save_meeting).performClick();
    card(a, "Premier point");
    sent = speedDial(a, "Rappel");
    pickDateTime(view(sent, R.id.tv_deadline), 2027, 3, 2, 14, 45);
    ((TextView) view(sent, R.id.eet_reminder_comment)).setText("Premier rappel");
    view(sent, R.id.save_reminder).performClick();
    card(a, "Premier rappel");
    // The counts are taken after the two successful sends, so the failed attempts below are
    // measured against them.
    int meetings = server.records("appointments").size();
    int reminders = server.records("reminders").size();
    Fragment meeting = speedDial(a, "Rendez-vous");
    view(meeting, R.id.save_meeting).performClick();
    // An empty save shows both the date error and the place error and sends nothing.
    assertEquals(View.VISIBLE, view(meeting, R.id.tv_appointment_deadline_error).getVisibility());
    assertEquals(View.VISIBLE, view(meeting, R.id.tv_appointment_location_error).getVisibility());
    view(meeting, R.id.display_selected_location).performClick();
    ((TextView) view(meeting, R.id.eet_lieu)).setText("Salle B");
    view(meeting, R.id.validate_address).performClick();
    // Validating a typed address hides only the location error; the date error stays as it was.
    assertEquals(View.GONE, view(meeting, R.id.tv_appointment_location_error).getVisibility());
    // The meeting form is closed before the reminder form is opened from the speed dial.
    view(meeting, R.id.close_add_meeting).performClick();
    settle();
    Fragment reminder = speedDial(a, "Rappel");
    view(reminder, R.id.save_reminder).performClick();
    assertEquals(View.VISIBLE, view(reminder, R.id.tv_reminder_deadline_error).getVisibility());
    // One more frame runs before counting, so a request the failed save might have started would
    // have had time to reach the server.
    settle();
    assertEquals(meetings, server.records("appointments").size());
    assertEquals(reminders, server.records("reminders").size());
  }

  // ------------------------------------------------------------------ project meeting card

  @Test
  public void projectMeetingCardShowsItsConsultant() {
    ContactActivity a = openContact(1);
    historyTab(a);
    assertTrue(shows(card(a, "Suivi de projet"), "Consultant : Hugo Petit"));
  }

  // ------------------------------------------------------------------ pauses and edits

  @Test
  public void addMeetingKeepsItsFormAcrossAPauseAndTakesTheAgencyPickedAfter() {
    ContactActivity a = openContact(3);
    historyTab(a);
    Fragment form = speedDial(a, "Rendez-vous");
    pickDateTime(view(form, R.id.tv_date_and_hour), 2027, 6, 15, 9, 30);
    ((TextView) view(form, R.id.eet_intitule)).setText("Visite de l'agence");
    view(form, R.id.display_selected_location).performClick();
    select(view(form, R.id.spinner_synchrone_agencies), 1);
    // The screen is paused and resumed between two agency picks, to check that the form and its
    // location selector still work afterwards.
    controller.pause().resume();
    view(form, R.id.display_selected_location).performClick();
    // Agency position 2 shows the Nantes agency and is sent as agency 3, replacing the pick made
    // before the pause.
    select(view(form, R.id.spinner_synchrone_agencies), 2);
    assertTrue(shows(view(form, R.id.display_selected_location), "Nantes"));
    view(form, R.id.save_meeting).performClick();
    card(a, "Visite de l'agence");
    JsonObject m = last("appointments");
    assertEquals("[1]", m.get("attendees").toString());
    assertEquals(3, m.get("location_type").getAsInt());
    assertEquals(3, m.get("agency").getAsInt());
  }

  @Test
  public void remindersKeepTheirCommentAndAttendeesAcrossAPause() {
    ContactActivity a = openContact(2);
    historyTab(a);
    Fragment form = speedDial(a, "Rappel");
    pickDateTime(view(form, R.id.tv_deadline), 2027, 3, 2, 14, 45);
    ((TextView) view(form, R.id.eet_reminder_comment)).setText("Relancer après la pause");
    controller.pause().resume();
    view(form, R.id.save_reminder).performClick();
    card(a, "Relancer après la pause");
    // The default attendee list, holding only id 1, survives the pause.
    assertEquals("[1]", last("reminders").get("attendees").toString());

    form = tapCard(a, "Jean Dupont, Luc Bernard", R.id.modification_history_button);
    ((TextView) view(form, R.id.eet_reminder_comment)).setText("Rappeler jeudi");
    controller.pause().resume();
    view(form, R.id.save_reminder).performClick();
    card(a, "Rappeler jeudi");
    assertEquals("[1,3]", server.record("reminders", 2).get("attendees").toString());
  }

  @Test
  public void addReportTakesAFileWhoseSizeThePickerDoesNotKnow() throws Exception {
    ContactActivity a = openContact(1);
    historyTab(a);
    Fragment form = tapCard(a, "Suivi de projet", R.id.deletion_history_appointment_report_button);
    // The static flag also affects later tests, so it is reset in a finally block even if the pick
    // fails.
    PickedDocument.sizeKnown = false;
    try {
      pickFile(a, form);
    } finally {
      PickedDocument.sizeKnown = true;
    }
    assertEquals("notes-point.txt", ((TextView) view(form, R.id.file_name)).getText().toString());
  }

  @Test
  public void editMeetingShowsAPickedDateSavesATypedPlaceAndHidesTheConsultantInput() {
    ContactActivity a = openContact(1);
    historyTab(a);
    Fragment form = tapCard(a, "Suivi de projet", R.id.modification_history_appointment_button);
    // The edit form hides the consultant input once it has filled the consultant chips, which may
    // take more than one frame, so the hiding is polled.
    waitFor("the consultant input to hide", () -> view(form, R.id.textInputLayout_change).getVisibility() == View.GONE);
    view(form, R.id.tv_date).performClick();
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Month index 1 is the second month. After the date is confirmed, the time dialog is
    // cancelled, so the field keeps the stored time: day 3, month 2, at 14:30.
    date.updateDate(2027, 1, 3);
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    ShadowDialog.getLatestDialog().cancel();
    settle();
    assertEquals("3/2/2027 à 14:30", ((TextView) view(form, R.id.tv_date)).getText().toString());
    view(form, R.id.display_selected_location).performClick();
    ((TextView) view(form, R.id.eet_lieu)).setText("12 rue de la Paix, Paris");
    view(form, R.id.validate_address).performClick();
    view(form, R.id.save_meeting).performClick();
    waitForToast("Votre rendez-vous a été modifié avec succès");
    JsonObject m = server.record("appointments", 2);
    assertTrue(m.get("date_at").getAsString().startsWith("2027-02-03T14:30"));
    // A typed address is sent as location_type 2, with the text in other_address.
    assertEquals(2, m.get("location_type").getAsInt());
    assertEquals("12 rue de la Paix, Paris", m.get("other_address").getAsString());
  }

  /**
   * The document picker's side: the file the test picks, with the name and size a picker gives
   * (the app's own FileProvider keeps its roots across tests, so it is left to J37).
   */
  public static class PickedDocument extends android.content.ContentProvider {
    /**
     * Both fields are static because Robolectric creates its own provider instance, which the test
     * cannot reach; pickFile sets file before the URI is returned.
     */
    static File file;
    static boolean sizeKnown = true;

    @Override public boolean onCreate() {
      return true;
    }

    @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
      // The projection, selection and sort arguments are ignored: every query returns one row with
      // the display name and the size.
      android.database.MatrixCursor c = new android.database.MatrixCursor(
          new String[] {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
      // When sizeKnown is false, the SIZE cell is null, which is what a picker gives for a file
      // whose length it does not know.
      c.addRow(new Object[] {file.getName(), sizeKnown ? file.length() : null});
      return c;
    }

    @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // The file is always opened read-only, whatever mode or URI is asked for, so only reading is
      // supported.
      return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) {
      // Every URI reports text/plain, which matches the text file pickFile writes.
      return "text/plain";
    }

    @Override public Uri insert(Uri uri, android.content.ContentValues v) {
      // Writes are not supported: insert returns null, and delete and update report zero rows.
      return null;
    }

    @Override public int delete(Uri uri, String s, String[] a) {
      return 0;
    }

    @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) {
      return 0;
    }
  }
}
