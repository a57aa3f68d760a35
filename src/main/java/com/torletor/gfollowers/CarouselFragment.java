package com.torletor.gfollowers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torletor.gfollowers.data.CounterHolder;

/**
 * One picture of the share-photo carousel. The holder's count is the drawable resource id, and
 * the picture is turned by the given angle in degrees (0 = upright).
 */
public class CarouselFragment extends Fragment {

    private static final String ARG_IMAGE = "image_res";
    private static final String ARG_ROTATION = "rotation";

    /**
     * Needed by the framework to recreate the page; the picture then comes from the arguments.
     */
    public CarouselFragment() {
    }

    public CarouselFragment(CounterHolder element, float rotation) {
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, element.getCount());
        args.putFloat(ARG_ROTATION, rotation);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(16, 16, 16, 16);
        imageView.setImageResource(getArguments().getInt(ARG_IMAGE));
        imageView.setRotation(getArguments().getFloat(ARG_ROTATION));
        return imageView;
    }
}
