package com.pelridex.stickerapp.data;

import java.util.ArrayList;

/**
 * One pack as read from JSON. publisher defaults to "Pegatina" and the email and website fields to
 * "", so they are non-null when the key is absent.
 */
public class StickerPacks {

    @af.SerializedName("identifier")
    public String identifier;
    @af.SerializedName("name")
    public String name;
    @af.SerializedName("publisher")
    public String publisher = "Pegatina";
    @af.SerializedName("tray_image_file")
    public String tray_image_file;
    @af.SerializedName("avoid_cache")
    public boolean avoid_cache;
    @af.SerializedName("image_data_version")
    public String image_data_version;
    @af.SerializedName("animated_sticker_pack")
    public boolean animated_sticker_pack;
    @af.SerializedName("publisher_email")
    public String publisher_email = "";
    @af.SerializedName("publisher_website")
    public String publisher_website = "";
    @af.SerializedName("publisher_owner")
    public String publisher_owner = "";
    @af.SerializedName("privacy_policy_website")
    public String privacy_policy_website = "";
    @af.SerializedName("license_agreement_website")
    public String license_agreement_website = "";
    @af.SerializedName("stickers")
    public ArrayList<Icon> stickers;

}
