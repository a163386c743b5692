/*
 * Shows a story image with a one-line caption and credit. The image loads through Glide scaled
 * with fitCenter, and a tap opens the full-size version in WebActivity. The max height recorded
 * from the layout at construction is restored on binds that use the normal filter and lifted on
 * binds that remove it.
 */
package com.dranovan.android.adapter.story;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranovan.android.R;
import com.dranovan.android.activity.WebActivity;

public class ImageViewHolder extends StoryViewHolder {
    private static final String TAG = "ImageViewHolder";

    ImageView imageView;
    TextView textView;
    private RequestOptions glideOptions;
    /**
     * Starts at the largest int, so there is no cap when the layout has no image view. Otherwise
     * it holds the layout's own max height so it can be restored after a recycled holder ran
     * without a cap.
     */
    private int defaultMaxHeight = Integer.MAX_VALUE;

    public ImageViewHolder(View view) {
        super(view);
        glideOptions = new RequestOptions().fitCenter();
        imageView = view.findViewById(R.id.image);
        if (imageView != null) {
            defaultMaxHeight = imageView.getMaxHeight();
        }
        textView = view.findViewById(R.id.imageCredit);
    }

    public void setParts(final String imageUrl, String caption, String credit, Boolean removeFilter) {
        if (imageView == null) {
            // Layouts without an image view bind nothing, not even the caption.
            return;
        }

        String mainText = "";

        if (caption != null && !caption.equals("")) {
            // Line breaks become spaces so caption and credit read as one line.
            caption = caption.replaceAll(System.getProperty("line.separator"), " ");
            mainText += caption;
        }

        if (credit != null && !credit.equals("")) {
            // Caption "Harbor at dusk" with credit "Staff" gives "Harbor at dusk (Staff)". A
            // credit alone gives " (Staff)", with its leading space.
            String creditText = " (" + credit + ")";
            mainText += creditText;
        }

        textView.setText(mainText);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the full-size filter version whatever removeFilter says.
                String imageUrlFullSize = imageUrl + "?filter=ksl/fullsize";

                Intent intent = new Intent(imageView.getContext(), WebActivity.class);
                intent.putExtra("baseUrl", "https://www.newsportal.example");
                intent.putExtra("url", imageUrlFullSize);
                intent.putExtra("referrer", "http://android.newsportal.example/");
                intent.putExtra("page", "image");
                imageView.getContext().startActivity(intent);
            }
        });

        String imageUrlToLoad;
        // Normally loads the size named by the largeImageFilter string resource and restores the
        // layout's max height. With removeFilter it loads the full-size image and removes the
        // height cap.
        if(!removeFilter) {
             imageUrlToLoad = imageUrl + "?filter=" + imageView.getResources().getString(R.string.largeImageFilter);
             imageView.setMaxHeight(defaultMaxHeight);

        }else{
             imageUrlToLoad = imageUrl + "?filter=ksl/fullsize";
 		imageView.setMaxHeight(Integer.MAX_VALUE);
        }
        Glide.with(imageView.getContext()).load(imageUrlToLoad).apply(glideOptions).into(imageView);
    }

    public static StoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_image, parent, false);
        return new ImageViewHolder(view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodyImage part) {
        ((ImageViewHolder) holder).setParts(part.getUrl(), part.getCaption(), part.getCredit(),part.getRemoveFilter());
    }
}
