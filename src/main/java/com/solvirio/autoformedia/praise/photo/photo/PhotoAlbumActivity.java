/*
 * Lets the user pick photos from the device's image store. onCreate queries every image's id and
 * path, newest first, into photos, then shows them in a grid whose cells are drawn by
 * PhotoAdapter. A tap toggles the photo in selected, up to FeelActivity.DATA, updates the count on
 * the confirm button, and redraws the grid so the ticks follow. The confirm button returns
 * selected as an Item list and closes the screen. Leaving by the home button closes it without
 * setting a result.
 */
package com.solvirio.autoformedia.praise.photo.photo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.praise.FeelActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's pictures, newest first, of which at most FeelActivity.DATA can be ticked. The
 * confirm button hands the ticked ones back as "fileNames".
 */
public class PhotoAlbumActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.album_grid)
    GridView albumGrid;
    @BindView(R.id.album_confirm)
    Button albumConfirm;

    /**
     * Every image found by the query, in grid order, so a grid position indexes straight into it.
     */
    private ArrayList<Item> photos = new ArrayList<>();
    /**
     * The ticked photos, in the order they were ticked; these are the same Item objects held in
     * photos.
     */
    private ArrayList<Item> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The two columns are asked for in the order id then path, which is why they are read at
        // indices 0 and 1.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves photos empty, and the grid then shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.setPhotoID(cursor.getLong(0));
                item.setPhotoPath(cursor.getString(1));
                photos.add(item);
            }
            // Closed once all rows have been copied into Items.
            cursor.close();
        }
        final PhotoAdapter adapter = new PhotoAdapter();
        albumGrid.setAdapter(adapter);
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = photos.get(position);
                // Item has no equals of its own, so this compares object identity; that works
                // because selected holds the very objects in photos.
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() < FeelActivity.DATA) {
                    selected.add(item);
                } else {
                    Toast.makeText(PhotoAlbumActivity.this, "最多可选择" + FeelActivity.DATA + "张图片", Toast.LENGTH_SHORT).show();
                }
                // Refreshed on every tap, even a refused one, showing the count against the limit.
                albumConfirm.setText("完成(" + selected.size() + "/" + FeelActivity.DATA + ")");
                // Redraws all cells, so each checkbox reloads its state from selected.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.album_confirm)
    public void onClick() {
        Intent intent = new Intent();
        // Items are Parcelable, so the list goes back as one extra, in tick order; if nothing is
        // ticked, the list is empty.
        intent.putParcelableArrayListExtra("fileNames", selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given, and inflates a new one otherwise.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_photo_album, parent, false);
            Item item = photos.get(position);
            // Glide loads the file into the cell's image, cropped to fill it.
            Glide.with(PhotoAlbumActivity.this).load(new File(item.getPhotoPath())).centerCrop().into((ImageView) view.findViewById(R.id.iv_photo));
            ((CheckBox) view.findViewById(R.id.cb_photo)).setChecked(selected.contains(item));
            return view;
        }
    }
}
