/*
 * Row holder for a live or on-demand stream. Binding stores the StreamItem on the holder and fills
 * whichever title, label, badge, thumbnail, subtitle and time views the layout contains. It
 * attaches a click listener only when the stream is compatible and not ended. A click acts by
 * stream type: it sends an audio-play broadcast, opens the URL in an external viewer, or sends a
 * stream-id broadcast. Both broadcasts go through LocalBroadcastManager.
 */
package com.dranovan.android.adapter.list;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.domain.model.StreamItem;
import com.dranovan.android.model.ListableModel;

public class StreamLiveListItem extends RecyclerAdapterPlus.ViewHolder {
	@SuppressWarnings("unused")
	private static final String TAG = "StreamListItem";

	/**
	 * Centre-crop options for stream thumbnails; the fixed-title logo uses fitCenter instead.
	 */
	protected transient RequestOptions glideOptions =
		new RequestOptions()
			.centerCrop();

	private TextView title;
	private TextView subtitle;
	private TextView label;
	private ImageView thumbnail;
	private TextView time;
	private TextView streamType;
	/**
	 * Set on every bind and read by the click listener and by isEnabled, so a click always acts on
	 * the stream most recently bound to this row.
	 */
	private StreamItem stream;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String type = stream.getType();
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(v.getContext());

			// The type is compared case-insensitively here. The audio broadcast carries URL, title
			// and the thumbnail chosen with true, and sendBroadcastSync runs the receivers before
			// onClick returns.
			if ("audio".equalsIgnoreCase(type)) {
				Intent intent = new Intent("com.dranovan.android.adapter.list.ACTION_CLICK");
				intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.audioStream");
				intent.putExtra("com.dranovan.android.adapter.list.url", stream.getUrl());
				intent.putExtra("com.dranovan.android.adapter.list.title", stream.getTitle());
				intent.putExtra("com.dranovan.android.adapter.list.imageUrl", stream.getThumbnail(true));
				broadcastManager.sendBroadcastSync(intent);
			}
			else if ("youtube".equalsIgnoreCase(type)) {
				// The stream URL is handed to the platform as an ACTION_VIEW intent, so any app
				// that claims the URL can open it.
				Uri address = Uri.parse(stream.getUrl());
				Intent openLinkIntent = new Intent(Intent.ACTION_VIEW);
				openLinkIntent.setData(address);
				v.getContext().startActivity(openLinkIntent);
			}
			else {
				// All other types, including a null type, send only the stream id as a string for
				// a receiver to resolve.
				Intent intent = new Intent("com.dranovan.android.adapter.list.ACTION_CLICK");
				intent.putExtra("com.dranovan.android.adapter.list.type", "com.dranovan.android.adapter.list.stream");
				intent.putExtra("com.dranovan.android.adapter.list.streamId", String.valueOf(stream.getId()));
				broadcastManager.sendBroadcastSync(intent);
			}
		}
	};

	public StreamLiveListItem(View v) {
		super(v);
		this.title = (TextView)v.findViewById(R.id.title);
		this.subtitle = (TextView)v.findViewById(R.id.subtitle);
		this.label = (TextView)v.findViewById(R.id.story_type);
		this.thumbnail = (ImageView)v.findViewById(R.id.image);
		this.time = (TextView)v.findViewById(R.id.time);
		this.streamType = (TextView)v.findViewById(R.id.streamType);
	}

	public static StreamLiveListItem instantiate(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stream_live, parent, false);
		return new StreamLiveListItem(v);
	}

	public static void onBindViewHolder(RecyclerAdapterPlus.ViewHolder holderPlain, ListableModel dataItem) {
		StreamItem stream = (StreamItem)dataItem;
		StreamLiveListItem holder = (StreamLiveListItem)holderPlain;
		holder.stream = stream;

		// Incompatible streams are drawn at half opacity, but only the title view receives this
		// alpha.
		float alpha = stream.isCompatible() ? 1 : 0.5f;

		// Each child view is null-checked, so layouts that leave out any of them still bind.
		if (holder.title != null) {
			holder.title.setText(stream.getTitle());
			holder.title.setAlpha(alpha);
		}
		
		if (holder.label != null)
		{
			// Unlike the click handler, this check is case-sensitive. For example, type "Audio"
			// gets no audio-only label but still plays through the audio broadcast. The one fixed
			// title is excluded from the label.
			if ("audio".equals(stream.getType()) && !"KSL NewsRadio".equals(stream.getTitle())) {
				holder.label.setText(R.string.streamMessageAudioOnly);
				holder.label.setVisibility(View.VISIBLE);
			}
			else {
				holder.label.setVisibility(View.GONE);
			}
		}

		if (holder.streamType != null) {
			// On-demand streams hide the live badge; all others show it.
			if (stream.isVod()) {
				holder.streamType.setVisibility(View.GONE);
			} else {
				holder.streamType.setText(R.string.streamMessageLive);
				holder.streamType.setVisibility(View.VISIBLE);
			}
		}

		if (holder.thumbnail != null) {
            // The fixed title gets a bundled logo scaled with fitCenter instead of a downloaded
            // thumbnail.
            if (stream.getTitle() != null && stream.getTitle().compareTo("KSL NewsRadio") == 0) {
                Glide.with(holder.thumbnail.getContext())
                        .load(R.mipmap.kslradio_newlogo)
                        .apply(new RequestOptions().fitCenter())
                        .into(holder.thumbnail);
            }
            else { //Stream gets a thumbnail
                // The Wi-Fi state chooses which thumbnail URL the stream returns.
                String url = stream.getThumbnail(Util.isWifiActive(holder.thumbnail.getContext()));
                // Black shows behind the image while it loads or where centre-crop leaves gaps.
                holder.thumbnail.setBackgroundColor(Color.BLACK);


                if (url == null || url.compareTo("") == 0 || !url.startsWith("http") || url.compareTo("http:") == 0) {
                    Glide.with(holder.thumbnail.getContext())
                            .load(R.mipmap.watchit_default)
                            .apply(holder.glideOptions)
                            .into(holder.thumbnail);
                }
                else {
                    Glide.with(holder.thumbnail.getContext())
                            .load(url)
                            .apply(holder.glideOptions)
                            .into(holder.thumbnail);
                }
            }
		}

		if (holder.subtitle != null){
			// For incompatible streams, the subtitle shows a not-compatible message instead of the
			// time.
			if (stream.isCompatible()){
				holder.subtitle.setText(stream.getPrettyTime());
			}
			else {
				holder.subtitle.setText(R.string.streamFragmentNotCompatible);
			}
		}

        if (holder.time != null){
            holder.time.setText(stream.getPrettyTime());
        }

		// Passing null removes a listener left by an earlier bind, so a recycled row showing a
		// disabled stream does not respond to clicks.
		holder.itemView.setOnClickListener(holder.isEnabled() ? holder.onClickListener : null);
	}
	
	/**
	 * False before any bind, or when the stream is incompatible or has ended.
	 */
	private boolean isEnabled() {
		return stream != null
			&& stream.isCompatible()
			&& !stream.isEnded();
	}
}
