package fr.renvebex.maya.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import org.junit.Test;

/** Every layout inflates and binds: each view its binding class looks up is there, of its type. */
public class LayoutsTest extends AppTest {
  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app(), R.style.Theme_Maya));
    File[] files = new File("src/main/java/fr/renvebex/maya/android/databinding").listFiles();
    int count = 0;
    for (File f : files) {
      String name = "fr.renvebex.maya.android.databinding." + f.getName().replace(".java", "");
      ViewBinding b = (ViewBinding) Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
      assertNotNull(name, b.getRoot());
      count++;
    }
    assertEquals(50, count);
  }
}
