/*
 * Binds the requirement_auto_complete layout, a LinearLayout root holding a single text view for a
 * requirement name. Both inflate overloads end in bind, which requires that one child to exist.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class RequirementAutoCompleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView requirementNameAutocomplete;

  public RequirementAutoCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requirementNameAutocomplete) {
    this.rootView = rootView;
    this.requirementNameAutocomplete = requirementNameAutocomplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequirementAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequirementAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.requirement_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequirementAutoCompleteBinding bind(@NonNull View rootView) {
    // With only one required child, the lookup is checked inline instead of through a labeled
    // block. The id is named directly in the error.
    TextView requirementNameAutocomplete = ViewBindings.findChildViewById(rootView, R.id.requirement_name_autocomplete);
    if (requirementNameAutocomplete == null) {
      String missingId = rootView.getResources().getResourceName(R.id.requirement_name_autocomplete);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new RequirementAutoCompleteBinding((LinearLayout) rootView, requirementNameAutocomplete);
  }
}
