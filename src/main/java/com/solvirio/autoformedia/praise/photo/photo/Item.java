/*
 * Carries one photo's id and file path, and can be written to a Parcel and read back, so lists of
 * photos can pass between activities in Intent extras.
 */
package com.solvirio.autoformedia.praise.photo.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo: its MediaStore id (0 for a camera shot) and its file path.
 */
public class Item implements Parcelable {

    private long photoID;
    private String photoPath;

    public Item() {
    }

    /**
     * Must read in the same order as writeToParcel writes: the long first, then the string.
     */
    protected Item(Parcel in) {
        photoID = in.readLong();
        photoPath = in.readString();
    }

    public long getPhotoID() {
        return photoID;
    }

    public void setPhotoID(long photoID) {
        this.photoID = photoID;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id before the path; changing this order breaks the Parcel constructor.
        dest.writeLong(photoID);
        dest.writeString(photoPath);
    }

    /**
     * Android looks up this static field by name to rebuild Items, including the ones inside a
     * Parcelable ArrayList extra.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
