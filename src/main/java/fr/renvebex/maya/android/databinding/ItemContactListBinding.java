/*
 * Binds the item_contact_list layout, exposing nine child views of a MaterialCardView: text
 * fields, two images and a FrameLayout. inflate creates the tree from the layout resource and
 * hands its root to bind, which looks up the nine ids one by one and builds the binding only if
 * all exist. A missing id ends the lookups and raises a NullPointerException carrying that id's
 * resource name. Because every field is final and non-null once built, callers can use any of them
 * without null checks.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

public final class ItemContactListBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView contactJob;

  @NonNull
  public final TextView itemBuyerIcon;

  @NonNull
  public final TextView itemContactCompany;

  @NonNull
  public final ImageView itemContactLogo;

  @NonNull
  public final TextView itemContactName;

  @NonNull
  public final TextView itemVipIcon;

  @NonNull
  public final ImageView rankMedal;

  /**
   * A FrameLayout rather than a TextView, so callers work with it as a container or background,
   * not as text.
   */
  @NonNull
  public final FrameLayout vipBackground;

  @NonNull
  public final TextView vipText;

  /**
   * Takes the views in the same order bind finds them; the arguments are stored without being
   * checked.
   */
  public ItemContactListBinding(@NonNull MaterialCardView rootView, @NonNull TextView contactJob,
      @NonNull TextView itemBuyerIcon, @NonNull TextView itemContactCompany,
      @NonNull ImageView itemContactLogo, @NonNull TextView itemContactName,
      @NonNull TextView itemVipIcon, @NonNull ImageView rankMedal,
      @NonNull FrameLayout vipBackground,
      @NonNull TextView vipText) {
    this.rootView = rootView;
    this.contactJob = contactJob;
    this.itemBuyerIcon = itemBuyerIcon;
    this.itemContactCompany = itemContactCompany;
    this.itemContactLogo = itemContactLogo;
    this.itemContactName = itemContactName;
    this.itemVipIcon = itemVipIcon;
    this.rankMedal = rankMedal;
    this.vipBackground = vipBackground;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving layout params unset until the card is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the card; the parent, if any, only
    // provides layout params at this step.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      // Attaching after inflation requires a non-null parent; passing null with true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is cast to the local variable's type on
   * assignment; a layout view of a different class than declared fails with ClassCastException.
   */
  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and only the first gap is reported: if both contact_job and
    // vip_text were absent, the message would name contact_job.
    missingId: {
      id = R.id.contact_job;
      TextView contactJob = ViewBindings.findChildViewById(rootView, id);
      if (contactJob == null) {
        break missingId;
      }

      id = R.id.item_buyer_icon;
      TextView itemBuyerIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyerIcon == null) {
        break missingId;
      }

      id = R.id.item_contact_company;
      TextView itemContactCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemContactCompany == null) {
        break missingId;
      }

      id = R.id.item_contact_logo;
      ImageView itemContactLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemContactLogo == null) {
        break missingId;
      }

      id = R.id.item_contact_name;
      TextView itemContactName = ViewBindings.findChildViewById(rootView, id);
      if (itemContactName == null) {
        break missingId;
      }

      id = R.id.item_vip_icon;
      TextView itemVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVipIcon == null) {
        break missingId;
      }

      id = R.id.rank_medal;
      ImageView rankMedal = ViewBindings.findChildViewById(rootView, id);
      if (rankMedal == null) {
        break missingId;
      }

      id = R.id.vip_background;
      FrameLayout vipBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      id = R.id.vip_text;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast to MaterialCardView and becomes the binding's
      // root view.
      return new ItemContactListBinding((MaterialCardView) rootView, contactJob, itemBuyerIcon,
          itemContactCompany, itemContactLogo, itemContactName, itemVipIcon, rankMedal,
          vipBackground, vipText);
    }
    // getResourceName expands the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
