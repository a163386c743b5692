/*
 * Row holder for an upcoming stream. Binding stores the StreamItem and shows its title, dimmed
 * when incompatible, and its time. A click always broadcasts the stream id through
 * LocalBroadcastManager, whatever the stream type.
 */
package com.dranovan.android.adapter.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranovan.android.R;
import com.dranovan.android.domain.model.StreamItem;
import com.dranovan.android.model.ListableModel;

public class StreamUpcomingListItem extends RecyclerAdapterPlus.ViewHolder {
	private TextView time;
	private TextView title;
	/**
	 * Set on every bind and read by the click listener, which sends the id of the most recently
	 * bound stream.
	 */
	private StreamItem stream;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(v.getContext());
			Intent intent = new Intent();
			intent.setAction("com.dranovan.android.adapter.list.ACTION_CLICK");
			intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.stream");
			intent.putExtra("com.dranovan.android.adapter.list.streamId", String.valueOf(stream.getId()));
			// The broadcast has the same action and extras as the generic stream path of the live
			// row, so one receiver can handle both.
			broadcastManager.sendBroadcastSync(intent);
		}
	};

	public static StreamUpcomingListItem instantiate(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stream_coming_up, parent, false);
		return new StreamUpcomingListItem(v);
	}

	public StreamUpcomingListItem(View v) {
		super(v);
		this.time = (TextView)v.findViewById(R.id.time);
		this.title = (TextView)v.findViewById(R.id.title);
	}

	public static void onBindViewHolder(RecyclerAdapterPlus.ViewHolder holderPlain, ListableModel dataItem) {
		StreamItem stream = (StreamItem)dataItem;
		StreamUpcomingListItem holder = (StreamUpcomingListItem)holderPlain;
		
		holder.stream = stream;

		// Incompatible streams are drawn at half opacity on the title only.
		float alpha = stream.isCompatible() ? 1: 0.5f; 

		if (holder.title != null) {
			holder.title.setText(stream.getTitle());
			holder.title.setAlpha(alpha);
		}
		
		if (holder.time != null)
			holder.time.setText(stream.getPrettyTime());

		// The listener is attached for every stream, with no compatibility or ended check.
		holder.itemView.setOnClickListener(holder.onClickListener);
	}
}
