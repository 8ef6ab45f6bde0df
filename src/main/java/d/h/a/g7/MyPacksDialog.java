/*
 * Shows a list dialog whose first row is a placeholder for a new pack, then loads the user's packs
 * on a background thread and posts them to the main thread as further rows. The packs list and the
 * adapter grow together in the same order, so the row index from a tap picks the matching pack.
 * Both a tap and a cancel report to listener, with request code 0 either way.
 */
package d.h.a.g7;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelridex.stickerapp.MyStickerPack;
import com.pelridex.stickerapp.R;

import d.f.d.m.h.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's own packs (db.AppDatabase) for a sticker. The first entry, identifier
 * "0", stands for a new pack. A pick goes to listener with RESULT_OK; closing the dialog without
 * one sends resultCode 41 and no pack.
 */
public class MyPacksDialog extends DialogFragment {
    public static final int RESULT_CANCEL = 41;

    public PackSelectListener listener;
    /**
     * Kept in the same order as the adapter's rows, so the index that setAdapter passes to the
     * click callback indexes this list directly.
     */
    public final List<MyStickerPack> packs = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MyStickerPack newPack = new MyStickerPack();
        newPack.identifier = "0";
        newPack.name = getString(R.string.legacy4_new_pack);
        packs.add(newPack);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        adapter.add(newPack.name);
        android.content.Context appContext = requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // The database is read off the main thread. Until the post runs, the placeholder is the
        // only row, so an early tap can only pick the new pack.
        new Thread(() -> {
            List<MyStickerPack> rows = c_2.P(appContext).getStickerDao().getAll();
            main.post(() -> {
                // Copies only the identifier, name, publisher and tray file into new objects, and
                // adds each one to packs and to adapter in the same step so their indices stay
                // equal.
                for (MyStickerPack row : rows) {
                    MyStickerPack pack = new MyStickerPack();
                    pack.identifier = row.identifier;
                    pack.name = row.name;
                    pack.publisher = row.publisher;
                    pack.trayImageFile = row.trayImageFile;
                    packs.add(pack);
                    adapter.add(row.name);
                }
            });
        }, "my-packs-dialog").start();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.legacy4_choose_pack)
                .setAdapter(adapter, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPackResult(0, Activity.RESULT_OK, packs.get(which));
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onPackResult(0, RESULT_CANCEL, null);
        }
    }
}
