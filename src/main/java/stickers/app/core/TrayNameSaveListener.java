package stickers.app.core;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelridex.stickerapp.MyStickerPack;
import com.pelridex.stickerapp.MyStickersPackDetailsActivity;

/**
 * Done of the rename dialog of an own pack: the typed name is stored for the pack (UpdatePackTask:
 * database row, contents.json, UPDATE_MY_PACKS). An empty name changes nothing.
 */
public class TrayNameSaveListener implements DialogInterface.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final EditText input;

    public TrayNameSaveListener(MyStickersPackDetailsActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        MyStickerPack entity = new MyStickerPack();
        entity.identifier = activity.pack.identifier;
        entity.name = name;
        activity.pack.name = name;
        activity.new UpdatePackTask().execute(entity);
    }
}
