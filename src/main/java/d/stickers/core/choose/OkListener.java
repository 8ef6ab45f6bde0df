package d.stickers.core.choose;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pelridex.stickerapp.maker.ChooseActivity;

/**
 * "OK" of the storage-permission-denied dialog: opens the app's settings page, where the
 * permission can be granted.
 */
public class OkListener implements DialogInterface.OnClickListener {
    private final ChooseActivity activity;

    public OkListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
