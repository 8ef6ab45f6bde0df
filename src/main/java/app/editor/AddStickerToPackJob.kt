/*
 * Navigates from the editor to the add-to-pack screen through the global action, passing the given
 * arguments as the destination bundle with no navigation options.
 */
package app.editor

import app.sticker.ui.AddStickerToPackFragmentArgs
import androidx.navigation.fragment.findNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorFragment

internal fun EditorFragment.addStickerToPackJob(args: AddStickerToPackFragmentArgs) {
    findNavController()
        .navigate(
            R.id.action_global_addStickerToPackFragment,
            args.toBundle(),
            null
        )
}
