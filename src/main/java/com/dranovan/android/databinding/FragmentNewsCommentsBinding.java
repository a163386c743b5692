/*
 * Binds the fragment_news_comments layout: its root ConstraintLayout is exposed through getRoot
 * and also as commentsContainer, beside a RecyclerView and a ProgressBar found by id. inflate
 * builds the tree and passes its root to bind. bind fails with the resource name of the first
 * child that is absent.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentNewsCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentsContainer;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final ProgressBar progress;

  private FragmentNewsCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentsContainer, @NonNull RecyclerView commentsList,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.commentsContainer = commentsContainer;
    this.commentsList = commentsList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsCommentsBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
    // before a missing child could be reported; commentsContainer and getRoot return the same
    // object.
    ConstraintLayout commentsContainer = (ConstraintLayout) rootView;
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for errors only: with both children absent, the message names commentsList,
      // not progress.
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, R.id.commentsList);
      if (commentsList == null) {
        id = R.id.commentsList;
        break missingId;
      }
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      return new FragmentNewsCommentsBinding((ConstraintLayout) rootView, commentsContainer,
          commentsList, progress);
    }
    // If the list is absent the message ends with the resource name of R.id.commentsList; the
    // NullPointerException is unchecked and stops binding entirely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
