package fr.renvebex.maya.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Every layout inflates and binds: each view its binding class looks up is there, of its type; and at
 * phone width (480 px) each visible button, text field, spinner or image a user taps has a size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutsTest extends AppTest {
  /** Images Picasso fills from the network (no host here): they take the picture's size. */
  private static final Set<String> LOADED = Set.of("item_contact_logo", "item_requirement_logo__company", "item_identity_photo", "identity_company_logo");

  @Test
  public void everyBindingInflatesItsLayoutAndShowsWhatAUserTaps() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app(), R.style.Theme_Maya));
    File[] files = new File("src/main/java/fr/renvebex/maya/android/databinding").listFiles();
    List<String> squeezed = new ArrayList<>();
    for (File f : files) {
      String name = "fr.renvebex.maya.android.databinding." + f.getName().replace(".java", "");
      ViewBinding b = (ViewBinding) Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
      View root = b.getRoot();
      assertNotNull(name, root);
      root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
      String layout = f.getName().replace("Binding.java", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
      collectSqueezed(layout, root, squeezed);
    }
    assertEquals(50, files.length);
    assertTrue("0 px wide or high: " + squeezed, squeezed.isEmpty());
  }

  private static void collectSqueezed(String layout, View v, List<String> out) {
    if (v.getVisibility() != View.VISIBLE) return;
    boolean tapped = v instanceof Button || v instanceof EditText || v instanceof Spinner || v instanceof ImageView;
    String id = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    if (tapped && !LOADED.contains(id) && (v.getWidth() == 0 || v.getHeight() == 0)) out.add(layout + ":" + id);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectSqueezed(layout, ((ViewGroup) v).getChildAt(i), out);
    }
  }
}
