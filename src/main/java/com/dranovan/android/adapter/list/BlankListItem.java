/*
 * Row holder for an empty list entry: it inflates the newslist_blank layout and binds nothing.
 */
package com.dranovan.android.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranovan.android.R;
import com.dranovan.android.model.ListableModel;

public class BlankListItem extends RecyclerAdapterPlus.ViewHolder {
	public BlankListItem(View v) {
		super(v);
	}

	public static BlankListItem instantiate(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newslist_blank, parent, false);
		return new BlankListItem(v);
	}

	/**
	 * Intentionally empty, because the blank row shows no data from the model.
	 */
	public static void onBindViewHolder(RecyclerAdapterPlus.ViewHolder holder, ListableModel dataItem) {}
}
