package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import ads.ActivityRunner
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.NewPacksFragment

fun newPacksAddToWhatsAppAction(
    activity: FragmentActivity,
    fragment: NewPacksFragment,
    pack: StickerPack
) {
    // Once the ad is closed, the host activity asks WhatsApp to add the pack.
    ActivityRunner.run(
        activity,
        { (activity as HomeActivity).addPackToWhatsApp(pack) }
    )
}
