/*
 * Turns the "image" extra, an array of photo paths, into full URLs by prefixing each with a fixed
 * host, and hands them to an ImageAdapter on a ViewPager.
 */
package com.solvirio.autoformedia.home.usedcar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.ui.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The car's photos ("image": the photo paths), one page each, full screen.
 */
public class UsedCarImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_image);

        List<String> urls = new ArrayList<>();
        // Without the extra, urls stays empty and ImageAdapter gets an empty list.
        String[] images = getIntent().getStringArrayExtra("image");
        if (images != null) {
            for (String image : images) {
                // Each path is prefixed unchanged, in array order.
                urls.add("http://images.autostreets.com/" + image);
            }
        }
        ViewPager pager = findViewById(R.id.used_car_image_pager);
        pager.setAdapter(new ImageAdapter(getSupportFragmentManager(), urls));
    }
}
