/*
 * Carries one audio list entry between screens as a Parcelable: LocalSongsHelper fills it from
 * MediaStore rows through the setters, and activities pass it in Intent extras under "song". The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, and nullable
 * dates are encoded as -1. getSizeFormat turns the byte size into the text shown for a file.
 */
package com.zalletia.musiceditor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Locale;

/**
 * One audio file of a list: a MediaStore row (fileChangeType 0) or a file the app wrote
 * (1 cut, 2 compose, 3 convert, above 3 other tools). itemType Header marks a group title row.
 */
public class Song implements Parcelable {
    /**
     * itemType of a song row.
     */
    public static final int Song = 0;
    /**
     * itemType of an initial header row, made by DBHelper.updateInitialHeader.
     */
    public static final int Header = 1;

    /**
     * For MediaStore rows this is the _ID column, as set by LocalSongsHelper.
     */
    private long id;
    private String title;
    private String displayName;
    private String artist;
    private String album;
    /**
     * Full file path; the channel and info screens check that it exists before saving, and the
     * channel screen builds its output name from it.
     */
    private String path;
    /**
     * In milliseconds.
     */
    private int duration;
    /**
     * In bytes; getSizeFormat divides it by 1024 twice to get megabytes.
     */
    private long size;
    private String format;
    private int fileChangeType;
    private String initial;
    private int itemType;
    private Date createdAt;
    private Date updatedAt;

    /**
     * Used by LocalSongsHelper, which fills the fields through the setters.
     */
    public Song() {
    }

    /**
     * Reads the fields in the same order and with the same types that writeToParcel writes them;
     * adding, removing or reordering a field in one method but not the other shifts every later
     * read.
     */
    protected Song(Parcel in) {
        id = in.readLong();
        title = in.readString();
        displayName = in.readString();
        artist = in.readString();
        album = in.readString();
        path = in.readString();
        duration = in.readInt();
        size = in.readLong();
        format = in.readString();
        fileChangeType = in.readInt();
        initial = in.readString();
        itemType = in.readInt();
        // -1 stands for a missing date.
        long created = in.readLong();
        createdAt = created == -1 ? null : new Date(created);
        long updated = in.readLong();
        updatedAt = updated == -1 ? null : new Date(updated);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeLong(size);
        dest.writeString(format);
        dest.writeInt(fileChangeType);
        dest.writeString(initial);
        dest.writeInt(itemType);
        // Null dates are written as -1 because writeLong can't carry null; the parcel constructor
        // maps -1 back to null.
        dest.writeLong(createdAt == null ? -1 : createdAt.getTime());
        dest.writeLong(updatedAt == null ? -1 : updatedAt.getTime());
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild a Song from a parcel, such as an
     * Intent extra.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    /**
     * The size in MB with two decimals, e.g. "3.52M".
     */
    public String getSizeFormat() {
        // Locale.US keeps the dot as the decimal separator; for example, 3,690,988 bytes is
        // 3690988 / 1024 / 1024 = 3.52, giving "3.52M", and 0 bytes gives "0.00M".
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getFileChangeType() {
        return fileChangeType;
    }

    public void setFileChangeType(int fileChangeType) {
        this.fileChangeType = fileChangeType;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
