package d.f.d.m.h;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.room.Room;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.pelridex.stickerapp.MyStickerPack;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPack;
import com.pelridex.stickerapp.db.AppDatabase;
import com.pelridex.stickerapp.models.Icon;
import com.pelridex.stickerapp.models.PackFile;

import app.stickers.PrefUtils;
import app.stickers.PreferenceUtils;
import app.stickers.StickerFileManager;
import d.a.a.b.LocalImage;
import stickers.app.core.PackType;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers of the legacy screens: preferences, logging, the legacy database, pack folders,
 * pack loading, theme and transitions. The preference helpers take no Context: they use a_6,
 * which the application and the screens set to the application context.
 */
public final class c_2 {

    public static Context a_6;

    private static volatile AppDatabase database;

    private c_2() {
    }

    // ==================== PREFERENCES (default SharedPreferences) ====================

    public static boolean L(String key, boolean defValue) {
        return PrefUtils.INSTANCE.getBoolean(a_6, key, defValue);
    }

    public static void G0(String key, boolean value) {
        PrefUtils.putBoolean(a_6, key, value);
    }

    public static String a0(String key, String defValue) {
        return PreferenceUtils.INSTANCE.getPrefs(a_6).getString(key, defValue);
    }

    public static void J0(String key, String value) {
        PrefUtils.INSTANCE.putString(a_6, key, value);
    }

    public static void H0(String key, int value) {
        PrefUtils.INSTANCE.putInt(a_6, key, value);
    }

    public static void I0(String key, int value) {
        PrefUtils.INSTANCE.putInt(a_6, key, value);
    }

    // ==================== LOGGING (Crashlytics) ====================

    public static void a(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void g(String tag, String value) {
        FirebaseCrashlytics.getInstance().log(tag + ": " + value);
    }

    public static void c(String tag, int value) {
        FirebaseCrashlytics.getInstance().log(tag + ": " + value);
    }

    public static void c(String tag, Throwable error) {
        FirebaseCrashlytics.getInstance().log(tag + ": " + error);
    }

    public static void b(String tag, float value) {
        FirebaseCrashlytics.getInstance().log(tag + ": " + value);
    }

    public static void h(String tag, boolean value) {
        FirebaseCrashlytics.getInstance().log(tag + ": " + value);
    }

    public static void f(String message, Throwable throwable) {
        FirebaseCrashlytics.getInstance().log(message);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    // ==================== DATABASE AND FILES ====================

    /**
     * The one db.AppDatabase (schema version 12) of the process, built on first use.
     */
    public static AppDatabase P(Context context) {
        if (database == null) {
            synchronized (c_2.class) {
                if (database == null) {
                    // The legacy screens read their packs on the main thread (C0 in onCreate).
                    database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "sticker_packs.db").allowMainThreadQueries().build();
                }
            }
        }
        return database;
    }

    /**
     * Identifiers of the packs the user has added to WhatsApp: the "user_" + identifier flags that
     * the pack details screen sets after adding a pack.
     */
    public static List<String> W() {
        ArrayList<String> ids = new ArrayList<>();
        for (Map.Entry<String, ?> entry : PreferenceUtils.INSTANCE.getPrefs(a_6).getAll().entrySet()) {
            if (entry.getKey().startsWith("user_") && Boolean.TRUE.equals(entry.getValue())) {
                ids.add(entry.getKey().substring("user_".length()));
            }
        }
        return ids;
    }

    /**
     * The folder of a pack's files, filesDir/stickerpacks/<identifier>, created if absent.
     */
    public static File Y(Context context, String identifier) {
        return StickerFileManager.INSTANCE.getPackDirectory(context, identifier);
    }

    /**
     * The file a pack zip is downloaded to before it is extracted; each download overwrites it.
     */
    public static File c0(Context context) {
        return new File(context.getCacheDir(), "pack.zip");
    }

    // ==================== DATA LOADING ====================

    /**
     * The packs of one kind. PERSONAL: the user's packs from the database, in the order stored,
     * each with the stickers its contents.json lists.
     */
    public static List<StickerPack> C0(Context context, PackType type) throws IOException {
        List<StickerPack> packs = new ArrayList<>();
        if (type == PackType.PERSONAL) {
            for (MyStickerPack pack : P(context).getStickerDao().getAll()) {
                File dir = Y(context, pack.identifier);
                pack.trayImageUri = new File(dir, pack.trayImageFile).getAbsolutePath();
                File json = new File(dir, "contents.json");
                if (json.exists()) {
                    try (Reader reader = new FileReader(json)) {
                        PackFile packFile = new Gson().fromJson(reader, PackFile.class);
                        List<Sticker> stickers = new ArrayList<>();
                        for (Icon icon : packFile.sticker_packs.get(0).stickers) {
                            Sticker sticker = new Sticker(icon.image_file, icon.emojis);
                            sticker.imageUri = new File(dir, icon.image_file).getAbsolutePath();
                            stickers.add(sticker);
                        }
                        pack.setStickers(stickers);
                    }
                }
                pack.stickersCount = pack.stickers.size();
                packs.add(pack);
            }
        }
        return packs;
    }

    /**
     * A pack of the Firestore "Packs" collection. A missing required field throws.
     */
    public static StickerPack y0(DocumentSnapshot document) {
        Map<String, Object> data = document.getData();
        StickerPack pack = new StickerPack();
        pack.identifier = (String) data.get("identifier");
        pack.name = (String) data.get("name");
        pack.publisher = (String) data.get("publisher_name");
        pack.trayImageFile = "tray.webp";
        pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=com.pelridex.stickerapp";
        pack.imageDataVersion = data.containsKey("image_data_version") ? String.valueOf(data.get("image_data_version")) : "1";
        pack.packUrl = ((String) data.get("pack_url")).replace("http:", "https:");
        // When present, dynamic_link replaces share_url.
        pack.shareUrl = (String) (data.containsKey("dynamic_link") ? data.get("dynamic_link") : data.get("share_url"));
        pack.downloadSize = (Long) data.get("download_size");
        if (data.containsKey("stickers_count")) {
            pack.stickersCount = (Long) data.get("stickers_count");
        }
        // Without a tray image the first preview image is shown.
        if (data.containsKey("tray_image_file")) {
            pack.trayImageUri = (String) data.get("tray_image_file");
        } else {
            pack.trayImageUri = ((String) ((Map<?, ?>) data.get("preview_images")).get("0")).replace("http:", "https:");
        }
        return pack;
    }

    /**
     * The images of the device, newest first.
     */
    public static List<LocalImage> J(Context context) {
        List<LocalImage> images = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    LocalImage image = new LocalImage();
                    image.path = cursor.getString(0);
                    images.add(image);
                }
            } finally {
                cursor.close();
            }
        }
        return images;
    }

    // ==================== UI AND LIFECYCLE ====================

    /**
     * Applies the theme chosen in the theme dialog (preference "theme"); called after
     * super.onCreate, before setContentView.
     */
    public static void K0(Activity activity) {
        activity.setTheme(stickers.app.core.ThemeSelectListener.themeOf(PrefUtils.INSTANCE.getInt(activity, "theme", 0)));
    }

    /**
     * The transition of a screen started from a legacy screen.
     */
    public static void L0(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Leaves the screen with the same transition.
     */
    public static void w0(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * A new tag for a dialog fragment.
     */
    public static String b0() {
        return UUID.randomUUID().toString();
    }
}
