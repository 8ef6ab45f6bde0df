/*
 * Converts between the stored contents.json model and the app's StickerPack and Sticker objects,
 * using Gson in both directions. The stored model is a PackFile holding StickerPacks entries of
 * Icon. loadPack and loadStickers use only the first sticker_packs entry and build stickers with
 * file URIs and sizes from the folder c_2.Y gives. writePack rebuilds a file with a single entry
 * from a StickerPack. All file access is synchronous, so callers such as
 * DeleteStickerConfirmListener run it on a worker thread.
 */
package stickers.app.core;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPack;
import com.pelridex.stickerapp.models.Icon;
import com.pelridex.stickerapp.models.PackFile;
import com.pelridex.stickerapp.models.StickerPacks;

import d.f.d.m.h.c_2;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The legacy packs stored on the device: filesDir/stickerpacks/<identifier>/contents.json (the
 * WhatsApp pack format, models.PackFile) and the image files beside it.
 */
public final class PackRepository {

    private PackRepository() {
    }

    /**
     * The pack a folder's contents.json describes, with its stickers; null when the folder has none.
     */
    public static StickerPack loadPack(Context context, String identifier) throws IOException {
        // readContents gives null when contents.json is missing; a file with no sticker_packs
        // entries also makes the result null.
        PackFile packFile = readContents(context, identifier);
        if (packFile == null || packFile.sticker_packs == null || packFile.sticker_packs.isEmpty()) {
            return null;
        }
        // Only the first entry is used; any further entries in the file are ignored.
        StickerPacks contents = packFile.sticker_packs.get(0);
        StickerPack pack = new StickerPack();
        // The identifier comes from the argument, not from the file's own identifier field.
        pack.identifier = identifier;
        pack.name = contents.name;
        pack.publisher = contents.publisher;
        pack.publisherEmail = contents.publisher_email;
        pack.publisherWebsite = contents.publisher_website;
        pack.privacyPolicyWebsite = contents.privacy_policy_website;
        pack.licenseAgreementWebsite = contents.license_agreement_website;
        pack.imageDataVersion = contents.image_data_version;
        pack.trayImageFile = contents.tray_image_file;
        pack.androidPlayStoreLink = packFile.android_play_store_link;
        pack.iosAppStoreLink = packFile.ios_app_store_link;
        File dir = c_2.Y(context, identifier);
        pack.trayImageUri = Uri.fromFile(new File(dir, pack.trayImageFile)).toString();
        pack.setStickers(stickersOf(dir, contents));
        // The count is taken from pack.stickers right after setStickers, so it matches the number
        // of Icon entries read.
        pack.stickersCount = pack.stickers.size();
        return pack;
    }

    /**
     * The stickers of a stored pack, each with its file as image; empty when the pack has no files.
     */
    public static List<Sticker> loadStickers(Context context, StickerPack pack) {
        PackFile packFile;
        try {
            // Unlike loadPack, an IOException is handed to c_2.f and an empty list is returned, so
            // callers never see it.
            packFile = readContents(context, pack.identifier);
        } catch (IOException e) {
            c_2.f("loadStickers", e);
            return new ArrayList<>();
        }
        if (packFile == null || packFile.sticker_packs == null || packFile.sticker_packs.isEmpty()) {
            return new ArrayList<>();
        }
        // The folder comes from the pack's identifier, while each sticker's pack field comes from
        // the file's own identifier field.
        return stickersOf(c_2.Y(context, pack.identifier), packFile.sticker_packs.get(0));
    }

    public static List<Sticker> getStickers(Context context, StickerPack pack) {
        // Gives the same result as loadStickers.
        return loadStickers(context, pack);
    }

    /**
     * The content URI under which the sticker content provider serves a file of a pack.
     */
    public static Uri getFileUri(String identifier, String fileName) {
        // Delegates entirely to StickerPackLoader; no file is checked here.
        return loader.StickerPackLoader.getStickerFileUri(identifier, fileName);
    }

    /**
     * Writes a pack and its stickers as the folder's contents.json, replacing the earlier file.
     */
    public static void writePack(Context context, StickerPack pack) throws IOException {
        // The file is rebuilt from scratch. Only the identifier, name, publisher (when non-null),
        // image data version, tray file, each sticker's file name and emojis, and the two store
        // links are written.
        StickerPacks contents = new StickerPacks();
        contents.identifier = pack.identifier;
        contents.name = pack.name;
        if (pack.publisher != null) {
            contents.publisher = pack.publisher;
        }
        contents.image_data_version = pack.imageDataVersion;
        contents.tray_image_file = pack.trayImageFile;
        contents.stickers = new ArrayList<>();
        for (Sticker sticker : pack.getStickers()) {
            Icon icon = new Icon();
            icon.image_file = sticker.imageFileName;
            if (sticker.emojis != null) {
                // The emojis are added to the list the Icon already holds; a null emoji list
                // leaves that list as Icon creates it.
                icon.emojis.addAll(sticker.emojis);
            }
            contents.stickers.add(icon);
        }
        PackFile packFile = new PackFile();
        packFile.android_play_store_link = pack.androidPlayStoreLink;
        packFile.ios_app_store_link = pack.iosAppStoreLink;
        packFile.sticker_packs = new ArrayList<>();
        packFile.sticker_packs.add(contents);
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // FileWriter truncates any existing contents.json, and throws FileNotFoundException if the
        // folder doesn't exist. Try-with-resources closes the writer even when Gson throws.
        try (Writer writer = new FileWriter(new File(c_2.Y(context, pack.identifier), "contents.json"))) {
            gson.toJson(packFile, writer);
        }
    }

    private static PackFile readContents(Context context, String identifier) throws IOException {
        File json = new File(c_2.Y(context, identifier), "contents.json");
        // A missing file is not an error; null lets callers treat the folder as holding no pack.
        if (!json.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(json)) {
            // Gson reports malformed JSON with unchecked exceptions, which pass straight to the
            // caller.
            return new Gson().fromJson(reader, PackFile.class);
        }
    }

    private static List<Sticker> stickersOf(File dir, StickerPacks contents) {
        List<Sticker> stickers = new ArrayList<>();
        // A null stickers array gives an empty list.
        if (contents.stickers != null) {
            for (Icon icon : contents.stickers) {
                // Each Icon's emoji list is copied, so changing the Sticker's list does not touch
                // the parsed model.
                Sticker sticker = new Sticker(icon.image_file, new ArrayList<>(icon.emojis));
                File file = new File(dir, icon.image_file);
                sticker.imageUri = Uri.fromFile(file).toString();
                // The file name doubles as the sticker's id, so two Icons naming the same file get
                // equal ids.
                sticker.id = icon.image_file;
                sticker.pack = contents.identifier;
                sticker.packName = contents.name;
                // File.length() returns 0 for a missing file, so a size of 0 means the image is
                // absent or empty.
                sticker.size = file.length();
                sticker.isLocal = true;
                stickers.add(sticker);
            }
        }
        return stickers;
    }
}
