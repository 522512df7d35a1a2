package fr.renvebex.maya.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import apistub.ApiStubServer;
import com.google.android.material.card.MaterialCardView;
import fr.renvebex.maya.android.data.need.Requirement;
import fr.renvebex.maya.android.database.AppDatabase;
import fr.renvebex.maya.android.home.HomeActivity;
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance;
import fr.renvebex.maya.android.requirement.RequirementActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The need screen (J42-J46): details, candidates, go / no-go, add a person, decided list. */
public class RequirementTest extends AppTest {

  /** Each test decides on the seeded candidates: it starts from the seed. */
  @Before
  public void freshServer() throws Exception {
    server.stop();
    server = ApiStubServer.start(0, new File("stubs/apistub/seed.json"), false);
    MayaNewRetrofitInstance.INSTANCE.setBase_url("http://127.0.0.1:" + server.port());
  }

  /** Logs in and returns the synced need, as Home hands it to navigateToRequirement. */
  static Requirement syncedNeed(int id) {
    SessionTest.logIn(false);
    continuePastSecurityWarnings();
    return stored(id, r -> true);
  }

  /** The need as Room holds it, once its contacts are linked and it matches the condition. */
  static Requirement stored(int id, Predicate<Requirement> condition) {
    AppDatabase db = SessionTest.db();
    Requirement[] need = {null};
    waitUntil("need " + id + " and its contacts in Room", () -> {
      for (Requirement r : db.requirementDao().getAll().blockingGet()) if (r.getId() == id && condition.test(r)) need[0] = r;
      return need[0] != null && !db.contactNeedDao().getContactsForRequirement(id).blockingGet().isEmpty();
    });
    db.close();
    return need[0];
  }

  /** Opens the need screen as HomePresenter.navigateToRequirement does and waits for its candidates. */
  static RequirementActivity show(Requirement need) {
    RequirementActivity a = open(new Intent(app(), RequirementActivity.class).putExtra("requirement", need));
    waitUntil("the waiting candidates", () -> text(a.getWindow().getDecorView(), R.id.workflow).equals(a.getString(R.string.workflow_message)));
    return a;
  }

  static RecyclerView waiting(RequirementActivity a) {
    return a.findViewById(R.id.requirement_recycler_view);
  }

