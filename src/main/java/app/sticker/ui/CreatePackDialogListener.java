package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.util.Actions;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import loader.StickerPackLoader;

/**
 * Builds a new pack with a random UUID identifier and the default name, publisher and empty
 * sticker lists, then passes it to StickerCreatePackCoroutine with the chosen action.
 */
public final class CreatePackDialogListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final Actions action;

    public CreatePackDialogListener(MyStickerDetailsFragment myStickerDetailsFragment, Actions actions) {
        this.fragment = myStickerDetailsFragment;
        this.action = actions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        Actions actions = this.action;
        int i = MyStickerDetailsFragment.DEFAULT_ID;
        oh.i_2.f(myStickerDetailsFragment, "this$0");
        oh.i_2.f(actions, "$action");
        // Any exception is printed and swallowed, and nothing is shown to the user.
        try {
            String identifier = UUID.randomUUID().toString();
            oh.i_2.e(identifier, "randomUUID().toString()");
            // The pack name is formatted with the number 1.
            String packName = myStickerDetailsFragment.y(R.string.default_pack_name, 1);
            oh.i_2.e(packName, "getString(R.string.default_pack_name,1)");
            String publisher = myStickerDetailsFragment.x(R.string.default_publisher);
            oh.i_2.e(publisher, "getString(R.string.default_publisher)");
            // The new pack takes its animated flag from the pack held by the view model.
            boolean animated = myStickerDetailsFragment.getViewModel().pack.getAnimated();
            Date date = new Date();
            Date date2 = new Date();
            StickerPack pack = new StickerPack(identifier, packName, publisher,
                    "", "https://stickers.example", "https://stickers.example/PrivacyPolicy",
                    "https://stickers.example/PrivacyPolicy", "1", false,
                    "-", "tray.webp", "https://play.google.com/store/apps/details?id=com.example.stickerapp",
                    "", true, animated,
                    false, "", 0L,
                    0L, 0L, date, date2,
                    new ArrayList<String>(), new ArrayList<String>(), "",
                    "", "0", true,
                    false, "", "");
            String authority = StickerPackLoader.AUTHORITY;
            // The tray URL depends on the freshly generated identifier, so it can only be set
            // after the pack is constructed.
            String trayUrl = StickerPackLoader.Companion.getStickerFileUri(pack.getIdentifier(), "tray.webp").toString();
            oh.i_2.e(trayUrl, "StickerPackLoader.getSti\u2026r,\"tray.webp\").toString()");
            pack.setTrayImageUrl(trayUrl);

            StickerCreatePackCoroutine createPack = new StickerCreatePackCoroutine(pack, myStickerDetailsFragment, actions, null);
            androidx.activity.o_2.g(rb.b_2.B(myStickerDetailsFragment.z()), null, 0, createPack, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
