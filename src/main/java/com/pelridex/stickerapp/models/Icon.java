/*
 * Gson model pairing an emojis list, empty by default, with an image_file name.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Icon {
    public @SerializedName("emojis") ArrayList<String> emojis = new ArrayList<>();
    public @SerializedName("image_file") String image_file;
}
