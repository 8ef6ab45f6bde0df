/*
 * Handles the completed read of the current pack's Firestore document. On success it overwrites
 * four fields of the activity's shared stickerPack object in place, so later code on the screen
 * sees the fresh values. It then rewrites the size label with downloadSize / 1024 in integer
 * division (51200 shows 50) and rewrites the count label.
 */
package sticker.app.common;

import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.StickerPack;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

import d.f.d.m.h.c_2;

/**
 * The pack's document read again from "Packs": its size, sticker count and links replace the
 * shown ones.
 */
public class PackDetailsListener implements OnCompleteListener<DocumentSnapshot> {
    private final StickerPackDetailsActivity3 activity;

    public PackDetailsListener(StickerPackDetailsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // The check short-circuits, so getResult is only read after a successful task. A missing
        // document or a finishing screen also stops here, and in those cases getException() is
        // null.
        if (!task.isSuccessful() || !task.getResult().exists() || activity.isFinishing()) {
            c_2.f("PackDetails", task.getException());
            return;
        }
        StickerPack fresh = c_2.y0(task.getResult());
        StickerPack pack = activity.stickerPack;
        // Everything else on the shown pack keeps its current value, its sticker list included.
        pack.downloadSize = fresh.downloadSize;
        pack.stickersCount = fresh.stickersCount;
        pack.packUrl = fresh.packUrl;
        pack.shareUrl = fresh.shareUrl;
        ((TextView) activity.findViewById(R.id.pack_size)).setText(activity.getString(R.string.pack_size, pack.downloadSize / 1024L));
        ((TextView) activity.findViewById(R.id.total_stickers)).setText(activity.getString(R.string.count_stickers, pack.stickersCount));
    }
}
