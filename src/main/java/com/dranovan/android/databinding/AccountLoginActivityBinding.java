/*
 * Binds the login layout into one typed object. inflate creates the views from
 * account_login_activity and passes the root to bind. bind finds the two EditTexts, the login
 * button, the progress bar and the two TextViews, then builds the holder around the ScrollView
 * root. Any view missing from the layout makes bind throw a NullPointerException naming it, so a
 * returned binding always has every field set.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * Holds the views of the login screen (account_login_activity.xml), each found once in bind.
 */
public final class AccountLoginActivityBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; this is the view to attach to a window or parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView terms;

  private AccountLoginActivityBinding(@NonNull ScrollView rootView, @NonNull EditText email, @NonNull EditText password, @NonNull Button loginButton, @NonNull ProgressBar progress, @NonNull TextView statusMessage, @NonNull TextView terms) {
    this.rootView = rootView;
    this.email = email;
    this.password = password;
    this.loginButton = loginButton;
    this.progress = progress;
    this.statusMessage = statusMessage;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // Attaching happens in the next step, and only when asked, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.account_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, then breaks out of the block on null. After a break, id
    // holds the first of email, password, loginButton, progress, statusMessage and terms that was
    // absent.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root to be a
      // ScrollView.
      return new AccountLoginActivityBinding((ScrollView) rootView, email, password, loginButton, progress, statusMessage, terms);
    }
    // Resolves the failing id to its resource name so the message says which view is absent, e.g.
    // a layout without password yields a message ending in "id/password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
