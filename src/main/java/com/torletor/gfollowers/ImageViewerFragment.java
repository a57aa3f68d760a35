/*
 * Inflates the page layout and reads both values from the argument bundle, treating a missing
 * bundle as null for each. The shared image loader puts the picture into the image view, and the
 * description either fills the text view or removes it from the layout.
 */
package com.torletor.gfollowers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of the image viewer: the picture from the "url" argument and the "description" text
 * under it (hidden when empty).
 */
public class ImageViewerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        Bundle args = getArguments();
        // With no argument bundle, both values stay null: displayImage is then given a null URL,
        // and the description row is hidden.
        String url = args == null ? null : args.getString("url");
        String description = args == null ? null : args.getString("description");

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        ImageLoader.getInstance().displayImage(url, imageView);

        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        // isEmpty is true for both null and "", so a page without a description takes no space
        // (GONE, not INVISIBLE).
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(description);
        }
        return view;
    }
}
