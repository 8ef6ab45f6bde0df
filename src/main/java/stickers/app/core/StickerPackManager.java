package stickers.app.core;

import android.content.Context;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPack;

import app.stickers.StickerFileManager;
import d.f.d.m.h.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The user's legacy packs on the device (filesDir/stickerpacks/<id>): init makes the default
 * "p_my_stickers" pack when it is absent, and the screens register, rename and change packs here.
 */
public final class StickerPackManager {

    public static final StickerPackManager instance = new StickerPackManager();

    public static final String MY_STICKERS = "p_my_stickers";

    public Context context;
    public String currentPack;
    public final Set<String> packs = new LinkedHashSet<>();

    private StickerPackManager() {
    }

    /**
     * Keeps the context and writes the default pack (tray from the assets, no stickers yet) when
     * its folder has no contents.json.
     */
    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        try {
            File dir = c_2.Y(context, MY_STICKERS);
            if (!new File(dir, "contents.json").exists()) {
                StickerFileManager.INSTANCE.copyTrayAsset(context, MY_STICKERS, "tray.webp");
                StickerPack pack = new StickerPack();
                pack.identifier = MY_STICKERS;
                pack.name = context.getString(R.string.title_my_stickers);
                pack.publisher = context.getString(R.string.app_name);
                pack.trayImageFile = "tray.webp";
                pack.imageDataVersion = "1";
                pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                PackRepository.writePack(context, pack);
            }
            packs.add(MY_STICKERS);
        } catch (IOException e) {
            c_2.f("PackManager init", e);
        }
    }

    public void registerPack(String identifier) {
        packs.add(identifier);
    }

    /**
     * Deletes a pack's folder and forgets it.
     */
    public void removePack(String identifier) {
        StickerFileManager.INSTANCE.deletePackFiles(context, identifier);
        packs.remove(identifier);
    }

    public void setCurrentPack(String identifier) {
        currentPack = identifier;
        packs.add(identifier);
    }

    public void onPackOpened(String identifier) {
        c_2.g("pack_opened", identifier);
        currentPack = identifier;
    }

    /**
     * Registers again the personal packs the database lists.
     */
    public void reload(Context ctx) throws IOException {
        // A screen opened without the start-up init (an own pack's details) renames right after this.
        if (context == null) {
            context = ctx.getApplicationContext();
        }
        packs.clear();
        for (StickerPack pack : c_2.C0(ctx, PackType.PERSONAL)) {
            packs.add(pack.identifier);
        }
    }

    /**
     * Renames a stored pack in its contents.json and raises its image data version, so WhatsApp
     * reads it again.
     */
    public void updateName(String identifier, String name) throws IOException {
        StickerPack pack = PackRepository.loadPack(context, identifier);
        if (pack == null) {
            return;
        }
        pack.name = name;
        pack.imageDataVersion = nextVersion(pack.imageDataVersion);
        PackRepository.writePack(context, pack);
    }

    /**
     * Puts the promo sticker (asset "tele.webp") in place of the pack's sticker file fileName.
     */
    public void replaceStickerFile(String identifier, String assetName, String fileName) throws IOException {
        copyAsset(assetName, new File(c_2.Y(context, identifier), fileName));
    }

    /**
     * Adds the promo sticker (asset "tele.webp") as one more sticker of the pack; count is the
     * number of stickers before it.
     */
    public void appendStickerFile(String name, String identifier, String count) throws IOException {
        StickerPack pack = PackRepository.loadPack(context, identifier);
        if (pack == null) {
            return;
        }
        String fileName = "tele_" + count + ".webp";
        copyAsset("tele.webp", new File(c_2.Y(context, identifier), fileName));
        ArrayList<String> emojis = new ArrayList<>();
        emojis.add("\u2708");
        pack.getStickers().add(new Sticker(fileName, emojis));
        pack.name = name;
        pack.imageDataVersion = nextVersion(pack.imageDataVersion);
        PackRepository.writePack(context, pack);
    }

    /**
     * Adds a sticker image file to a stored pack: copies it into the pack's folder and lists it in
     * contents.json. Returns the sticker as the pack now lists it.
     */
    public Sticker addSticker(String identifier, File image, java.util.List<String> emojis) throws IOException {
        StickerPack pack = PackRepository.loadPack(context, identifier);
        if (pack == null) {
            throw new IOException("No pack " + identifier);
        }
        String fileName = StickerFileManager.INSTANCE.newUuid() + ".webp";
        File target = new File(c_2.Y(context, identifier), fileName);
        try (InputStream in = new java.io.FileInputStream(image); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        Sticker sticker = new Sticker(fileName, new ArrayList<>(emojis == null || emojis.isEmpty() ? java.util.Collections.singletonList("\uD83D\uDE00") : emojis));
        pack.getStickers().add(sticker);
        pack.imageDataVersion = nextVersion(pack.imageDataVersion);
        PackRepository.writePack(context, pack);
        return sticker;
    }

    private void copyAsset(String assetName, File target) throws IOException {
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** The pack's next image data version; one that is not a number starts again at "1". */
    static String nextVersion(String version) {
        try {
            return String.valueOf(Integer.parseInt(version) + 1);
        } catch (Exception e) {
            return "1";
        }
    }
}
