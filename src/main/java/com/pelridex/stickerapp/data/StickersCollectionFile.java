/*
 * Gson model holding a list of collection items under "items", plus a version number read from the
 * "version" key.
 */
package com.pelridex.stickerapp.data;

import com.pelridex.stickerapp.maker.models.StickersCollection2;

import java.util.List;

public class StickersCollectionFile {
    @com.google.gson.annotations.SerializedName("items")
    public List<StickersCollection2> items;
    public int version;
}
