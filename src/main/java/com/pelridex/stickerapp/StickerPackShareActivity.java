/*
 * Takes an image or sticker-archive share or view aimed at the app and turns it into either a
 * hand-off or a saved sticker pack. Images go to ChooseActivity, and other intents go to
 * EntryActivity. An archive passes through importStickerArchive: it is extracted, non-webp images
 * are converted by saveStickerImage, and files are sorted into a tray image and stickers. The
 * result is copied into the pack directory and written as contents.json, then SaveStickerPackTask
 * stores a database record. Its onPostExecute leads through onPackSaved to openMyStickerPacks,
 * which ends this activity.
 */
package com.pelridex.stickerapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelridex.stickerapp.db.AppDatabase;
import com.pelridex.stickerapp.maker.ChooseActivity;
import com.pelridex.stickerapp.models.Icon;
import com.pelridex.stickerapp.models.PackFile;
import com.pelridex.stickerapp.models.StickerPacks;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import stickers.common.util.AppUtils;
import com.google.gson.Gson;
import app.data.local.dao.MyStickerPackDao;
import stickers.app.core.BaseActivity;
import stickers.app.core.ZipExtractor;
import stickers.app.core.BitmapUtils;
import stickers.app.core.logging.AppInitializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class StickerPackShareActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        try {
            // Fresco is set up only once per process; a failure here is printed and ignored, so
            // the layout is still built.
            if (!Fresco.hasBeenInitialized()) {
                ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(getApplicationContext());
                builder.setDownsampleEnabled(true);
                Fresco.initialize(this, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.sticker_pack_link);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        try {
            // A SEND or VIEW whose type matches none of the inner branches does nothing here, so
            // the activity simply stays open on its layout.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // Without a stream extra this branch neither launches anything nor finishes.
                    if (imageUri != null) {
                        Intent i = new Intent(this, ChooseActivity.class);
                        i.setData(imageUri);
                        startActivity(i);
                        finish();
                    }
                } else if (type.equals("application/vnd.com.example.wa-stickers-archive")) {
                    // A send carries the archive in the stream extra; the import reads it as the data.
                    intent.setDataAndType((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM), type);
                    importStickerArchive(intent);
                }
            } else if (Intent.ACTION_VIEW.equals(action) && type != null) {
                if (type.equals("application/vnd.com.example.wa-stickers-archive")) {
                    importStickerArchive(intent);
                }
            } else {
                // Any action other than a typed SEND or VIEW, including a SEND with a null type,
                // lands on EntryActivity.
                Intent i = new Intent(this, EntryActivity.class);
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            // Any exception thrown while routing falls back to EntryActivity.
            e.printStackTrace();
            Intent i = new Intent(this, EntryActivity.class);
            startActivity(i);
            finish();
        }
    }

    public static void onPackSaved(final StickerPackShareActivity activity) {
        activity.openMyStickerPacks();
    }

    /**
     * An inner class, so it can reach the activity's context and strings. It reads only packs[0]
     * and returns null on any exception, in which case onPostExecute skips navigation and the
     * activity stays open.
     */
    public class SaveStickerPackTask extends AsyncTask<StickerPacks, Void, MyStickerPack> {
        @Override
        public MyStickerPack doInBackground(StickerPacks... packs) {
            try {
                AppUtils.log("MyPacksDatabaseTask");
                AppDatabase db = AppUtils.getDatabase(getApplicationContext());
                MyStickerPack packEntity = new MyStickerPack();


                packEntity.identifier = (packs[0].identifier);
                packEntity.name = (packs[0].name);
                packEntity.androidPlayStoreLink = ("https://play.google.com/store/apps/details?id=com.pelridex.stickerapp");
                packEntity.imageDataVersion = ("1");
                packEntity.publisher = (getString(R.string.app_name));
                packEntity.trayImageFile = ("tray.webp");

                MyStickerPackDao stickerPackDao = db.getStickerDao();
                // The insert runs in doInBackground, off the main thread.
                stickerPackDao.insert(packEntity);
                AppUtils.log("New MyPack added");


                return packEntity;

            } catch (Exception e) {
                AppUtils.logError("error", e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(MyStickerPack result) {
            if (result != null) {
                onPackSaved(StickerPackShareActivity.this);
            }

        }
    }

    /**
     * Builds filesDir/stickerpacks/<id>/ and creates any missing folders; the File is returned
     * whether or not it already existed.
     */
    public final File getPackDir(String id) {
        String path = getFilesDir() + "/stickerpacks/" + id + "/";
        File f = new File(path);
        f.mkdirs();

        return f;
    }

    /**
     * Overwrites dst, streaming in 1 KB chunks; both streams close through try-with-resources, and
     * an IOException reaches the caller, where importStickerArchive's outer catch handles it.
     */
    public final void copyFile(File src, File dst) throws IOException {
        AppUtils.log("Copy to", dst.getAbsolutePath());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Same chunked copy but from the app's assets; an IOException is logged and swallowed, so the
     * caller carries on as if the copy happened.
     */
    public final void copyAsset(File dir, String assetName, String fileName) {
        try (InputStream in = getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            AppInitializer.logException("PackManager copyAsset", e);
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when the intent has no data URI. Any exception in the import, including a null
     * cursor or a failed copyFile, is caught at the end and leads to openMyStickerPacks.
     */
    public void importStickerArchive(Intent intent) {
        try {
            if (intent.getData() != null) {

                // The value read from this cursor is the DISPLAY_NAME column, even though it is
                // stored in a variable called mimetype.
                Cursor returnCursor =
                        getContentResolver().query(intent.getData(), null, null, null, null);
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                String mimetype = null;
                try {
                    mimetype = returnCursor.getString(nameIndex);
                    AppUtils.log("Name", mimetype);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The read-only descriptor is what ZipExtractor reads the archive from.
                FileDescriptor fileDescriptor =
                        getContentResolver()
                                .openFileDescriptor(intent.getData(), "r")
                                .getFileDescriptor();

                // Analytics failures are swallowed so they cannot stop the import.
                try {
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, returnCursor.getString(nameIndex));
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OPEN_ZIP", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The random directory name also becomes the pack identifier.
                String dirName = "p_my_stickers_" + UUID.randomUUID().toString();
                File path = AppUtils.getStickerDir(this, dirName);
                ArrayList<String> delList = new ArrayList<>();

                if (path == null) {
                    openMyStickerPacks();
                } else {
                    try {
                        // If the directory already holds files, one more UUID is tried; an
                        // exception from this check is ignored and the first path is kept.
                        if (path.exists() && path.listFiles().length > 0) {
                            dirName = "p_my_stickers_" + UUID.randomUUID().toString();
                            path = AppUtils.getStickerDir(this, dirName);
                            if (path == null) {
                                openMyStickerPacks();
                                return;
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    new ZipExtractor(fileDescriptor, path.getAbsolutePath()).extract();

                    PackFile packFile = new PackFile();
                    packFile.android_play_store_link = "https://play.google.com/store/apps/details?id=com.pelridex.stickerapp";
                    packFile.ios_app_store_link = "";
                    StickerPacks pack = new StickerPacks();
                    pack.stickers = new ArrayList<>();
                    pack.identifier = dirName;
                    pack.name = getString(R.string.app_name);
                    pack.publisher = getString(R.string.default_publisher);
                    // A null tray marks "not chosen yet"; the later passes test for it.
                    pack.tray_image_file = null;
                    pack.avoid_cache = false;
                    pack.image_data_version = "1";


                    // First pass: each non-.webp file is decoded and re-saved as <name up to first
                    // dot>.webp, e.g. "cat.png" becomes "cat.webp". The original is queued for
                    // deletion even when decoding fails. A name without a dot makes substring
                    // throw, and the inner catch absorbs it, so that file yields no webp.
                    for (File file : path.listFiles()) {
                        if (!file.getName().endsWith(".webp")) {
                            Bitmap b = BitmapUtils.decodeBitmap(file.getAbsolutePath());
                            if (b != null) {
                                try {
                                    saveStickerImage(b, file.getName().substring(0, file.getName().indexOf(".")), path);
                                    b.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            delList.add(file.getAbsolutePath());
                        }
                    }
                    // Deletion happens after the listing loop rather than inside it.
                    for (String f : delList) {
                        new File(f).delete();
                    }
                    delList.clear();
                    // Second pass: the first 96x96 file of at most 50 KB becomes the tray. 512x512
                    // files under 100 KB become stickers, listed up to 30; extra ones stay on
                    // disk. Anything else is deleted, e.g. a 200x200 image or a second 96x96 file.
                    for (File file : path.listFiles()) {
                        BitmapFactory.Options opt = BitmapUtils.readImageBounds(file.getAbsolutePath());
                        if (opt.outWidth == 96 && opt.outHeight == 96 && file.length() <= 50 * 1024 && pack.tray_image_file == null) {
                            AppUtils.log("Tray is", file.getName());
                            pack.tray_image_file = file.getName();
                        } else if (opt.outWidth == 512 && opt.outHeight == 512 && file.length() < 100 * 1024) {
                            Icon i = new Icon();
                            i.image_file = file.getName();
                            if (pack.stickers.size() < 30)
                                pack.stickers.add(i);
                        } else {
                            delList.add(file.getAbsolutePath());
                        }
                        AppUtils.log(file.getName(), opt.outWidth, file.length());
                    }
                    for (String f : delList) {
                        new File(f).delete();
                    }
                    // Fallback: the first remaining file of at most 50 KB, in listFiles order, is
                    // copied to tray.webp inside the extracted directory, so the copy loop below
                    // carries it along.
                    if (pack.tray_image_file == null) {
                        AppUtils.log("No Tray ");
                        for (File file : path.listFiles()) {
                            if (file.length() <= 50 * 1024) {
                                copyFile(file, new File(file.getParent(), "tray.webp"));
                                AppUtils.log("Found Tray ", file.getName());
                                pack.tray_image_file = "tray.webp";
                                break;
                            }
                        }
                    }
                    File packDirFile = getPackDir(dirName);

                    // Last resort: the bundled tray asset is written into the extracted directory.
                    if (pack.tray_image_file == null) {
                        AppUtils.log("Also No Tray ");
                        copyAsset(path, "tray.webp", "tray.webp");
                        AppUtils.log("Copy Tray ");
                        pack.tray_image_file = "tray.webp";
                    }
                    // Copies every remaining file, including extra stickers and tray.webp, into
                    // the pack directory.
                    for (File file : path.listFiles()) {
                        copyFile(file, new File(packDirFile, file.getName()));
                    }


                    packFile.sticker_packs = new ArrayList<>();
                    packFile.sticker_packs.add(pack);


                    String content = (new Gson()).toJson(packFile, PackFile.class);
                    AppUtils.log("contents.json", content);

                    // The database save starts only once contents.json is written; if writing
                    // fails, the error is logged and no navigation follows.
                    try {
                        File contentsFile = new File(packDirFile, "contents.json");
                        FileWriter writer = new FileWriter(contentsFile);
                        writer.write(content);
                        writer.close();


                        // Navigation to the pack list happens later, in onPostExecute.
                        new StickerPackShareActivity.SaveStickerPackTask().execute(pack);

                    } catch (Exception e) {
                        AppInitializer.logException("PackManager createContentJsonFile", e);
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logError("error", e);
            e.printStackTrace();
            openMyStickerPacks();
        }
    }

    /**
     * Pads the bitmap to a square of its longer side, scales it to 512x512 and writes WEBP under
     * 100 KB, returning null on failure. Example: 800x600 gives an 800x800 canvas with the image
     * drawn at y = (800-600)/2 = 100, then scaled to 512.
     */
    public final File saveStickerImage(Bitmap bitmap, String filename, File file) {
        try {
            int originalWidth = bitmap.getWidth(),
                    originalHeight = bitmap.getHeight();

            final int maxSize = Math.max(originalHeight, originalWidth);


            int x = 0, y = 0;
            int quality = 100;

            Bitmap output = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_4444);

            // Centre the image on a square canvas
            Canvas canvas = new Canvas(output);
            if (originalWidth > originalHeight)
                y = ((originalWidth - originalHeight) / 2);
            else if (originalWidth < originalHeight)
                x = ((originalHeight - originalWidth) / 2);

            canvas.drawBitmap(bitmap, x, y, null);

            // Filtering is off, so scaling takes the nearest pixels.
            output = Bitmap.createScaledBitmap(output, 512, 512, false);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            output.compress(Bitmap.CompressFormat.WEBP, 100, out);
            int size = out.toByteArray().length;
            AppUtils.log("Sticker file Size2", size / 1024);
            // Lower the quality until the sticker is below 100 KB
            while (size >= 100 * 1024 && quality > 5) {
                out.close();
                out = new ByteArrayOutputStream();
                output.compress(Bitmap.CompressFormat.WEBP, (quality -= 5), out); //100-best quality; 0-worst
                size = out.toByteArray().length;
                AppUtils.log("quality", quality);
                AppUtils.log("Size", size / 1024);
            }
            // Still too large at quality 5 means no file; importStickerArchive ignores the return
            // value, so the source image is just deleted.
            if (size >= 100 * 1024) {
                return null;
            }
            // Any existing file with the same name is replaced.
            File file1 = new File(file, filename + ".webp");
            file1.delete();
            file1.createNewFile();

            FileOutputStream fout = new FileOutputStream(file1);
            fout.write(out.toByteArray());
            fout.close();

            AppUtils.log("Final size", file1.length());
            return file1;
        } catch (Exception e) {
            AppUtils.logError("err", e);
            AppInitializer.logException("PackManager saveImage", e);
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Above API 22 finishAffinity closes every activity of this affinity in the task; below it
     * only this one finishes. Exceptions are printed and ignored.
     */
    public final void openMyStickerPacks() {
        try {
            Intent i = new Intent(StickerPackShareActivity.this, MyStickerPacksListActivity.class);
            i.putExtra("EXTRA_NEW_ITEM", true);
            startActivity(i);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                finishAffinity();
            } else {
                finish();
            }
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, every result leads to the pack list; a cancel only logs the
        // validation_error extra first.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                String action = data.getAction();
                AppUtils.log("Action", action);
                final String message = data.getStringExtra("validation_error");
                if (message != null) {
                    AppUtils.log("Validation failed:" + message);
                }
            }
            openMyStickerPacks();
        }
    }

    /**
     * Each launch from this activity, including those in onCreate, goes through here, so
     * AppUtils.afterStartActivity runs after every start.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        AppUtils.afterStartActivity(this);
    }
}
