/*
 * Binds the fragment_news_list layout, whose root is a RecyclerViewPlus exposed both by getRoot
 * and as newsList, the same object. Because nothing is looked up by id, bind does no searching and
 * never reports a missing view.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;
import com.dranovan.android.view.RecyclerViewPlus;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerViewPlus rootView;

  @NonNull
  public final RecyclerViewPlus newsList;

  private FragmentNewsListBinding(@NonNull RecyclerViewPlus rootView,
      @NonNull RecyclerViewPlus newsList) {
    this.rootView = rootView;
    this.newsList = newsList;
  }

  @Override
  @NonNull
  public RecyclerViewPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // No lookup would fail on a null root here, so this check is the only guard and names the
    // parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to RecyclerViewPlus; a layout with a different root type throws
    // ClassCastException instead of the missing-view error.
    RecyclerViewPlus newsList = (RecyclerViewPlus) rootView;
    return new FragmentNewsListBinding((RecyclerViewPlus) rootView, newsList);
  }
}
