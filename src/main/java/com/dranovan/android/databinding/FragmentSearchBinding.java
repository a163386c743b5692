/*
 * Wraps the fragment_search layout so a fragment can reach its views without searching for them
 * again. inflate builds the view tree and passes it to bind. bind looks up the news_list
 * RecyclerViewPlus and the searchText SearchView by ID, then stores them with the ConstraintLayout
 * root. Callers read the public final fields once binding succeeds.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;
import com.dranovan.android.view.RecyclerViewPlus;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewPlus newsList;

  @NonNull
  public final SearchView searchText;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewPlus newsList, @NonNull SearchView searchText) {
    this.rootView = rootView;
    this.newsList = newsList;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters while the attach waits until after
    // inflation. A true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id holds the ID tried last. A break therefore reports the first absent view: if news_list is
    // found but searchText is not, the exception names searchText's full resource name.
    int id;
    missingId: {
      id = R.id.news_list;
      RecyclerViewPlus newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.searchText;
      SearchView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, newsList, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
