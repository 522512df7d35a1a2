/*
 * Binds the alert_action_requirement_fill layout, whose root is a MaterialCardView holding three
 * TextViews. inflate creates the tree and hands it to bind, which resolves the three ids in
 * alphabetical order. bind throws a NullPointerException naming the first absent id. Otherwise it
 * casts the root to MaterialCardView and builds the holder exposed through the final fields and
 * getRoot.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class AlertActionRequirementFillBinding implements ViewBinding {
  /**
   * Root typed as MaterialCardView, unlike the ConstraintLayout roots of the other alert bindings;
   * getRoot returns it with this type.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView addPeopleToRequirementButton;

  @NonNull
  public final TextView closeRequirementButton;

  @NonNull
  public final TextView requirementFillId;

  public AlertActionRequirementFillBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView addPeopleToRequirementButton, @NonNull TextView closeRequirementButton,
      @NonNull TextView requirementFillId) {
    this.rootView = rootView;
    this.addPeopleToRequirementButton = addPeopleToRequirementButton;
    this.closeRequirementButton = closeRequirementButton;
    this.requirementFillId = requirementFillId;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionRequirementFillBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionRequirementFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the MaterialCardView that bind casts; attaching is
    // done by addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.alert_action_requirement_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionRequirementFillBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_people_to_requirement_button;
      TextView addPeopleToRequirementButton = ViewBindings.findChildViewById(rootView, id);
      if (addPeopleToRequirementButton == null) {
        break missingId;
      }

      id = R.id.close_requirement_button;
      TextView closeRequirementButton = ViewBindings.findChildViewById(rootView, id);
      if (closeRequirementButton == null) {
        break missingId;
      }

      id = R.id.requirement_fill_id;
      TextView requirementFillId = ViewBindings.findChildViewById(rootView, id);
      if (requirementFillId == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a tree with these ids but a root that is not
      // a MaterialCardView throws ClassCastException here.
      return new AlertActionRequirementFillBinding((MaterialCardView) rootView,
          addPeopleToRequirementButton, closeRequirementButton, requirementFillId);
    }
    // For example "fr.renvebex.maya.android:id/requirement_fill_id" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
