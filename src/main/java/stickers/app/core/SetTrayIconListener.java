/*
 * Makes the tapped sticker of an own pack the pack's tray. The file work runs on a new background
 * thread: the sticker is decoded, the tray is written and contents.json is rewritten. The header
 * image change and the UPDATE_MY_PACKS broadcast are posted to the UI thread only after that work
 * succeeds, so receivers reload packs that already hold the new tray.
 */
package stickers.app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPack;

import app.stickers.StickerFileManager;
import d.f.d.m.h.c_2;

import java.io.File;

/**
 * Set as tray in a sticker preview of an own pack: the sticker becomes the pack's tray.webp
 * (StickerFileManager.createTrayFile), the pack's contents.json gets a new image data version so
 * WhatsApp reads it again, the header shows the new tray and the pack lists reload.
 */
public class SetTrayIconListener implements View.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final Sticker sticker;

    public SetTrayIconListener(MyStickersPackDetailsActivity activity, Sticker sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        // The identifier is read on the UI thread before the worker starts, so the worker acts on
        // the pack that was open at tap time.
        final String identifier = activity.pack.identifier;
        new Thread(() -> {
            try {
                File file = new File(c_2.Y(activity, identifier), sticker.imageFileName);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // A null from createTrayFile ends the work here: contents.json, the header and the
                // pack lists stay as they were.
                if (StickerFileManager.INSTANCE.createTrayFile(bitmap, identifier, activity) == null) {
                    return;
                }
                StickerPack pack = PackRepository.loadPack(activity, identifier);
                if (pack != null) {
                    pack.trayImageFile = "tray.webp";
                    // Raising the version, e.g. "3" to "4", marks the image data as changed for
                    // readers of contents.json.
                    pack.imageDataVersion = StickerPackManager.nextVersion(pack.imageDataVersion);
                    PackRepository.writePack(activity, pack);
                }
                activity.runOnUiThread(() -> {
                    if (activity.previewDialog != null) {
                        activity.previewDialog.dismiss();
                    }
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(PackRepository.getFileUri(identifier, "tray.webp"));
                    builder.setResizeOptions(ResizeOptions.forSquareSize(activity.getResources().getDimensionPixelSize(R.dimen.tray_size)));
                    // Both caches are off because the tray keeps the same file name and URI; a
                    // cached copy would show the old tray.
                    builder.disableMemoryCache();
                    builder.disableDiskCache();
                    activity.trayImage.setImageRequest(builder.build());
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("UPDATE_MY_PACKS"));
                });
            } catch (Exception e) {
                // Any exception in the worker lands here: the preview stays open, the header is
                // not refreshed and no broadcast goes out.
                c_2.f("set tray", e);
            }
        }).start();
    }
}
