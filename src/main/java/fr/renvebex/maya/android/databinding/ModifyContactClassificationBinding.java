/*
 * Wraps the modify_contact_classification layout. Its ConstraintLayout root holds two Switch views
 * with their TextViews, two title TextViews, a RadioGroup, two RadioButton views and a save
 * Button. inflate builds the tree and always passes it to bind. bind resolves the ten children by
 * id one after another, throws a NullPointerException with the resource name of the first one
 * missing, and casts the root only once all are found. The bound views are exposed as final public
 * fields, and getRoot returns the ConstraintLayout.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

public final class ModifyContactClassificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The view under buyer_switch must be an android.widget.Switch or a subclass. The generic lookup
   * result is cast on assignment, so any other type throws ClassCastException.
   */
  @NonNull
  public final Switch buyerSwitch;

  @NonNull
  public final TextView buyerTv;

  @NonNull
  public final Switch clientSwitch;

  @NonNull
  public final TextView clientTv;

  @NonNull
  public final TextView contactTypeTitle;

  @NonNull
  public final TextView dgClassificationTitle;

  @NonNull
  public final RadioButton otherRadioBtn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button saveClassificationButton;

  @NonNull
  public final RadioButton vipRadioBtn;

  /**
   * Takes the views as given with no null checks; bind is the path that guarantees each one was
   * found.
   */
  public ModifyContactClassificationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Switch buyerSwitch, @NonNull TextView buyerTv, @NonNull Switch clientSwitch,
      @NonNull TextView clientTv, @NonNull TextView contactTypeTitle,
      @NonNull TextView dgClassificationTitle, @NonNull RadioButton otherRadioBtn,
      @NonNull RadioGroup radioGroup, @NonNull Button saveClassificationButton,
      @NonNull RadioButton vipRadioBtn) {
    this.rootLayout = rootLayout;
    this.buyerSwitch = buyerSwitch;
    this.buyerTv = buyerTv;
    this.clientSwitch = clientSwitch;
    this.clientTv = clientTv;
    this.contactTypeTitle = contactTypeTitle;
    this.dgClassificationTitle = dgClassificationTitle;
    this.otherRadioBtn = otherRadioBtn;
    this.radioGroup = radioGroup;
    this.saveClassificationButton = saveClassificationButton;
    this.vipRadioBtn = vipRadioBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModifyContactClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyContactClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets it supply LayoutParams while the add, if requested, is
    // done once below.
    View root = inflater.inflate(R.layout.modify_contact_classification, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyContactClassificationBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buyer_switch;
      Switch buyerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buyerSwitch == null) {
        break missingId;
      }

      id = R.id.buyer_tv;
      TextView buyerTv = ViewBindings.findChildViewById(rootView, id);
      if (buyerTv == null) {
        break missingId;
      }

      id = R.id.client_switch;
      Switch clientSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clientSwitch == null) {
        break missingId;
      }

      id = R.id.client_tv;
      TextView clientTv = ViewBindings.findChildViewById(rootView, id);
      if (clientTv == null) {
        break missingId;
      }

      id = R.id.contact_type_title;
      TextView contactTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeTitle == null) {
        break missingId;
      }

      id = R.id.dg_classification_title;
      TextView dgClassificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgClassificationTitle == null) {
        break missingId;
      }

      // otherRadioBtn is checked before radioGroup, and vipRadioBtn is checked last, so this
      // order, not the screen order, decides which id is reported when several are missing.
      id = R.id.other_radio_btn;
      RadioButton otherRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherRadioBtn == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.save_classification_button;
      Button saveClassificationButton = ViewBindings.findChildViewById(rootView, id);
      if (saveClassificationButton == null) {
        break missingId;
      }

      // Example: a layout lacking only vip_radio_btn passes nine lookups and then throws with a
      // message ending in id/vip_radio_btn.
      id = R.id.vip_radio_btn;
      RadioButton vipRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipRadioBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found, so a root of another type
      // gives ClassCastException rather than the missing-view message.
      return new ModifyContactClassificationBinding((ConstraintLayout) rootView, buyerSwitch,
          buyerTv, clientSwitch, clientTv, contactTypeTitle, dgClassificationTitle, otherRadioBtn,
          radioGroup, saveClassificationButton, vipRadioBtn);
    }
    // getResourceName maps the int id back to its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
