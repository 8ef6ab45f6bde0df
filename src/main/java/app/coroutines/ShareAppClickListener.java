/*
 * Opens the system share sheet with a message made of the f0 string, a pointing emoji, a line
 * break and the share_app_link string, then dismisses the dialog.
 */
package app.coroutines;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public ShareAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int stepOffset = HomeActivity.stepOffset;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        try {
            String string = this.activity.getString(R.string.share_app_link);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_app_link)");
            String str = this.activity.getString(R.string.f0) + " 👈\n " + string;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str);
            // createChooser wraps the plain-text SEND intent, so the user picks the target app
            // each time under the share_via title.
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }
}
