/*
 * Gson model of one sticker pack: identifier, name, publisher and policy links, a data version
 * string, a cache flag, a tray image file, and its stickers as Icon objects. The publisher, email
 * and link fields carry non-null defaults. These stay in place when the JSON omits those keys,
 * because Gson builds the object through its implicit no-arg constructor.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StickerPacks {
    public @SerializedName("identifier") String identifier;
    public @SerializedName("name") String name;
    public @SerializedName("publisher") String publisher = "Pegatina";
    public @SerializedName("publisher_email") String publisher_email = "";
    public @SerializedName("publisher_website") String publisher_website = "";
    public @SerializedName("privacy_policy_website") String privacy_policy_website = "";
    public @SerializedName("license_agreement_website") String license_agreement_website = "";
    public @SerializedName("image_data_version") String image_data_version;
    public @SerializedName("avoid_cache") boolean avoid_cache;
    public @SerializedName("tray_image_file") String tray_image_file;
    public @SerializedName("stickers") ArrayList<Icon> stickers;
}
