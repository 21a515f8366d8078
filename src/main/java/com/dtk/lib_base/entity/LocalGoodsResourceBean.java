/*
 * Immutable and Parcelable: writeToParcel writes type, url and videoUrl in that order, and CREATOR
 * reads them back in the same order through the three-argument constructor.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of a goods' pictures or its video: type 1 is a picture at url, type 3 a video at videoUrl with
 * url as its cover picture.
 */
public class LocalGoodsResourceBean implements Parcelable {

    private final int type;
    private final String url;
    private final String videoUrl;

    public LocalGoodsResourceBean(int type, String url) {
        // A picture has no video, so videoUrl is null.
        this(type, url, null);
    }

    public LocalGoodsResourceBean(int type, String url, String videoUrl) {
        this.type = type;
        this.url = url;
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        // The bean holds no file descriptors, so no flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // Parcel fields carry no names, so this order must match the reads in createFromParcel, or
        // values land in the wrong fields.
        dest.writeString(url);
        dest.writeString(videoUrl);
    }

    public static final Creator<LocalGoodsResourceBean> CREATOR = new Creator<LocalGoodsResourceBean>() {
        @Override
        public LocalGoodsResourceBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run int, then url, then
            // videoUrl, matching the writes.
            return new LocalGoodsResourceBean(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public LocalGoodsResourceBean[] newArray(int size) {
            return new LocalGoodsResourceBean[size];
        }
    };
}
