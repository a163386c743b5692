/*
 * Gives typed, non-null references to the views of the fragment_splash layout: a logo, a title,
 * call-to-action text, a button and a top guideline. inflate builds the layout and passes its root
 * to bind. bind checks each child by id in turn and either returns a binding or throws
 * NullPointerException naming the first id not found. The root must be a ConstraintLayout; it is
 * returned by getRoot and also held as notificationsSplashScreenContents.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button notificationsSplashButton;

  @NonNull
  public final TextView notificationsSplashCallToAction;

  @NonNull
  public final ImageView notificationsSplashLogo;

  @NonNull
  public final ConstraintLayout notificationsSplashScreenContents;

  @NonNull
  public final TextView notificationsSplashTitle;

  /**
   * A Guideline is a ConstraintLayout helper view, so it is looked up and null-checked like the
   * visible children.
   */
  @NonNull
  public final Guideline topGuideline;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button notificationsSplashButton,
      @NonNull TextView notificationsSplashCallToAction,
      @NonNull ImageView notificationsSplashLogo,
      @NonNull ConstraintLayout notificationsSplashScreenContents,
      @NonNull TextView notificationsSplashTitle, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.notificationsSplashButton = notificationsSplashButton;
    this.notificationsSplashCallToAction = notificationsSplashCallToAction;
    this.notificationsSplashLogo = notificationsSplashLogo;
    this.notificationsSplashScreenContents = notificationsSplashScreenContents;
    this.notificationsSplashTitle = notificationsSplashTitle;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root rather than the parent. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so a break leaves it naming the absent view. With the
    // order below, a layout missing both the logo and the guideline reports the logo.
    missingId: {
      id = R.id.notifications_splashButton;
      Button notificationsSplashButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSplashButton == null) {
        break missingId;
      }

      id = R.id.notifications_splashCallToAction;
      TextView notificationsSplashCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSplashCallToAction == null) {
        break missingId;
      }

      id = R.id.notifications_splash_logo;
      ImageView notificationsSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSplashLogo == null) {
        break missingId;
      }

      // The screen-contents layout is the root itself, taken by cast with no lookup, so it needs
      // no null check. id still holds the logo's id at this point but is overwritten before the
      // next search.
      ConstraintLayout notificationsSplashScreenContents = (ConstraintLayout) rootView;

      id = R.id.notifications_splashTitle;
      TextView notificationsSplashTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSplashTitle == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Both casts of rootView throw ClassCastException if the root is not a ConstraintLayout; the
      // cast above runs first.
      return new FragmentSplashBinding((ConstraintLayout) rootView, notificationsSplashButton,
          notificationsSplashCallToAction, notificationsSplashLogo,
          notificationsSplashScreenContents, notificationsSplashTitle, topGuideline);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
