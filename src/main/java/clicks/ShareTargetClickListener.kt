/*
 * Sends the pack's share text and link to one chosen app. It falls back to fragment.sharePack when
 * that app is not installed or cannot take the intent. The kind given at construction picks the
 * target package, and any kind other than 4 makes a click do nothing.
 */
package clicks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.PackShareFragment

/**
 * Shares the pack's text to one app, picked by kind (4: WhatsApp); when that app is not installed
 * the system chooser opens instead.
 */
class ShareTargetClickListener(private val fragment: PackShareFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val targetPackage = when (kind) {
            4 -> "com.whatsapp"
            else -> return
        }
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                fragment.getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " +
                    fragment.getPackState().pack.shareUrl
            )
            // setPackage limits the intent to that one app. If the app cannot handle it,
            // startActivity throws ActivityNotFoundException, which the catch below turns into the
            // same sharePack fallback.
            intent.setPackage(targetPackage)
            if (PrefUtils.isPackageInstalled(fragment.requireContext(), targetPackage, fragment.requireActivity().packageManager)) {
                fragment.startActivity(intent)
            } else {
                fragment.sharePack()
            }
        } catch (e: ActivityNotFoundException) {
            fragment.sharePack()
        }
    }
}
