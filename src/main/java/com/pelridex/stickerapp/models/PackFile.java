/*
 * Gson root model: the sticker_packs array maps to StickerPacks objects, and two link strings sit
 * beside it.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackFile {
    public @SerializedName("sticker_packs") ArrayList<StickerPacks> sticker_packs;
    public @SerializedName("android_play_store_link") String android_play_store_link;
    public @SerializedName("ios_app_store_link") String ios_app_store_link;
}
