/*
 * Gson model for one sticker pack, holding its identity, publisher details, tray image, cache and
 * animation flags, and its list of stickers. Gson builds the object with the default constructor,
 * so a publisher key missing from the JSON keeps its initializer value: "Pegatina" or an empty
 * string. Fields with no initializer stay null or false when their key is absent.
 */
package com.pelridex.stickerapp.data;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class StickerPacks {

    @SerializedName("identifier")
    public String identifier;
    @SerializedName("name")
    public String name;
    @SerializedName("publisher")
    public String publisher = "Pegatina";
    @SerializedName("tray_image_file")
    public String tray_image_file;
    @SerializedName("avoid_cache")
    public boolean avoid_cache;
    @SerializedName("image_data_version")
    public String image_data_version;
    @SerializedName("animated_sticker_pack")
    public boolean animated_sticker_pack;
    @SerializedName("publisher_email")
    public String publisher_email = "";
    @SerializedName("publisher_website")
    public String publisher_website = "";
    @SerializedName("publisher_owner")
    public String publisher_owner = "";
    @SerializedName("privacy_policy_website")
    public String privacy_policy_website = "";
    @SerializedName("license_agreement_website")
    public String license_agreement_website = "";
    @SerializedName("stickers")
    public ArrayList<Icon> stickers;

}
