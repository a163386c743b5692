/*
 * Frame that wraps an inflated list or grid together with a progress container and an empty-state
 * text, and switches between them. It starts in the loading state; setListAdapter installs an
 * adapter, checks whether it has rows and reveals the list, and onDataSwapped must be called again
 * whenever the adapter's contents change so the empty text tracks the row count.
 */
package com.dranovan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranovan.android.R;
import com.dranovan.android.Util;

public class ListViewPlus extends FrameLayout {
    public static final String TAG = "ListViewPlus";

    View listContainer;
    View progressContainer;
    AbsListView listView;
    TextView emptyTextView;

    boolean isGrid;

    public ListViewPlus(Context context) {
        super(context);
        init();
        createLayout();
    }

    /**
     * init runs before readAttributes so the tablet check becomes the default that the isGrid
     * attribute can override.
     */
    public ListViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(context, attrs);
        createLayout();
    }

    public ListViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        readAttributes(context, attrs);
        createLayout();
    }

    protected void init() {
        this.isGrid = Util.isTablet(getResources());
    }

    /**
     * Casts whatever adapter the list holds, so an adapter set directly through getListView that
     * is not a ListAdapterPlus fails here with ClassCastException.
     */
    public ListAdapterPlus<?> getListAdapter() {
        return (ListAdapterPlus<?>) this.listView.getAdapter();
    }

    public AbsListView getListView() {
        return listView;
    }

    public void setEmptyText(String text) {
        emptyTextView.setText(text);
    }

    public void setEmptyText(int idx) {
        emptyTextView.setText(idx);
    }

    /**
     * If the inflated list is neither a ListView nor a GridView, the adapter is dropped and the
     * loading state stays.
     */
    public void setListAdapter(ListAdapterPlus<?> adapter) {
        if (listView instanceof ListView) {
            ((ListView) listView).setAdapter(adapter);
        } else if (listView instanceof GridView) {
            ((GridView) listView).setAdapter(adapter);
        } else
            return;
        // The empty state is decided before the container is revealed, so a zero-row adapter shows
        // the empty text rather than a blank list.
        onDataSwapped();
        setListShown(true);
    }

    public void onDataSwapped() {
        ListAdapter adapter = listView.getAdapter();
        // A missing adapter counts as empty, the same as a zero count.
        if (adapter == null || (adapter != null && adapter.getCount() == 0))
            setEmptyTextShown(true);
        else
            setEmptyTextShown(false);
    }

    public void setListShown(boolean isShown) {
        if (isShown) {
            progressContainer.setVisibility(GONE);
            listContainer.setVisibility(VISIBLE);
        }
        else {
            progressContainer.setVisibility(VISIBLE);
            listContainer.setVisibility(GONE);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ListViewPlus,
                0, 0);

        try {
            isGrid = a.getBoolean(R.styleable.ListViewPlus_isGrid, isGrid);
        } finally {
            a.recycle();
        }
    }

    private void createLayout() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.list_view_plus_grid, this, true);

        listContainer = v.findViewById(R.id.listContainer);
        progressContainer = v.findViewById(R.id.progressContainer);
        listView = (AbsListView) v.findViewById(R.id.listView);
        emptyTextView = (TextView) v.findViewById(R.id.emptyListText);

        // Shows the loading spinner first, with the empty text already chosen for when the
        // container appears.
        setListShown(false);
        setEmptyTextShown(true);
    }

    /**
     * Swaps views only within the list container, so it has no visible effect while the progress
     * container is showing.
     */
    private void setEmptyTextShown(boolean isShown) {
        if (isShown) {
            listView.setVisibility(GONE);
            emptyTextView.setVisibility(VISIBLE);
        }
        else {
            listView.setVisibility(VISIBLE);
            emptyTextView.setVisibility(GONE);
        }
    }

    public int getPosition() {
        return listView.getFirstVisiblePosition();
    }

    public void scrollTo(int pos) {
        listView.smoothScrollToPosition(pos);
    }

    public interface ListAdapterPlus<T> extends ListAdapter {
        void swapData(T data);
    }
}
