/*
 * Gives typed access to the login screen's layout. inflate builds activity_login, and bind finds
 * its seven child views in order, building the instance only when all of them are present. The
 * first absent view ends the search with an error naming its id.
 */
package fr.renvebex.maya.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.maya.android.R;

/**
 * Binds activity_login: the user name and password fields, the stay-connected box, the submit
 * button, the progress bar, the error text and the version number. All are required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLoginSubmit;

  @NonNull
  public final CheckBox cbStayConnected;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final TextView versionNumber;

  /**
   * Fields are set straight from the arguments; unlike bind, nothing is checked here.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLoginSubmit,
      @NonNull CheckBox cbStayConnected, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull TextView loginError, @NonNull ProgressBar loginProgressBar,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.buttonLoginSubmit = buttonLoginSubmit;
    this.cbStayConnected = cbStayConnected;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.loginError = loginError;
    this.loginProgressBar = loginProgressBar;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are dropped and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent shape the layout parameters without attaching; attachToParent then
    // decides whether to add the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block lands on the throw, with id left at the lookup that failed;
    // reaching the return means all seven views were found.
    missingId: {
      id = R.id.button_login_submit;
      Button buttonLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginSubmit == null) {
        break missingId;
      }

      id = R.id.cb_stay_connected;
      CheckBox cbStayConnected = ViewBindings.findChildViewById(rootView, id);
      if (cbStayConnected == null) {
        break missingId;
      }

      id = R.id.et_password;
      // etPassword and etUsername are both EditText and differ only by id, so each field's role
      // rests entirely on the ids in the layout.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView loginError = ViewBindings.findChildViewById(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonLoginSubmit,
          cbStayConnected, etPassword, etUsername, loginError, loginProgressBar, versionNumber);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
