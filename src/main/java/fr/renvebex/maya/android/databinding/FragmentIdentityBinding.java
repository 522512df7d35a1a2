/*
 * Binds the views of the fragment_identity layout to typed public fields, so callers never look
 * them up by ID themselves. Both inflate overloads build the view tree from
 * R.layout.fragment_identity and pass its root to bind. bind looks up forty-one child IDs in a
 * fixed order and throws on the first one that is absent. It calls the constructor only when every
 * lookup succeeds, so a returned instance has all fields set. Callers that already hold the
 * inflated tree can call bind directly, and getRoot hands back the root ScrollView.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.renvebex.maya.android.R;

/**
 * Every field is public and final and is set once by the constructor, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class FragmentIdentityBinding implements ViewBinding {
  /**
   * Layout root, and the value getRoot returns. bind casts the view it receives to ScrollView to
   * fill this field, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView addressHolder;

  @NonNull
  public final TextView department;

  @NonNull
  public final ImageView departmentModifyBtn;

  @NonNull
  public final TextView descriptionContactHeader;

  @NonNull
  public final ImageView descriptionModifyBtn;

  @NonNull
  public final WebView detailDescriptionContact;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView expertisesContactHeader;

  @NonNull
  public final ImageView expertisesModifyBtn;

  @NonNull
  public final TextView expertisesTv;

  @NonNull
  public final TextView functionsTv;

  @NonNull
  public final TextView group;

  @NonNull
  public final MaterialCardView identityCardView;

  @NonNull
  public final FrameLayout identityCompanyFrame;

  @NonNull
  public final TextView identityCompanyFrameInitial;

  @NonNull
  public final ImageView identityCompanyLogo;

  @NonNull
  public final MaterialCardView identityDescriptionCardView;

  @NonNull
  public final MaterialCardView identityExpertiseCardView;

  @NonNull
  public final LinearLayout identityLinearLayoutPhoneNumbers;

  @NonNull
  public final RecyclerView identityRecyclerView;

  @NonNull
  public final MaterialCardView identityRequirementCardView;

  @NonNull
  public final AppCompatImageView itemIdentityPhoto;

  @NonNull
  public final TextView linkedin;

  @NonNull
  public final ProgressBar loadHistory;

  @NonNull
  public final TextView mail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView office;

  /**
   * phoneNumberContainer0 through phoneNumberContainer4 are five separate required fields rather
   * than an array. bind fails unless the layout has all five IDs, and code that picks one by index
   * must map the index to a field itself.
   */
  @NonNull
  public final TextView phoneNumberContainer0;

  @NonNull
  public final TextView phoneNumberContainer1;

  @NonNull
  public final TextView phoneNumberContainer2;

  @NonNull
  public final TextView phoneNumberContainer3;

  @NonNull
  public final TextView phoneNumberContainer4;

  @NonNull
  public final TextView requirementContactHeader;

  @NonNull
  public final MaterialCardView societyCardView;

  @NonNull
  public final TextView societyHeader;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Typed as plain View, so a view of any class under this ID satisfies the lookup, and callers
   * need a cast before using subclass methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final FrameLayout vipBackgroundContact;

  @NonNull
  public final TextView vipTextContact;

  @NonNull
  public final ProgressBar webviewLoader;

  public FragmentIdentityBinding(@NonNull ScrollView rootView, @NonNull TextView addressHolder,
      @NonNull TextView department, @NonNull ImageView departmentModifyBtn,
      @NonNull TextView descriptionContactHeader, @NonNull ImageView descriptionModifyBtn,
      @NonNull WebView detailDescriptionContact, @NonNull TextView errorMessage,
      @NonNull TextView expertisesContactHeader, @NonNull ImageView expertisesModifyBtn,
      @NonNull TextView expertisesTv, @NonNull TextView functionsTv, @NonNull TextView group,
      @NonNull MaterialCardView identityCardView, @NonNull FrameLayout identityCompanyFrame,
      @NonNull TextView identityCompanyFrameInitial, @NonNull ImageView identityCompanyLogo,
      @NonNull MaterialCardView identityDescriptionCardView,
      @NonNull MaterialCardView identityExpertiseCardView,
      @NonNull LinearLayout identityLinearLayoutPhoneNumbers,
      @NonNull RecyclerView identityRecyclerView,
      @NonNull MaterialCardView identityRequirementCardView,
      @NonNull AppCompatImageView itemIdentityPhoto, @NonNull TextView linkedin,
      @NonNull ProgressBar loadHistory, @NonNull TextView mail, @NonNull TextView name,
      @NonNull TextView office, @NonNull TextView phoneNumberContainer0,
      @NonNull TextView phoneNumberContainer1, @NonNull TextView phoneNumberContainer2,
      @NonNull TextView phoneNumberContainer3, @NonNull TextView phoneNumberContainer4,
      @NonNull TextView requirementContactHeader, @NonNull MaterialCardView societyCardView,
      @NonNull TextView societyHeader, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull View view, @NonNull FrameLayout vipBackgroundContact,
      @NonNull TextView vipTextContact, @NonNull ProgressBar webviewLoader) {
    this.rootView = rootView;
    this.addressHolder = addressHolder;
    this.department = department;
    this.departmentModifyBtn = departmentModifyBtn;
    this.descriptionContactHeader = descriptionContactHeader;
    this.descriptionModifyBtn = descriptionModifyBtn;
    this.detailDescriptionContact = detailDescriptionContact;
    this.errorMessage = errorMessage;
    this.expertisesContactHeader = expertisesContactHeader;
    this.expertisesModifyBtn = expertisesModifyBtn;
    this.expertisesTv = expertisesTv;
    this.functionsTv = functionsTv;
    this.group = group;
    this.identityCardView = identityCardView;
    this.identityCompanyFrame = identityCompanyFrame;
    this.identityCompanyFrameInitial = identityCompanyFrameInitial;
    this.identityCompanyLogo = identityCompanyLogo;
    this.identityDescriptionCardView = identityDescriptionCardView;
    this.identityExpertiseCardView = identityExpertiseCardView;
    this.identityLinearLayoutPhoneNumbers = identityLinearLayoutPhoneNumbers;
    this.identityRecyclerView = identityRecyclerView;
    this.identityRequirementCardView = identityRequirementCardView;
    this.itemIdentityPhoto = itemIdentityPhoto;
    this.linkedin = linkedin;
    this.loadHistory = loadHistory;
    this.mail = mail;
    this.name = name;
    this.office = office;
    this.phoneNumberContainer0 = phoneNumberContainer0;
    this.phoneNumberContainer1 = phoneNumberContainer1;
    this.phoneNumberContainer2 = phoneNumberContainer2;
    this.phoneNumberContainer3 = phoneNumberContainer3;
    this.phoneNumberContainer4 = phoneNumberContainer4;
    this.requirementContactHeader = requirementContactHeader;
    this.societyCardView = societyCardView;
    this.societyHeader = societyHeader;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view = view;
    this.vipBackgroundContact = vipBackgroundContact;
    this.vipTextContact = vipTextContact;
    this.webviewLoader = webviewLoader;
  }

  /**
   * The declared return type narrows ViewBinding's View to ScrollView, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. With a null parent, LayoutInflater does not apply the
   * layout root's layout_ attributes, so the caller must supply layout params when it later adds
   * the root to a container.
   */
  @NonNull
  public static FragmentIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. LayoutInflater returns
    // the parent, not the layout root, when it attaches, and bind needs the layout root. Passing
    // parent still lets the root's layout_ attributes become layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_identity, parent, false);
    // Attachment is done by hand after inflation. A true flag with a null parent makes this
    // addView call throw NullPointerException, so attachToParent may be true only when parent is
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree was built from fragment_identity, inflated here or elsewhere. The
   * outcome is all-or-nothing: it returns a complete binding, or it throws on the first required
   * ID that is missing, naming that ID. The order of the checks below only decides which missing
   * ID gets reported when several are absent.
   */
  @NonNull
  public static FragmentIdentityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, which the error message below reads.
    int id;
    // Labeled block used as a forward jump. Each failed lookup breaks straight past the
    // constructor call to the throw at the end, and the return inside is reached only after all
    // forty-one checks pass.
    missingId: {
      id = R.id.address_holder;
      // findChildViewById is generic in its return type, so the view found under an ID is cast to
      // the local's declared type at this assignment. A view of an incompatible class under the ID
      // throws ClassCastException here rather than reaching the null check.
      TextView addressHolder = ViewBindings.findChildViewById(rootView, id);
      if (addressHolder == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.department_modify_btn;
      ImageView departmentModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (departmentModifyBtn == null) {
        break missingId;
      }

      id = R.id.description_contact_header;
      TextView descriptionContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContactHeader == null) {
        break missingId;
      }

      id = R.id.description_modify_btn;
      ImageView descriptionModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionModifyBtn == null) {
        break missingId;
      }

      id = R.id.detail_description_contact;
      WebView detailDescriptionContact = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionContact == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.expertises_contact_header;
      TextView expertisesContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (expertisesContactHeader == null) {
        break missingId;
      }

      id = R.id.expertises_modify_btn;
      ImageView expertisesModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (expertisesModifyBtn == null) {
        break missingId;
      }

      id = R.id.expertises_tv;
      TextView expertisesTv = ViewBindings.findChildViewById(rootView, id);
      if (expertisesTv == null) {
        break missingId;
      }

      id = R.id.functions_tv;
      TextView functionsTv = ViewBindings.findChildViewById(rootView, id);
      if (functionsTv == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.identity_card_view;
      MaterialCardView identityCardView = ViewBindings.findChildViewById(rootView, id);
      if (identityCardView == null) {
        break missingId;
      }

      id = R.id.identity_company_frame;
      FrameLayout identityCompanyFrame = ViewBindings.findChildViewById(rootView, id);
      if (identityCompanyFrame == null) {
        break missingId;
      }

      id = R.id.identity_company_frame_initial;
      TextView identityCompanyFrameInitial = ViewBindings.findChildViewById(rootView, id);
      if (identityCompanyFrameInitial == null) {
        break missingId;
      }

      id = R.id.identity_company_logo;
      ImageView identityCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (identityCompanyLogo == null) {
        break missingId;
      }

      id = R.id.identity_description_card_view;
      MaterialCardView identityDescriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (identityDescriptionCardView == null) {
        break missingId;
      }

      id = R.id.identity_expertise_card_view;
      MaterialCardView identityExpertiseCardView = ViewBindings.findChildViewById(rootView, id);
      if (identityExpertiseCardView == null) {
        break missingId;
      }

      id = R.id.identity_linear_layout_phone_numbers;
      LinearLayout identityLinearLayoutPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (identityLinearLayoutPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.identity_recycler_view;
      RecyclerView identityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (identityRecyclerView == null) {
        break missingId;
      }

      id = R.id.identity_requirement_card_view;
      MaterialCardView identityRequirementCardView = ViewBindings.findChildViewById(rootView, id);
      if (identityRequirementCardView == null) {
        break missingId;
      }

      id = R.id.item_identity_photo;
      AppCompatImageView itemIdentityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemIdentityPhoto == null) {
        break missingId;
      }

      id = R.id.linkedin;
      TextView linkedin = ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.loadHistory;
      ProgressBar loadHistory = ViewBindings.findChildViewById(rootView, id);
      if (loadHistory == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.office;
      TextView office = ViewBindings.findChildViewById(rootView, id);
      if (office == null) {
        break missingId;
      }

      id = R.id.phone_number_container_0;
      TextView phoneNumberContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer0 == null) {
        break missingId;
      }

      id = R.id.phone_number_container_1;
      TextView phoneNumberContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer1 == null) {
        break missingId;
      }

      id = R.id.phone_number_container_2;
      TextView phoneNumberContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer2 == null) {
        break missingId;
      }

      id = R.id.phone_number_container_3;
      TextView phoneNumberContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer3 == null) {
        break missingId;
      }

      id = R.id.phone_number_container_4;
      TextView phoneNumberContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer4 == null) {
        break missingId;
      }

      id = R.id.requirement_contact_header;
      TextView requirementContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (requirementContactHeader == null) {
        break missingId;
      }

      id = R.id.society_card_view;
      MaterialCardView societyCardView = ViewBindings.findChildViewById(rootView, id);
      if (societyCardView == null) {
        break missingId;
      }

      id = R.id.society_header;
      TextView societyHeader = ViewBindings.findChildViewById(rootView, id);
      if (societyHeader == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view;
      // The plain View local accepts any class, so this lookup can only fail by the ID being
      // absent, never by type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vip_background_contact;
      FrameLayout vipBackgroundContact = ViewBindings.findChildViewById(rootView, id);
      if (vipBackgroundContact == null) {
        break missingId;
      }

      id = R.id.vip_text_contact;
      TextView vipTextContact = ViewBindings.findChildViewById(rootView, id);
      if (vipTextContact == null) {
        break missingId;
      }

      id = R.id.webview_loader;
      ProgressBar webviewLoader = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoader == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast is the sole check on the root's own
      // class, because the lookups above inspect only the views below it.
      return new FragmentIdentityBinding((ScrollView) rootView, addressHolder, department,
          departmentModifyBtn, descriptionContactHeader, descriptionModifyBtn,
          detailDescriptionContact, errorMessage, expertisesContactHeader, expertisesModifyBtn,
          expertisesTv, functionsTv, group, identityCardView, identityCompanyFrame,
          identityCompanyFrameInitial, identityCompanyLogo, identityDescriptionCardView,
          identityExpertiseCardView, identityLinearLayoutPhoneNumbers, identityRecyclerView,
          identityRequirementCardView, itemIdentityPhoto, linkedin, loadHistory, mail, name, office,
          phoneNumberContainer0, phoneNumberContainer1, phoneNumberContainer2, phoneNumberContainer3,
          phoneNumberContainer4, requirementContactHeader, societyCardView, societyHeader, textView3,
          textView4, view, vipBackgroundContact, vipTextContact, webviewLoader);
    }
    // Turns the failed integer ID back into its resource name for the message. For example, if
    // address_holder is found but department is not, id still equals R.id.department at the break,
    // and getResourceName yields a package:type/entry string ending in id/department.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException carrying that name, so no
    // caller is forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
