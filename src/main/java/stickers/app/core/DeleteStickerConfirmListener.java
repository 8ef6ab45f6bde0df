/*
 * Runs a confirmed sticker delete in two phases. A new worker thread does the storage work in
 * order: delete the image file, reread the pack, drop the file's entries, advance the version,
 * then write the pack back. Only after all of that succeeds does a main-thread block change the
 * grid, the preview and the other lists. The pack identifier is read from the activity before the
 * thread starts, and the row position is fixed when the listener is built.
 */
package stickers.app.core;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPack;

import app.stickers.StickerFileManager;
import d.f.d.m.h.c_2;

import java.util.Iterator;

/**
 * Delete of the delete-sticker question: the sticker's file goes, the pack's contents.json no
 * longer lists it (new image data version), its cell leaves the grid, the preview closes and the
 * pack lists reload.
 */
public class DeleteStickerConfirmListener implements DialogInterface.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final String imageFileName;
    /**
     * This is an index into activity.stickers captured when the dialog was built; it must still
     * point at this sticker when the UI step runs.
     */
    public final int position;
    /**
     * This may be null; then no preview is dismissed.
     */
    public final AlertDialog previewDialog;

    public DeleteStickerConfirmListener(MyStickersPackDetailsActivity activity, String imageFileName, int position, AlertDialog previewDialog) {
        this.activity = activity;
        this.imageFileName = imageFileName;
        this.position = position;
        this.previewDialog = previewDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read on the calling thread before the worker starts, so the worker uses the pack that
        // was open at the tap.
        final String identifier = activity.pack.identifier;
        new Thread(() -> {
            try {
                StickerFileManager.INSTANCE.deleteStickerFile(activity, identifier, imageFileName);
                StickerPack pack = PackRepository.loadPack(activity, identifier);
                if (pack != null) {
                    // Every entry with this file name is removed, not only the first; the explicit
                    // Iterator is what allows removal while looping.
                    for (Iterator<Sticker> it = pack.getStickers().iterator(); it.hasNext(); ) {
                        if (imageFileName.equals(it.next().imageFileName)) {
                            it.remove();
                        }
                    }
                    // The version is advanced before writePack, so the saved contents.json carries
                    // the new value. A null pack (no contents.json) skips the rewrite but still
                    // reaches the UI step.
                    pack.imageDataVersion = StickerPackManager.nextVersion(pack.imageDataVersion);
                    PackRepository.writePack(activity, pack);
                }
                // Views and the adapter may only be touched on the main thread, hence the hop
                // back.
                activity.runOnUiThread(() -> {
                    activity.stickers.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    if (previewDialog != null) {
                        previewDialog.dismiss();
                    }
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("UPDATE_MY_PACKS"));
                });
            } catch (Exception e) {
                // Any exception from the delete, load or write lands here, and none of the UI
                // changes above happen.
                c_2.f("delete sticker", e);
            }
        }).start();
    }
}
