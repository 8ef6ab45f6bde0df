package com.pelridex.stickerapp.data;

import java.util.ArrayList;

/**
 * One sticker entry; emojis starts as an empty list rather than null.
 */
public class Icon {
    @af.SerializedName("image_file")
    public String image_file;
    @af.SerializedName("emojis")
    public ArrayList<String> emojis = new ArrayList();
}
