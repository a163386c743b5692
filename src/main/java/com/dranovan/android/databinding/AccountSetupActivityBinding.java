/*
 * Gives typed, non-null references to the views of the account_setup_activity layout. Either
 * inflate overload builds the layout and hands its root to bind. bind looks up the buttons and
 * text views under that root by id and returns a binding, or throws NullPointerException naming
 * the first id it could not find. The root must be a RelativeLayout and is returned by getRoot,
 * for example to pass to setContentView.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class AccountSetupActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button loginAccountButton;

  @NonNull
  public final Button newAccountButton;

  @NonNull
  public final TextView statusMessage;

  /**
   * Private, so every instance comes from bind, which has already checked that no referenced view
   * is null.
   */
  private AccountSetupActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button forgotPasswordButton, @NonNull TextView header,
      @NonNull Button loginAccountButton, @NonNull Button newAccountButton,
      @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.header = header;
    this.loginAccountButton = loginAccountButton;
    this.newAccountButton = newAccountButton;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSetupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout root rather than the
    // parent. When attachToParent is true the root is added afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.account_setup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // absent. Lookups run in the order below, so if header and statusMessage were both missing the
    // error would name header.
    missingId: {
      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loginAccountButton;
      Button loginAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountButton == null) {
        break missingId;
      }

      id = R.id.newAccountButton;
      Button newAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (newAccountButton == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new AccountSetupActivityBinding((RelativeLayout) rootView, forgotPasswordButton,
          header, loginAccountButton, newAccountButton, statusMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
