package com.pelridex.stickerapp.data;

import java.io.Serializable;

/**
 * A title string paired with its lang value, read by JSON key.
 */
public class ListTitle implements Serializable {
    @af.SerializedName("title")
    public String title;
    @af.SerializedName("lang")
    public String lang;
}
