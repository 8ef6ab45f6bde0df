/*
 * Creates NavDirections for the action navigateExportStickerPack; the destination must read its
 * argument under the key pack.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack

/** Safe-Args directions of the export sheet: navigateExportStickerPack hands the pack on under "pack". */
class ModalBottomSheetDialogFragmentDirections private constructor() {
    private data class NavigateExportStickerPack(val pack: StickerPack) : NavDirections {
        override val actionId: Int = R.id.navigateExportStickerPack
        /**
         * Builds a fresh Bundle on each read; putSerializable accepts the pack because StickerPack
         * is Serializable.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("pack", pack) }
    }

    companion object {
        fun navigateExportStickerPack(pack: StickerPack): NavDirections = NavigateExportStickerPack(pack)
    }
}
