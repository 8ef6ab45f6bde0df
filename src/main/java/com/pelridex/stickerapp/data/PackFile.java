package com.pelridex.stickerapp.data;

import java.util.ArrayList;

/**
 * Top-level file: the sticker pack list plus two store link strings.
 */
public class PackFile {
    @af.SerializedName("sticker_packs")
    public ArrayList<StickerPacks> sticker_packs;
    @af.SerializedName("android_play_store_link")
    public String android_play_store_link;
    @af.SerializedName("ios_app_store_link")
    public String ios_app_store_link;

}
