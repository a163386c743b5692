/*
 * Gives typed, non-null references to the views of the fragment_iwitness_requests layout: a photo
 * grid plus an upload status bar with its progress bar and title. inflate builds the layout and
 * passes its root to bind. bind checks each required child by id and either returns a binding or
 * throws NullPointerException naming the first id not found. The root must be a RelativeLayout and
 * is exposed both through getRoot and as iwitnessLayout.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentIwitnessRequestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iwitnessLayout;

  @NonNull
  public final GridView recentList;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final RelativeLayout uploadStatus;

  @NonNull
  public final TextView uploadTitle;

  private FragmentIwitnessRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iwitnessLayout, @NonNull GridView recentList,
      @NonNull ProgressBar uploadProgress, @NonNull RelativeLayout uploadStatus,
      @NonNull TextView uploadTitle) {
    this.rootView = rootView;
    this.iwitnessLayout = iwitnessLayout;
    this.recentList = recentList;
    this.uploadProgress = uploadProgress;
    this.uploadStatus = uploadStatus;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIwitnessRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIwitnessRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root, not the parent. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_iwitness_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIwitnessRequestsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // iwitnessLayout is the root itself, so it is taken by cast rather than looked up and can
      // never be the id reported as missing. A root of another type throws ClassCastException
      // here.
      RelativeLayout iwitnessLayout = (RelativeLayout) rootView;

      // The id is set before each search so that after a break it still names the absent view. The
      // order below decides which id is reported when several are missing.
      id = R.id.recentList;
      GridView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.uploadStatus;
      RelativeLayout uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      return new FragmentIwitnessRequestsBinding((RelativeLayout) rootView, iwitnessLayout,
          recentList, uploadProgress, uploadStatus, uploadTitle);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
