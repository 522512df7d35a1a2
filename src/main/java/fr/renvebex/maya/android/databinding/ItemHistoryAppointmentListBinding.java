/*
 * Binds the item_history_appointment_list layout, a MaterialCardView root carrying fourteen named
 * children: twelve text views, one image view and a FrameLayout. inflate creates the view tree
 * from the layout and passes its root to bind, which resolves each child id in declaration order.
 * Only when all fourteen are found does bind call the constructor, which stores them in final
 * fields; otherwise the first absent id is turned into its resource name and thrown as a
 * NullPointerException. A binding obtained through inflate or bind therefore never holds a null
 * view, and getRoot gives back the card that contains them all.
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

public final class ItemHistoryAppointmentListBinding implements ViewBinding {
  /**
   * The card that owns every child below; getRoot returns it, so it is the view added to a list or
   * container.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView appointmentCancelled;

  @NonNull
  public final TextView appointmentDescription;

  @NonNull
  public final TextView appointmentFile;

  /**
   * The only ImageView among the children; it sits beside the appointmentFile text view.
   */
  @NonNull
  public final ImageView appointmentFileIcon;

  @NonNull
  public final TextView appointmentParticipants;

  @NonNull
  public final TextView appointmentProjectConsultant;

  @NonNull
  public final TextView appointmentProjectDelivery;

  @NonNull
  public final TextView appointmentProjectName;

  @NonNull
  public final TextView appointmentTargetDate;

  @NonNull
  public final TextView appointmentTargetHours;

  @NonNull
  public final TextView appointmentTitle;

  @NonNull
  public final TextView appointmentType;

  @NonNull
  public final TextView appointmentVisio;

  /**
   * A FrameLayout, so it is used as a container rather than for text.
   */
  @NonNull
  public final FrameLayout iconContainer;

  /**
   * Arguments come in the same order bind resolves them; the constructor copies references and
   * does no checking, so calling it directly bypasses the missing-view check.
   */
  public ItemHistoryAppointmentListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView appointmentCancelled, @NonNull TextView appointmentDescription,
      @NonNull TextView appointmentFile, @NonNull ImageView appointmentFileIcon,
      @NonNull TextView appointmentParticipants, @NonNull TextView appointmentProjectConsultant,
      @NonNull TextView appointmentProjectDelivery, @NonNull TextView appointmentProjectName,
      @NonNull TextView appointmentTargetDate, @NonNull TextView appointmentTargetHours,
      @NonNull TextView appointmentTitle, @NonNull TextView appointmentType,
      @NonNull TextView appointmentVisio, @NonNull FrameLayout iconContainer) {
    this.rootView = rootView;
    this.appointmentCancelled = appointmentCancelled;
    this.appointmentDescription = appointmentDescription;
    this.appointmentFile = appointmentFile;
    this.appointmentFileIcon = appointmentFileIcon;
    this.appointmentParticipants = appointmentParticipants;
    this.appointmentProjectConsultant = appointmentProjectConsultant;
    this.appointmentProjectDelivery = appointmentProjectDelivery;
    this.appointmentProjectName = appointmentProjectName;
    this.appointmentTargetDate = appointmentTargetDate;
    this.appointmentTargetHours = appointmentTargetHours;
    this.appointmentTitle = appointmentTitle;
    this.appointmentType = appointmentType;
    this.appointmentVisio = appointmentVisio;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the card gets layout params only when it is later
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card, which bind requires as its root, and
    // not the parent; a non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.item_history_appointment_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches beneath rootView; the
   * result is cast to the declared type on assignment, so a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public static ItemHistoryAppointmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is exited by break as soon as a lookup returns null; with all fourteen present
    // control reaches the return, but if appointment_file_icon were absent the last id recorded
    // would be that one and later lookups would never run.
    missingId: {
      id = R.id.appointment_cancelled;
      TextView appointmentCancelled = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCancelled == null) {
        break missingId;
      }

      id = R.id.appointment_description;
      TextView appointmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDescription == null) {
        break missingId;
      }

      id = R.id.appointment_file;
      TextView appointmentFile = ViewBindings.findChildViewById(rootView, id);
      if (appointmentFile == null) {
        break missingId;
      }

      id = R.id.appointment_file_icon;
      ImageView appointmentFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (appointmentFileIcon == null) {
        break missingId;
      }

      id = R.id.appointment_participants;
      TextView appointmentParticipants = ViewBindings.findChildViewById(rootView, id);
      if (appointmentParticipants == null) {
        break missingId;
      }

      id = R.id.appointment_project_consultant;
      TextView appointmentProjectConsultant = ViewBindings.findChildViewById(rootView, id);
      if (appointmentProjectConsultant == null) {
        break missingId;
      }

      id = R.id.appointment_project_delivery;
      TextView appointmentProjectDelivery = ViewBindings.findChildViewById(rootView, id);
      if (appointmentProjectDelivery == null) {
        break missingId;
      }

      id = R.id.appointment_project_name;
      TextView appointmentProjectName = ViewBindings.findChildViewById(rootView, id);
      if (appointmentProjectName == null) {
        break missingId;
      }

      id = R.id.appointment_target_date;
      TextView appointmentTargetDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTargetDate == null) {
        break missingId;
      }

      id = R.id.appointment_target_hours;
      TextView appointmentTargetHours = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTargetHours == null) {
        break missingId;
      }

      id = R.id.appointment_title;
      TextView appointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitle == null) {
        break missingId;
      }

      id = R.id.appointment_type;
      TextView appointmentType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentType == null) {
        break missingId;
      }

      id = R.id.appointment_visio;
      TextView appointmentVisio = ViewBindings.findChildViewById(rootView, id);
      if (appointmentVisio == null) {
        break missingId;
      }

      // Last of the fourteen lookups; passing it is what lets control reach the constructor.
      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView here; a layout with a different root type fails at
      // this cast after all children were found.
      return new ItemHistoryAppointmentListBinding((MaterialCardView) rootView,
          appointmentCancelled, appointmentDescription, appointmentFile, appointmentFileIcon,
          appointmentParticipants, appointmentProjectConsultant, appointmentProjectDelivery,
          appointmentProjectName, appointmentTargetDate, appointmentTargetHours, appointmentTitle,
          appointmentType, appointmentVisio, iconContainer);
    }
    // getResourceName maps the stored int id to its package:type/entry name, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
