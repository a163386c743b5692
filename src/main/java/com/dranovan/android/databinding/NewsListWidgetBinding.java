/*
 * Binds the news_list_widget layout: a RelativeLayout root with a header, its title text, a
 * ListView and a text view for the empty state. bind looks up the four ids in order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first id with
 * no view, so the fields are never null.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewsListWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RelativeLayout listHeader;

  @NonNull
  public final TextView listHeaderTitle;

  @NonNull
  public final ListView listView;

  /**
   * Only reachable from bind, after every view has been found.
   */
  private NewsListWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyView,
      @NonNull RelativeLayout listHeader, @NonNull TextView listHeaderTitle,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listHeader = listHeader;
    this.listHeaderTitle = listHeaderTitle;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment, if asked for, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses R.id.empty_view, whose spelling differs from the field name; NewsStackWidgetBinding
      // looks up the same id in its own layout.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listHeader;
      RelativeLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listHeaderTitle;
      TextView listHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTitle == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new NewsListWidgetBinding((RelativeLayout) rootView, emptyView, listHeader,
          listHeaderTitle, listView);
    }
    // Reached only by a break; id then names the missing view, for example listHeaderTitle when
    // the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
