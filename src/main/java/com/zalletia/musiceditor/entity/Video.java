/*
 * Carries one video's name, path, size, resolution and duration between screens as a Parcelable,
 * written and read field by field in one fixed order.
 */
package com.zalletia.musiceditor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * One video file from MediaStore.
 */
public class Video implements Parcelable {
    private String name;
    private String path;
    /**
     * In bytes, shown in megabytes by getSizeFormat.
     */
    private long size;
    /**
     * e.g. "1280x720".
     */
    private String resolution;
    /**
     * In milliseconds.
     */
    private long duration;

    public Video() {
    }

    /**
     * Must read in the order writeToParcel writes: name, path, size, resolution, duration;
     * duration is a long here, not an int as in Song.
     */
    protected Video(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        resolution = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(resolution);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields.
        return 0;
    }

    /**
     * Android looks up this public static field by name to recreate Video objects from a parcel.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * The size in MB with two decimals, e.g. "3.52M".
     */
    public String getSizeFormat() {
        // Same math as Song.getSizeFormat: 1,048,576 bytes gives 1048576 / 1024 / 1024 = 1.00,
        // shown as "1.00M".
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
