/*
 * Wraps the inflated about_dialog layout in a typed holder. inflate builds the view tree and hands
 * its root to bind. bind looks up the eleven TextViews by id and passes them, with the ScrollView
 * root, to the private constructor. Callers then reach each view through a public final field, so
 * no lookup is repeated later. Binding is all or nothing: if any id is absent, bind throws instead
 * of returning a partly filled holder.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * Holds the views of the About screen (about_dialog.xml), each found once in bind.
 */
public final class AboutDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot, which returns it typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView aboutNews;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView dmcaNotice;

  @NonNull
  public final TextView doNotSellMyData;

  @NonNull
  public final TextView notificationInfoLabel;

  @NonNull
  public final TextView notificationInfo;

  @NonNull
  public final TextView deviceInfoLabel;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final TextView debug;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever set to
   * null.
   */
  private AboutDialogBinding(@NonNull ScrollView rootView, @NonNull TextView appVersion, @NonNull TextView aboutNews, @NonNull TextView privacyPolicy, @NonNull TextView termsOfUse, @NonNull TextView dmcaNotice, @NonNull TextView doNotSellMyData, @NonNull TextView notificationInfoLabel, @NonNull TextView notificationInfo, @NonNull TextView deviceInfoLabel, @NonNull TextView deviceInfo, @NonNull TextView debug) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.aboutNews = aboutNews;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.dmcaNotice = dmcaNotice;
    this.doNotSellMyData = doNotSellMyData;
    this.notificationInfoLabel = notificationInfoLabel;
    this.notificationInfo = notificationInfo;
    this.deviceInfoLabel = deviceInfoLabel;
    this.deviceInfo = deviceInfo;
    this.debug = debug;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the add to the next step. The same code therefore serves both attached and
    // detached use.
    View root = inflater.inflate(R.layout.about_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id is
    // assigned before each search, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.appVersion;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.aboutNews;
      TextView aboutNews = ViewBindings.findChildViewById(rootView, id);
      if (aboutNews == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.dmcaNotice;
      TextView dmcaNotice = ViewBindings.findChildViewById(rootView, id);
      if (dmcaNotice == null) {
        break missingId;
      }

      id = R.id.doNotSellMyData;
      TextView doNotSellMyData = ViewBindings.findChildViewById(rootView, id);
      if (doNotSellMyData == null) {
        break missingId;
      }

      id = R.id.notificationInfoLabel;
      TextView notificationInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationInfoLabel == null) {
        break missingId;
      }

      id = R.id.notificationInfo;
      TextView notificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (notificationInfo == null) {
        break missingId;
      }

      id = R.id.deviceInfoLabel;
      TextView deviceInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLabel == null) {
        break missingId;
      }

      id = R.id.deviceInfo;
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.debug;
      TextView debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new AboutDialogBinding((ScrollView) rootView, appVersion, aboutNews, privacyPolicy, termsOfUse, dmcaNotice, doNotSellMyData, notificationInfoLabel, notificationInfo, deviceInfoLabel, deviceInfo, debug);
    }
    // getResourceName turns the numeric id into a readable resource name. For example, if
    // appVersion is found but aboutNews is not, id is R.id.aboutNews and the message ends in
    // "id/aboutNews".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
