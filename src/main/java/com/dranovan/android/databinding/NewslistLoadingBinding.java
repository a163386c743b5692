/*
 * Binds the newslist_loading layout: a LinearLayout root with a morestories text view and a
 * progress bar. bind finds morestories and then the progress bar and builds the binding only when
 * both exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView morestories;

  @NonNull
  public final ProgressBar progressBar;

  private NewslistLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView morestories,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.morestories = morestories;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the right layout params while the addView
    // below is the only attach step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.newslist_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search; if morestories exists but progressBar does not, id is
    // R.id.progressBar at the break and the message names that resource.
    missingId: {
      id = R.id.morestories;
      TextView morestories = ViewBindings.findChildViewById(rootView, id);
      if (morestories == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast checks it only after both lookups succeed.
      return new NewslistLoadingBinding((LinearLayout) rootView, morestories, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
