package com.solvirio.autoformedia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;

/**
 * Shows the photo of a damaged item of the inspection report ("photo_url": a path on the used-car
 * image host, or a full URL); a tap closes it.
 */
public class BadImageDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String url = getArguments().getString("photo_url");
        if (!url.startsWith("http")) {
            url = "http://images.autostreets.com/" + url;
        }
        ImageView image = new ImageView(getActivity());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        Glide.with(this).load(url).placeholder(R.mipmap.auction_detail_car).into(image);
        return image;
    }
}
