/*
 * Shows the photos from the "files" extra one page at a time, starting at "currentIndex", and lets
 * the user delete the page shown. shown maps each page position to an index in files. A delete
 * moves that index into deleteIndexs and rebuilds the pages. The title shows the page number
 * against the pages left. Every exit goes through the overridden finish, including the home button
 * and deleting the last photo. That finish sorts the deleted indices and sets them as an OK
 * result.
 */
package com.solvirio.autoformedia.praise.photo.photoviewer.photoviewerinterface;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.praise.photo.photo.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Pages through the photos "files" from "currentIndex"; the delete button drops the shown one.
 * On leaving it hands back "deleteIndexs": the dropped photos' indices in "files", ascending.
 */
public class ViewPagerDeleteActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photo_pager)
    ViewPager photoPager;

    /**
     * Never changed after onCreate, so indices into it remain valid for the caller.
     */
    private ArrayList<Item> files;
    /** Indices in files of the photos still shown, in page order. */
    private ArrayList<Integer> shown = new ArrayList<>();
    /**
     * The indices into files of deleted photos, in the order they were deleted until finish sorts
     * them.
     */
    private ArrayList<Integer> deleteIndexs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_delete);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra must be present; a missing list throws at size() just below.
        files = getIntent().getParcelableArrayListExtra("files");
        // Every photo starts out shown: for three files, shown is 0, 1, 2.
        for (int i = 0; i < files.size(); i++) {
            shown.add(i);
        }
        photoPager.setAdapter(new PhotoPagerAdapter());
        photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Defaults to the first page.
        photoPager.setCurrentItem(getIntent().getIntExtra("currentIndex", 0));
        // Called directly because selecting the page that is already current does not trigger
        // onPageSelected.
        showTitle();
    }

    private void showTitle() {
        // One-based page number over pages left; the second of five reads 2/5.
        getSupportActionBar().setTitle((photoPager.getCurrentItem() + 1) + "/" + shown.size());
    }

    @OnClick(R.id.photo_delete)
    public void onClick() {
        // getCurrentItem returns an int, so this removes by position and yields the stored index.
        // With shown 0, 1, 2, 3, 4 on page 1, index 1 moves to deleteIndexs and shown becomes 0,
        // 2, 3, 4; deleting page 1 again then removes index 2.
        deleteIndexs.add(shown.remove(photoPager.getCurrentItem()));
        if (shown.isEmpty()) {
            // Nothing left to show, so the screen closes and finish sends the result.
            finish();
        } else {
            // getItemPosition returns POSITION_NONE, so every page is rebuilt from the new shown.
            photoPager.getAdapter().notifyDataSetChanged();
            showTitle();
        }
    }

    @Override
    public void finish() {
        // Sorts because the deletions can come in any order; deleting 3 and then 1 returns 1, 3.
        Collections.sort(deleteIndexs);
        // RESULT_OK even when nothing was deleted, in which case the list is empty.
        setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("deleteIndexs", deleteIndexs));
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes through the overridden finish, so the home button also returns the deletions.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ViewPagerDeleteActivity.this);
            // The page position goes through shown to reach the photo in files.
            Glide.with(ViewPagerDeleteActivity.this).load(new File(files.get(shown.get(position)).getPhotoPath())).fitCenter().into(imageView);
            // A ViewPager adapter must add the page view to the container itself.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view given by instantiateItem, which is also the key object that
            // isViewFromObject compares.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete, as the photos behind the positions have moved.
            return POSITION_NONE;
        }
    }
}
