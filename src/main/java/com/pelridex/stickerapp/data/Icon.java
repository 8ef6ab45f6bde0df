/*
 * Gson model of one sticker: its image file name and its emoji list, which starts empty.
 */
package com.pelridex.stickerapp.data;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class Icon {
    @SerializedName("image_file")
    public String image_file;
    @SerializedName("emojis")
    public ArrayList<String> emojis = new ArrayList();
}
