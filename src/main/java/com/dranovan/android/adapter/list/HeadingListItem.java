/*
 * Row holder for a section heading: it inflates newslist_heading, finds its title view, and on
 * bind shows the SectionHeader name as plain text.
 */
package com.dranovan.android.adapter.list;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;
import com.dranovan.android.model.ListableModel;
import com.dranovan.android.model.SectionHeader;

public class HeadingListItem extends RecyclerAdapterPlus.ViewHolder {
	@SuppressWarnings("unused")
	private static final String TAG = "HeadingListItem";

	private TextView title;

	public HeadingListItem(View v) {
		super(v);
		// The layout must contain a TextView with id title, or the cast fails here or the field is
		// left null.
		title = (TextView)v.findViewById(R.id.title);
	}

	public static HeadingListItem instantiate(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newslist_heading, parent, false);
		return new HeadingListItem(v);
	}

	/**
	 * The list item must be a SectionHeader and the holder a HeadingListItem, or the casts throw
	 * ClassCastException.
	 */
	public static void onBindViewHolder(RecyclerAdapterPlus.ViewHolder holderPlain, ListableModel dataItem) {
		SectionHeader sectionHeader = (SectionHeader)dataItem;
		HeadingListItem holder = (HeadingListItem)holderPlain;

        // The name is parsed as HTML and then flattened to plain text. Entities such as "&amp;"
        // become "&", and styling from tags is dropped.
        Spanned htmlTitle =  Html.fromHtml( sectionHeader.getName() );
		// toString() keeps only the characters, so the heading gets the entity-decoded text
		// without spans.
		holder.title.setText(htmlTitle.toString());
	}
}
