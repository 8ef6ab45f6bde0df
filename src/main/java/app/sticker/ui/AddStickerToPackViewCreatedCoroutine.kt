/*
 * Saves, replaces or syncs a sticker according to the view model's action, then moves on to the
 * next screen. The save step runs on the IO dispatcher and returns a Boolean success flag. The
 * navigation step runs on the main dispatcher only after the save has finished, and uses that
 * flag. On failure it shows a toast and pops the back stack. On success it either enables the pack
 * or opens the pack details screen with popUpTo options chosen by action ordinal.
 */
package app.sticker.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.AddStickerToPackFragment
import com.pelridex.stickerapp.util.Actions
import app.navigation.MyPackDetailsDirections
import app.stickers.PrefUtils
import app.stickers.StickerFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun addStickerToPackViewCreatedCoroutine(fragment: AddStickerToPackFragment) {

    try {
        // Database and file work runs off the main thread here, and the returned flag decides
        // which navigation path follows.
        val success = withContext(Dispatchers.IO) {
           saveStickerCoroutine(fragment)
        }
        // NavController and toasts touch the UI, so this step must run on the main thread after
        // the save completes.
        withContext(Dispatchers.Main) {
            navigateToTargetCoroutine(success, fragment)
        }
    } catch (e: Exception) {

    }
}



/**
 * Returns true when the chosen branch finishes without throwing, and false after any Throwable has
 * been printed and reported.
 */
private suspend fun saveStickerCoroutine(fragment: AddStickerToPackFragment): Boolean {

    try {
        // Branches are keyed by the ordinal of Actions
        when (fragment.getViewModel().action.ordinal) {
            11 -> fragment.syncStickerPack()
            22, 23, 24, 26, 27, 28 -> fragment.addStickerWithUri()
            // Ordinal 25 replaces a sticker. The sticker is saved again from the new stickerUri
            // first, then the old file and row are removed, the new row is stored with a fresh
            // update date, and the pack is synced.
            25 -> {
                // With no pack set, the branch ends early and still reports success, so navigation
                // proceeds as if saved.
                val pack = fragment.getViewModel().stickerPack ?: return true // select noting
                // This is read before setFileUri changes the sticker, so it still names the file
                // stored before the replacement.
                val oldFileName = fragment.getViewModel().sticker!!.fileName

                fragment.getViewModel().sticker?.let { sticker ->
                    val dao = fragment.getDatabase().stickerDao()
                    // The copy is taken before the sticker is changed, so deleteSticker receives
                    // the row as it was before.
                    val oldSticker = sticker.copy()
                    sticker.setFileUri(fragment.getViewModel().stickerUri.toString())
                    val savedSticker = StickerFileManager.saveSticker(
                        sticker,
                        pack,
                        fragment.requireContext()
                    )
                    // The old file is deleted only when the name differs; if saveSticker kept the
                    // same name, deleting would remove the file just written.
                    if (savedSticker.fileName != oldFileName) {
                        StickerFileManager.deleteStickerFile(
                            fragment.requireContext(),
                            pack.identifier,
                            oldFileName
                        )
                    }
                    // The old row is removed before the updated sticker is inserted with its new
                    // update date.
                    dao!!.deleteSticker(oldSticker)
                    savedSticker.setLastUpdateDate(Date())
                    fragment.getDatabase().stickerDao()!!.insertSticker(savedSticker)
                    StickerFileManager
                        .syncPack(fragment.requireContext(), fragment.getViewModel().stickerPack!!)
                }
            }
            else -> fragment.saveStickerToPack()
        }
        return true
    } catch (e: Throwable) {
        e.printStackTrace()
        // Reporting has its own catch, so a Crashlytics failure cannot escape and false is still
        // returned.
        try{
            FirebaseCrashlytics.getInstance().log("AddStickerToPackFragment")
            FirebaseCrashlytics.getInstance().recordException(e)
        }catch (e2: Exception){
            e2.printStackTrace()
        }

        e.message
    }
    return false
}



/**
 * A false flag leads back one screen. Otherwise popUpTo options are built from the action ordinal,
 * and the start destination is used when the target is not in the back stack. Then the method
 * either navigates to pack details or enables the pack.
 */
private suspend fun navigateToTargetCoroutine(success: Boolean, fragment: AddStickerToPackFragment) {
    if (!success) {
        fragment.context?.let { PrefUtils.showToast(it, R.string.toast_failed) }
        fragment.findNavController().popBackStack()
        return
    }

    val navController: NavController
    var navOptions: NavOptions
    try {
        navController = fragment.findNavController()

        // Pick the popUpTo destination from the ordinal of the action
        val ordinal = fragment.getViewModel().action.ordinal
        // For example, ordinal 24 pops to myPacksFragment when it is in the back stack, and
        // otherwise to the graph start. Only ordinals 22 and 25 pop the target itself.
        val targetDestinationId = when (ordinal) {
            1 -> R.id.myStickerDetailsFragment
            11 -> R.id.myPackDetailsFragment
            12 -> R.id.stickerDetailsFragment
            22 -> R.id.editorFragment
            24, 27 -> {
                val hasMyPacks = navController.backQueue.any { it.destination.id == R.id.myPacksFragment }
                if (hasMyPacks) R.id.myPacksFragment else navController.graph.startDestinationId
            }
            25 -> R.id.myPackDetailsFragment
            else -> navController.graph.startDestinationId
        }

        // Configure NavOptions
        navOptions = NavOptions.Builder()
            .setPopUpTo(targetDestinationId, ordinal == 22 || ordinal == 25, false)
            .build()
    } catch (e: Exception) {
        // If the options cannot be built, the method returns without navigating.
        e.printStackTrace()
        return
    }
    val po = navOptions.popUpToId

    try {
        navController.findDestination(po)!!.displayName
        fragment.getViewModel().action.name
    } catch (e: Exception){

    }
    try {

        // A null stickerUris list counts as a single sticker.
        val stickerCount = fragment.getViewModel().stickerUris?.size ?: 1
        // A null pack throws here, and the catch below prints it, so no navigation happens.
        val pack = fragment.getViewModel().stickerPack!!

        val action = MyPackDetailsDirections
            .actionGlobalMyPackDetailsFragment(pack, true, stickerCount, fragment.getViewModel().action)

        // If the popUpTo destination is not in the back stack, pop up to the start destination instead
        val isinStack = navController.backQueue.any { it.destination.id == po }
        if (!isinStack){
            navOptions = NavOptions.Builder()
                .setPopUpTo(
                    inclusive = false, saveState = false,
                    destinationId =  navController.graph.startDestinationId
                )
                .build()
        }
        // ADD_TO enables the pack instead of navigating, so navOptions and the directions object
        // go unused on that path.
        when (fragment.getViewModel().action) {
            Actions.ADD_TO -> {
                fragment.getViewModel().stickerPack?.let { pack ->
                    fragment.enableStickerPack(
                        pack.identifier,
                        pack.name
                    )
                }
            }

            else -> {
                // Navigate to MyPackDetails
                navController.navigate(action, navOptions)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
