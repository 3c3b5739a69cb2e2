/*
 * Shows one image in a fragment, loaded either from a URL through Glide or from a drawable
 * resource, inside a caller-chosen layout or the default image layout. The two factory methods put
 * only non-empty or non-zero values into the arguments Bundle. onCreateView reads them back, where
 * missing keys come out as null or 0, and uses that as the signal to take the defaults. A URL
 * takes precedence over a resource id, and only the resource path also sets the optional title
 * image.
 */
package com.solvirio.autoformedia.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;

public final class ImageFragment extends Fragment {

    private static final String KEY_CONTENT_IMAGE_URL = "KEY_CONTENT_IMAGE_URL";
    private static final String KEY_CONTENT_RES_ID = "KEY_CONTENT_RES_ID";
    private static final String KEY_LAYOUT_LAYOUT_ID = "KEY_LAYOUT_LAYOUT_ID";
    private static final String KEY_LAYOUT_TITLE_ID = "KEY_LAYOUT_TITLE_ID";

    /**
     * An empty or null URL and zero ids are left out of the arguments, so onCreateView treats them
     * as absent.
     */
    public static ImageFragment newInstance(String url, int layoutId, int titleId) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        if (url != null && !TextUtils.isEmpty(url)) {
            args.putString(KEY_CONTENT_IMAGE_URL, url);
        }
        if (layoutId != 0) {
            args.putInt(KEY_LAYOUT_LAYOUT_ID, layoutId);
        }
        if (titleId != 0) {
            args.putInt(KEY_LAYOUT_TITLE_ID, titleId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public static ImageFragment newInstance(int resId, int layoutId, int titleId) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        if (resId != 0) {
            args.putInt(KEY_CONTENT_RES_ID, resId);
        }
        if (layoutId != 0) {
            args.putInt(KEY_LAYOUT_LAYOUT_ID, layoutId);
        }
        if (titleId != 0) {
            args.putInt(KEY_LAYOUT_TITLE_ID, titleId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = "";
        int resId = 0;
        int layoutId = 0;
        int titleId = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for an absent key, which matches the factories leaving zero values
            // out.
            layoutId = bundle.getInt(KEY_LAYOUT_LAYOUT_ID);
            url = bundle.getString(KEY_CONTENT_IMAGE_URL);
            resId = bundle.getInt(KEY_CONTENT_RES_ID);
            titleId = bundle.getInt(KEY_LAYOUT_TITLE_ID);
        }
        View layout = null;
        // A custom layout must contain an ImageView with id show_image, since both image paths
        // cast that view without a null check.
        if (layoutId != 0) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied against the container.
            layout = inflater.inflate(layoutId, null);
        } else {
            layout = inflater.inflate(R.layout.image_layout, null);
        }
        if (url != null && !TextUtils.isEmpty(url)) {
            // The placeholder drawable shows until the URL finishes loading, and crossFade then
            // blends the loaded image in.
            Glide.with(getActivity()).load(url).crossFade().placeholder(R.mipmap.auction_detail_car).into((ImageView) layout.findViewById(R.id.show_image));
        } else if (resId != 0) {
            ((ImageView) layout.findViewById(R.id.show_image)).setImageResource(resId);
            // The title image is optional: a layout without title_image, or a zero titleId, leaves
            // it untouched.
            View titleImage = layout.findViewById(R.id.title_image);
            if (titleImage != null && titleId != 0) {
                ((ImageView) titleImage).setImageResource(titleId);
            }
        }
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
