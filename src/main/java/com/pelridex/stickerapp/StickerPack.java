/*
 * A Room entity and Parcelable that carries one pack between screens and, through ListItem, into
 * the shared list adapters. Only the fields not marked @Ignore are columns, keyed by identifier;
 * the @Ignore fields and the sticker list travel only in the parcel. writeToParcel and the Parcel
 * constructor mirror each other field by field. CREATOR uses that constructor to rebuild a pack
 * from an Intent extra.
 */
package com.pelridex.stickerapp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import sticker.app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy sticker pack: a row of the legacy lists, the "sticker_pack" extra of the legacy
 * detail screens, and the StickerPack table of db.AppDatabase (the twelve fields up to searchTerm
 * are its columns; the rest is read from Firestore or from the pack's files and not stored).
 */
@Entity
public class StickerPack implements ListItem, Parcelable {

    /**
     * The primary key. Room needs it to be non-null, so a pack must have an identifier before it
     * is inserted.
     */
    @PrimaryKey
    @NonNull
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public String iosAppStoreLink;
    public String androidPlayStoreLink;
    public String searchTerm;

    @Ignore
    public String trayImageUri;
    @Ignore
    public long stickersCount;
    @Ignore
    public long downloadSize;
    @Ignore
    public String packUrl;
    @Ignore
    public String shareUrl;
    @Ignore
    public String listName;
    @Ignore
    public boolean isTele;
    @Ignore
    public boolean isNew;
    /**
     * Starts as an empty list, so getStickers is non-null for a pack made with the no-argument
     * constructor. A parcelled pack gets its list from createTypedArrayList instead.
     */
    @Ignore
    public List<Sticker> stickers = new ArrayList<>();

    public StickerPack() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    public StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        imageDataVersion = in.readString();
        iosAppStoreLink = in.readString();
        androidPlayStoreLink = in.readString();
        searchTerm = in.readString();
        trayImageUri = in.readString();
        stickersCount = in.readLong();
        downloadSize = in.readLong();
        packUrl = in.readString();
        shareUrl = in.readString();
        listName = in.readString();
        // Each boolean travels as one byte and is read back as true for any non-zero value.
        isTele = in.readByte() != 0;
        isNew = in.readByte() != 0;
        // Needs Sticker.CREATOR because writeTypedList writes each sticker through that sticker's
        // own writeToParcel.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(imageDataVersion);
        dest.writeString(iosAppStoreLink);
        dest.writeString(androidPlayStoreLink);
        dest.writeString(searchTerm);
        dest.writeString(trayImageUri);
        dest.writeLong(stickersCount);
        dest.writeLong(downloadSize);
        dest.writeString(packUrl);
        dest.writeString(shareUrl);
        dest.writeString(listName);
        // Written as 1 or 0 to match the != 0 test in the constructor.
        dest.writeByte((byte) (isTele ? 1 : 0));
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeTypedList(stickers);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    /**
     * Marks the pack as the newest one, for the list to show it as new.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public List<Integer> getGenreIds() {
        // Returns null rather than an empty list, so anything reading genre ids from a pack gets
        // null for every pack.
        return null;
    }
}
