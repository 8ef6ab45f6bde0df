/*
 * Holds one sticker: its image file name and emojis, which Gson maps from the image_file and
 * emojis keys, plus runtime data such as size, image URI, pack and download count. Gson skips the
 * transient fields, so only imageFileName, emojis, id and isLocal take part in JSON. The
 * Parcelable methods write nine fields and read them back in the same order. The four boolean
 * flags are not parceled, so an unparceled Sticker has their field defaults.
 */
package com.pelridex.stickerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import sticker.app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class Sticker implements ListItem, Parcelable {


    @SerializedName("image_file")
    public String imageFileName;
    @SerializedName("emojis")
    public List<String> emojis;
    public transient long size;
    /**
     * Defaults to "0", a non-empty value, so getImage returns it instead of imageFileName unless
     * it is set to an empty string.
     */
    public transient String imageUri = "0";

    public String id;
    public transient String file_id;
    public transient String pack;
    public transient String packName = "";
    public transient long downloads;

    public transient boolean isPreview = true;
    public transient boolean isNew = false;
    public transient boolean isChecked = false;
    public boolean isLocal = false;

    public void addEmoji(String emoji){
        if (emojis==null)
            emojis=new ArrayList<>();
        // The string "0" is never added, though the list is still created on that call.
        if (!emoji.equals("0"))
            emojis.add(emoji);
    }

    public Sticker(String imageUri, List<String> emojis) {
        this.imageFileName = imageUri;
        this.emojis = emojis;
    }

    /**
     * The argument is stored as imageUri; the file_id field stays null.
     */
    public Sticker(String file_id){
        this.imageUri = file_id;
    }

    public Sticker(){

    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two strings would silently swap
     * their values.
     */
    public Sticker(Parcel in) {
        imageFileName = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
        imageUri = in.readString();
        id=in.readString();
        file_id = in.readString();
        pack = in.readString();
        packName = in.readString();
        downloads = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
        dest.writeString(imageUri);
        dest.writeString(id);
        dest.writeString(file_id);
        dest.writeString(pack);
        dest.writeString(packName);
        dest.writeLong(downloads);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public void setSize(long size) {
        this.size = size;
    }


    public String getId() {
        return id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getPack() {
        return pack;
    }

    public String getPackName(){
        // Null is mapped to an empty string, so callers need no null check.
        if (packName==null) return "";
        else
            return packName;
    }

    public long getDownloads() {
        return downloads;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setDownloads(long downloads) {
        this.downloads = downloads;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    @Override
    public String getImage() {
        if (!imageUri.isEmpty())
            return imageUri;
        else
            return imageFileName;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
