/*
 * Serializable Gson model that pairs a title string with the JSON "lang" value.
 */
package com.pelridex.stickerapp.data;

import java.io.Serializable;

public class ListTitle implements Serializable {
    @com.google.gson.annotations.SerializedName("title")
    public String title;
    @com.google.gson.annotations.SerializedName("lang")
    public String lang;
}
