package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.NewPacksFragment

fun newPacksAddToWhatsAppAction(
    activity: FragmentActivity,
    fragment: NewPacksFragment,
    pack: StickerPack
) {
    // Action code 7 is handed to ActionRunnable along with the fragment and pack.
    ActivityRunner.run(
        activity,
        ActionRunnable(7, fragment, pack)
    )
}
