/*
 * Binds the item_go_no_go_list layout, a MaterialCardView root holding a button and two text
 * views. inflate builds the tree and calls bind, which finds the three children by id and reuses
 * the root itself as the go_no_go_cardview reference. The first child that cannot be found stops
 * bind with a NullPointerException naming its id.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class ItemGoNoGoListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton goNoGoButton;

  /**
   * Same object as rootView; the layout gives its root card this id, so both fields point to one
   * view.
   */
  @NonNull
  public final MaterialCardView goNoGoCardview;

  @NonNull
  public final TextView goNoGoLastName;

  @NonNull
  public final TextView goNoGoName;

  public ItemGoNoGoListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton goNoGoButton, @NonNull MaterialCardView goNoGoCardview,
      @NonNull TextView goNoGoLastName, @NonNull TextView goNoGoName) {
    this.rootView = rootView;
    this.goNoGoButton = goNoGoButton;
    this.goNoGoCardview = goNoGoCardview;
    this.goNoGoLastName = goNoGoLastName;
    this.goNoGoName = goNoGoName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoNoGoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoNoGoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the returned view; attaching happens next if asked.
    View root = inflater.inflate(R.layout.item_go_no_go_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoNoGoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.go_no_go_button;
      AppCompatButton goNoGoButton = ViewBindings.findChildViewById(rootView, id);
      if (goNoGoButton == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, because findChildViewById searches only below
      // the root and would not match the root's own id.
      MaterialCardView goNoGoCardview = (MaterialCardView) rootView;

      id = R.id.go_no_go_last_name;
      TextView goNoGoLastName = ViewBindings.findChildViewById(rootView, id);
      if (goNoGoLastName == null) {
        break missingId;
      }

      id = R.id.go_no_go_name;
      TextView goNoGoName = ViewBindings.findChildViewById(rootView, id);
      if (goNoGoName == null) {
        break missingId;
      }

      // The same card is passed twice, once as the root and once as the named card view.
      return new ItemGoNoGoListBinding(goNoGoCardview, goNoGoButton, goNoGoCardview,
          goNoGoLastName, goNoGoName);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
