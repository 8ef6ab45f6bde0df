/*
 * Builds a new, empty sticker pack when the dialog button is clicked and passes it to
 * StickerCreatePackCoroutine, which is launched in the fragment's view lifecycle scope. The pack
 * gets a random UUID identifier, a default name and publisher from string resources, empty sticker
 * lists, and two dates taken at click time. Whether it is animated is copied from the pack
 * currently held by the fragment's view model. Its tray image URL is then pointed at the tray file
 * under the new identifier. The stored action goes to the coroutine unchanged.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.util.Actions;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import loader.StickerPackLoader;

public final class CreatePackDialogListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the string resources, the view model whose pack sets the animated flag, and the
     * lifecycle scope that the coroutine runs in.
     */
    public final MyStickerDetailsFragment fragment;
    /**
     * Never inspected here; it is handed unchanged to StickerCreatePackCoroutine.
     */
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
        Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(actions, "$action");
        try {
            // A fresh identifier is made on every click, so two clicks build two distinct packs
            // rather than one.
            String identifier = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(identifier, "randomUUID().toString()");
            // The format argument 1 fills the placeholder in the default pack name resource.
            String packName = myStickerDetailsFragment.getString(R.string.default_pack_name, 1);
            Intrinsics.checkNotNullExpressionValue(packName, "getString(R.string.default_pack_name,1)");
            String publisher = myStickerDetailsFragment.getString(R.string.default_publisher);
            Intrinsics.checkNotNullExpressionValue(publisher, "getString(R.string.default_publisher)");
            // A new pack is animated only if the fragment's current pack is animated.
            boolean animated = myStickerDetailsFragment.getViewModel().getPack().isAnimated();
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
            // This must run after the pack is built, because the URI comes from
            // pack.getIdentifier(). It replaces the bare tray file name given to the constructor
            // with a full URI under that identifier.
            String trayUrl = StickerPackLoader.Companion.getStickerFileUri(pack.getIdentifier(), "tray.webp").toString();
            Intrinsics.checkNotNullExpressionValue(trayUrl, "StickerPackLoader.getSti\u2026r,\"tray.webp\").toString()");
            pack.setTrayImageUrl(trayUrl);

            StickerCreatePackCoroutine createPack = new StickerCreatePackCoroutine(pack, myStickerDetailsFragment, actions);
            // getViewLifecycleOwner throws if the fragment has no view at click time, and the
            // catch below then swallows that.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(myStickerDetailsFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> createPack.run(continuation));
        } catch (Exception e) {
            // Any failure while building or launching is only printed, so the click then has no
            // visible effect.
            e.printStackTrace();
        }
    }
}