  /** The row of a list at that position, scrolled to and laid out as on a screen. */
  static View row(RecyclerView rv, int i) {
    rv.scrollToPosition(i);
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 2000);
    return rv.findViewHolderForAdapterPosition(i).itemView;
  }

  static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  /** The decided list as shown: "GO Bruno Carré green", or the empty message. */
  static List<String> decided(RequirementActivity a) {
    List<String> out = new ArrayList<>();
    TextView empty = a.findViewById(R.id.empty_go_no_go_tv);
    if (empty.getVisibility() == View.VISIBLE) out.add(empty.getText().toString());
    RecyclerView rv = a.findViewById(R.id.gonogovalidated_recycler_view);
    if (rv.getVisibility() != View.VISIBLE) return out;
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      View v = row(rv, i);
      int c = ((MaterialCardView) v).getCardBackgroundColor().getDefaultColor();
      out.add(text(v, R.id.go_no_go_button) + " " + text(v, R.id.go_no_go_name) + " " + text(v, R.id.go_no_go_last_name)
          + (c == a.getColor(R.color.template_dark_green) ? " green" : c == a.getColor(R.color.template_brick) ? " brick" : ""));
    }
    return out;
  }

  /** Long-presses go or no-go on a waiting row, then long-presses the confirmation; returns its name. */
  static String decide(RequirementActivity a, int i, int button, int confirm, int name) {
    row(waiting(a), i).findViewById(button).performLongClick();
    waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog().findViewById(confirm) != null);
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    String who = text(dialog, name);
    dialog.findViewById(confirm).performLongClick();
    return who;
  }

  static String go(RequirementActivity a, int i) {
    return decide(a, i, R.id.requirement_dialog_positive, R.id.go_requirement_confirmation, R.id.go_requirement_candidate_name);
  }

  static String noGo(RequirementActivity a, int i) {
    return decide(a, i, R.id.requirement_dialog_negative, R.id.no_go_requirement_confirmation, R.id.no_go_requirement_candidate_name);
  }

  static void waitStatus(int candidate, int status) {
    waitUntil("candidate " + candidate + " in status " + status, () -> server.record("candidates", candidate).get("status").getAsInt() == status);
  }

  @Test
  public void viewNeedShowsDetailsAndCandidates() {
    RequirementActivity a = show(syncedNeed(1));
    TextView function = a.findViewById(R.id.requirement_function);
    waitUntil("contacts, functions and expertises", () -> function.getText().length() > 0
        && text(a.getWindow().getDecorView(), R.id.requirement_expertise).length() > 0
        && text(a.getWindow().getDecorView(), R.id.requirement_contact).startsWith("Éloïse"));
    View screen = a.getWindow().getDecorView();
    assertEquals(Arrays.asList("000001", "Développeur Kotlin Android", "x2", "31/03/2027", "Contact", "Éloïse Moreau ",
        "Chef de projet", "Kotlin"), Arrays.asList(text(screen, R.id.requirement_activity_id),
        text(screen, R.id.requirement_activity_title), text(screen, R.id.candidate_needed), text(screen, R.id.requirement_deadline),
        text(screen, R.id.label_requirement_contact), text(screen, R.id.requirement_contact),
        function.getText().toString(), text(screen, R.id.requirement_expertise)));
    assertEquals(1, function.getMaxLines());
    function.performClick();
    assertEquals(5, function.getMaxLines());
    assertEquals(View.VISIBLE, a.findViewById(R.id.need_transformable_logo).getVisibility());
    assertEquals(a.getString(R.string.workflow_message), text(screen, R.id.workflow));
    View alice = row(waiting(a), 0);
    assertEquals("Alice Fontaine 10/01/2027", text(alice, R.id.requirement_candidate_name) + " " + text(alice, R.id.requirement_presentation_date));
    View david = row(waiting(a), 1);
    assertEquals("David Noël Aucune date", text(david, R.id.requirement_candidate_name) + " " + text(david, R.id.requirement_presentation_date));
    a.findViewById(R.id.requirement_fab).performClick();
    assertEquals(Arrays.asList("GO Bruno Carré green", "NO GO Chloé Dubois brick"), decided(a));
  }

  @Test
  public void goMovesTheCandidateToTheDecidedList() {
    RequirementActivity a = show(syncedNeed(1));
    row(waiting(a), 0).findViewById(R.id.requirement_dialog_positive).performClick();
    assertEquals("Merci de faire un appuie long pour valider", ShadowToast.getTextOfLatestToast());
    assertEquals(2, server.record("candidates", 1).get("status").getAsInt());
    assertEquals("Alice Fontaine", go(a, 0));
    waitStatus(1, 4);
    waitUntil("Alice out of the waiting list", () -> waiting(a).getAdapter().getItemCount() == 1);
    assertEquals("David Noël", text(row(waiting(a), 0), R.id.requirement_candidate_name));
    assertEquals(Arrays.asList("GO Alice Fontaine green", "GO Bruno Carré green"), decided(a));
  }

  /** The second decision acts on the row the user sees, after the first one left the list. */
  @Test
  public void noGoThenGoActOnTheRightCandidates() {
    RequirementActivity a = show(syncedNeed(1));
    row(waiting(a), 1); // the user swipes to David and back
    row(waiting(a), 0).findViewById(R.id.requirement_dialog_negative).performClick();
    assertEquals("Merci de faire un appuie long pour refuser", ShadowToast.getTextOfLatestToast());
    assertEquals("Alice Fontaine", noGo(a, 0));
    waitStatus(1, 5);
    waitUntil("Alice out of the waiting list", () -> waiting(a).getAdapter().getItemCount() == 1);
    assertEquals("David Noël", go(a, 0));
    waitStatus(4, 4);
    waitUntil("David out of the waiting list", () -> waiting(a).getAdapter().getItemCount() == 0);
    assertEquals(5, server.record("candidates", 1).get("status").getAsInt());
    a.findViewById(R.id.requirement_fab).performClick();
    assertEquals(Arrays.asList("GO David Noël green", "GO Bruno Carré green", "NO GO Chloé Dubois brick",
        "NO GO Alice Fontaine brick"), decided(a));
  }

  @Test
  public void addPersonToFilledNeed() {
    RequirementActivity a = show(syncedNeed(1));
    go(a, 0);
    waitUntil("the need filled dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.add_people_to_requirement_button) != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.add_people_to_requirement_button).performClick();
    waitUntil("3 resources on the server", () -> server.record("needs", 1).get("resources_required").getAsInt() == 3);
    waitUntil("x3 on screen", () -> text(a.getWindow().getDecorView(), R.id.candidate_needed).equals("x3"));
    assertEquals("Besoin mis à jour", ShadowToast.getTextOfLatestToast());
    assertTrue(server.record("needs", 1).get("opened").getAsBoolean());

    // The need as now stored, handed over closed: the app sends opened=false, the reply says so too,
    // and the screen goes back to the needs list.
    Requirement need = stored(1, r -> r.getResources_required() == 3);
    need.setOpened(false);
    RequirementActivity b = show(need);
    go(b, 0); // David: 3 go for 3 resources
    waitUntil("the need filled dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.add_people_to_requirement_button) != null
        && ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(R.id.add_people_to_requirement_button).performClick();
    Intent home = SessionTest.nextStartedOf(HomeActivity.class);
    assertFalse(home.getBooleanExtra("displayContact", true));
    assertFalse(server.record("needs", 1).get("opened").getAsBoolean());
  }

  @Test
  public void fabTogglesDecidedListBetweenAllAndGoOnly() {
    RequirementActivity a = show(syncedNeed(1));
    View fab = a.findViewById(R.id.requirement_fab);
    assertEquals(Arrays.asList("GO Bruno Carré green"), decided(a));
    fab.performClick();
    assertEquals(Arrays.asList("GO Bruno Carré green", "NO GO Chloé Dubois brick"), decided(a));
    fab.performClick();
    assertEquals(Arrays.asList("GO Bruno Carré green"), decided(a));

    RequirementActivity b = show(stored(2, r -> true)); // no go, one no-go
    View fabB = b.findViewById(R.id.requirement_fab);
    assertEquals(Arrays.asList("Aucun candidat n'a été validé pour ce besoin"), decided(b));
    fabB.performClick();
    assertEquals(Arrays.asList("NO GO Fabien Roy brick"), decided(b));
    fabB.performClick();
    assertEquals(Arrays.asList("Aucun candidat n'a été validé pour ce besoin"), decided(b));
  }
}
