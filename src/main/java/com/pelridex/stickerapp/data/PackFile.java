/*
 * Gson root model for a sticker-pack JSON document: the list of packs plus two store-link strings
 * read from top-level keys.
 */
package com.pelridex.stickerapp.data;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PackFile {
    @SerializedName("sticker_packs")
    public ArrayList<StickerPacks> sticker_packs;
    @SerializedName("android_play_store_link")
    public String android_play_store_link;
    @SerializedName("ios_app_store_link")
    public String ios_app_store_link;

}
