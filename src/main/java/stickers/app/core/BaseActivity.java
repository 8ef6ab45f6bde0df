/*
 * Gives legacy screens shared behaviour: a lazily built loading dialog that cannot be cancelled,
 * action bar helpers, a storage permission check, and pack and sticker actions. While a screen is
 * resumed it is registered as AdManager's front activity, so interstitials show over it. Adding a
 * single sticker, sharing and saving all run on a background thread. Each resolves the sticker to
 * a local file through fetch, which downloads remote images into the cache, and then posts UI work
 * back with runOnUiThread.
 */
package stickers.app.core;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.Sticker;

import app.stickers.PrefUtils;
import d.f.d.m.h.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Base of the legacy screens: loading dialog, action bar set-up, storage permission, and the
 * WhatsApp, share and save actions on packs and stickers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The request code sent with the add-pack intent, so that its reply can be told apart in
     * onActivityResult.
     */
    public static final int ADD_PACK = 200;

    /**
     * Checked by hasPermissions. It is public so callers can pass it to requestPermissions, as the
     * preview's save and share clicks do.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Built on the first showLoading call and reused after that.
     */
    public AlertDialog loadingDialog;

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.instance.activity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Another screen may already have taken the slot, and then it is left alone.
        if (AdManager.instance.activity == this) {
            AdManager.instance.activity = null;
        }
    }

    // ==================== LOADING ====================

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setView(R.layout.progress_dialog).setCancelable(false).create();
        }
        // A finishing activity's window may be going away, so showing is skipped then, although
        // the dialog is still built.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * showLoadingDialog, hideLoadingDialog and dismissLoading only forward to showLoading and
     * hideLoading.
     */
    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    // ==================== ACTION BAR ====================

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Up arrow in the action bar; it goes back.
     */
    public void setupNavigation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The action bar of a home screen: title, no up arrow.
     */
    public void setupActionBarHome() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts exactly like back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    // ==================== PERMISSIONS ====================

    public boolean hasPermissions() {
        // From Android Q on, the permission is treated as granted without checking. Saving there
        // goes through MediaStore with RELATIVE_PATH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Every listed permission must be granted, and the first missing one makes the answer
        // false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // ==================== WHATSAPP ====================

    /**
     * Asks WhatsApp to add a pack this app's sticker content provider serves; the answer comes
     * back with request code ADD_PACK.
     */
    public void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        PrefUtils.INSTANCE.onAddToWhatsApp(this);
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        // This must match the authority of the content provider that serves the pack files. It is
        // the same authority PackRepository.StickerFileUri.uriFor builds its URIs with.
        intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.add_to_whatsapp, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds one sticker to the user's "My stickers" pack (its image is fetched when it is remote),
     * then asks WhatsApp to add that pack.
     */
    public void addToWhatsApp(final Sticker sticker, final boolean isLocal) {
        showLoading();
        // Fetching may go to the network, so the work runs off the main thread.
        new Thread(() -> {
            try {
                File image = fetch(sticker);
                StickerPackManager manager = StickerPackManager.instance;
                // The manager singleton may not be initialised yet when this screen is the first
                // to use it. The application context is used so the manager does not hold this
                // activity.
                if (manager.context == null) {
                    manager.init(getApplicationContext());
                }
                manager.addSticker(StickerPackManager.MY_STICKERS, image, sticker.emojis);
                // The pack add is requested only after the sticker has been stored.
                runOnUiThread(() -> {
                    hideLoading();
                    addStickerPackToWhatsApp(StickerPackManager.MY_STICKERS, getString(R.string.title_my_stickers));
                });
            } catch (Exception e) {
                // On any failure the dialog is hidden and no intent is sent. The error is only
                // logged.
                c_2.f("addToWhatsApp", e);
                runOnUiThread(this::hideLoading);
            }
        }).start();
    }

    // ==================== SHARE AND SAVE ====================

    /**
     * Shares the sticker's image through the app's FileProvider.
     */
    public void shareSticker(final Sticker sticker) {
        new Thread(() -> {
            try {
                File image = fetch(sticker);
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for the app. getUriForFile throws if the fetched file lies
                // outside the paths that provider exposes.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", image);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/webp");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI without holding a permission of its
                // own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                runOnUiThread(() -> startActivity(Intent.createChooser(intent, getString(R.string.app_name))));
            } catch (Exception e) {
                c_2.f("shareSticker", e);
            }
        }).start();
    }

    /**
     * Saves the sticker's image into the device's Pictures.
     */
    public void saveSticker(final Sticker sticker, final boolean isLocal) {
        new Thread(() -> {
            try {
                File image = fetch(sticker);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/webp");
                // RELATIVE_PATH exists only from Q on. Older versions get the default location for
                // images.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                }
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Both streams are closed whether the copy ends or fails.
                try (InputStream in = new java.io.FileInputStream(image); OutputStream out = getContentResolver().openOutputStream(uri)) {
                    copy(in, out);
                }
                runOnUiThread(() -> Toast.makeText(this, R.string.sticker_saved, Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                c_2.f("saveSticker", e);
            }
        }).start();
    }

    /**
     * A done button of a legacy screen: the screen ends with RESULT_OK.
     */
    public void onDone() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The sticker's image as a file: its own file when it is stored, else a copy of its remote
     * image in cache/stickers_cache.
     */
    public File fetch(Sticker sticker) throws IOException {
        // The case is chosen by the URI scheme. A file URI gives its path. A string with no scheme
        // is already a path. Any other scheme is opened with URL and copied into the cache.
        String image = sticker.getImage();
        Uri uri = Uri.parse(image);
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (uri.getScheme() == null) {
            return new File(image);
        }
        File dir = new File(getCacheDir(), "stickers_cache");
        dir.mkdirs();
        // The name comes from the sticker id or, when it has none, the image string's hash in hex.
        // Anything other than letters, digits, underscore, dot or dash becomes an underscore, so
        // the id "a/b 1" becomes "a_b_1".
        String name = (sticker.id != null ? sticker.id : Integer.toHexString(image.hashCode())).replaceAll("[^A-Za-z0-9_.-]", "_");
        // The pack prefix keeps same-named stickers of different packs apart: pack "p1" with the
        // name "a_b_1" gives p1_a_b_1.webp. An existing file with that name is overwritten.
        File file = new File(dir, (sticker.pack != null ? sticker.pack + "_" : "") + name + ".webp");
        try (InputStream in = new URL(image).openStream(); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks and stops when read reports the end of the stream.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
