/*
 * Chooses the next step from the sticker details screen. It queries static or animated packs,
 * matching the sticker's kind, with the sticker's packId and maxCount 30. If the query returns
 * nothing, it creates a new pack; otherwise it navigates to the pack chooser with ADD_TO. The DAO
 * query runs in the caller's context, and only the UI work switches to Main.
 */
package app.sticker.ui

import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StickerDetailsFragment.readData() {
    val list =
        if (!viewModel.sticker!!.animated)
            database.getDao()!!.getStaticPacks(
                viewModel.sticker.packId, maxCount = 30
            )
        else database.getDao()!!
            .getAnimatedPacks(
                viewModel.sticker.packId, maxCount = 30
            )

    withContext(Dispatchers.Main) {
        if (list.isEmpty()) createNewPack()
        else
            try {
                // The observer is attached to the details back stack entry before navigating; any
                // navigation exception is printed, not rethrown.
                findNavController().getBackStackEntry(R.id.stickerDetailsFragment).lifecycle.addObserver(
                    destinationChangedListener!!
                )
                val direction = StickerDetailsToChoosePackArgs(
                    null,
                    viewModel.sticker,
                    Actions.ADD_TO,
                    null
                )
                findNavController().navigate(direction)
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }
}
