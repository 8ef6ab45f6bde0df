package d.h.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.pelridex.stickerapp.models.Icon;
import com.pelridex.stickerapp.models.PackFile;
import com.pelridex.stickerapp.models.StickerPacks;

import d.f.d.m.h.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Adds stickers to the user's own packs (the packs of db.AppDatabase), in the pack's folder that
 * the other legacy screens read: a 512x512 WebP file per sticker (encoded as the new program
 * encodes stickers), a 96x96 tray made from the first one, and contents.json listing them.
 */
public class StickerFileManager {
    public static StickerFileManager instance = new StickerFileManager();

    public Context context;

    /**
     * Saves bitmap as a new sticker of the pack and returns its file. Failing to write throws.
     */
    public File saveSticker(String name, String identifier, Bitmap bitmap) throws IOException {
        File dir = c_2.Y(context, identifier);
        File file = new File(dir, UUID.randomUUID().toString() + ".webp");
        app.stickers.StickerFileManager.INSTANCE.writeCompressedWebp(bitmap, file);
        if (!file.isFile()) {
            throw new IOException("Sticker not written: " + file);
        }
        File tray = new File(dir, "tray.webp");
        if (!tray.exists()) {
            Bitmap trayBitmap = Bitmap.createScaledBitmap(bitmap, 96, 96, true);
            try (FileOutputStream out = new FileOutputStream(tray)) {
                trayBitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
            }
        }
        File json = new File(dir, "contents.json");
        PackFile packFile = null;
        if (json.exists()) {
            try (Reader reader = new FileReader(json)) {
                packFile = new Gson().fromJson(reader, PackFile.class);
            }
        }
        if (packFile == null || packFile.sticker_packs == null || packFile.sticker_packs.isEmpty()) {
            packFile = new PackFile();
            StickerPacks pack = new StickerPacks();
            pack.identifier = identifier;
            pack.name = name;
            pack.image_data_version = "1";
            pack.tray_image_file = "tray.webp";
            pack.stickers = new ArrayList<>();
            packFile.sticker_packs = new ArrayList<>();
            packFile.sticker_packs.add(pack);
        }
        StickerPacks pack = packFile.sticker_packs.get(0);
        if (pack.stickers == null) {
            pack.stickers = new ArrayList<>();
        }
        Icon icon = new Icon();
        icon.image_file = file.getName();
        icon.emojis.add("\uD83D\uDE00");
        pack.stickers.add(icon);
        try (Writer writer = new FileWriter(json)) {
            writer.write(new Gson().toJson(packFile, PackFile.class));
        }
        return file;
    }
}
