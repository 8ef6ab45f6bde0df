/*
 * Turns the favorites list into a new sticker pack. save builds the pack, copies each favorite's
 * file into it, writes the pack and its stickers to the database, and then navigates to the pack's
 * details on the main dispatcher. createPack also launches a FavCreatePackCoroutine in the
 * fragment's lifecycle scope. That job runs alongside the rest of save rather than before it. If
 * createPack throws, save returns without doing anything. If any sticker copy fails, save throws
 * before any database write.
 */
package app.sticker.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import app.parcel.ParcelHelper
import loader.StickerPackLoader
import app.stickers.StickerFileManager
import app.navigation.MyPackDetailsDirections
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.FavStickersFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

/**
 * Saves favorite stickers into a new sticker pack and navigates to it.
 */
class FavStickersSaver(private val fragment: FavStickersFragment) {

    suspend fun save() {
        val pack = createPack() ?: return

        val stickers: MutableList<Sticker> = ArrayList()
        val adapter = fragment.adapter
        var i = 0
        // The last adapter item is never read. With 5 items, count is 4 and positions 0 to 3 are
        // taken, and at most 30 stickers are collected.
        val count = adapter.itemCount - 1
        while (i < count) {
            // Every item read here is cast to Sticker.
            stickers.add(adapter.getItem(i) as Sticker)
            if (stickers.size == 30) break
            i++
        }

        val context = fragment.requireContext()
        val savedStickers: MutableList<Sticker> = ArrayList()
        for (sticker in stickers) {
            try {
                val uri = Uri.parse(sticker.fileUri)
                // Each sticker is re-created from its file URI and saved into the new pack,
                // keeping the original's animated flag.
                val newSticker = StickerFileManager.createSticker(uri)
                newSticker.animated = sticker.animated
                savedStickers.add(StickerFileManager.saveSticker(newSticker, pack, context))
            } catch (e: Exception) {
                // The first failure stops the loop. After a garbage collection it is rethrown as a
                // plain Exception with the same message.
                System.gc()
                e.printStackTrace()
                throw Exception(e.message, e.cause)
            } catch (e: OutOfMemoryError) {
                System.gc()
                e.printStackTrace()
                throw Exception(e.message, e.cause)
            }
        }

        // The pack row is inserted first, then each saved sticker in list order.
        fragment.database.stickerDao()!!.insert(pack)

        for (sticker in savedStickers) {
            fragment.database.stickerDao()!!.insertSticker(sticker)
        }

        val favService = fragment.database.stickerDao()!!
        favService.deletePackStickers(pack.identifier)

        // Pops the back stack up to and including catsFragment
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(false)
            .setRestoreState(false)
            .setPopUpTo(R.id.catsFragment, true, false)
            .build()

        val job = PackNavigationJob(pack, fragment, navOptions)
        // Navigation runs in the view lifecycle scope on Main, so it is cancelled if the view is
        // destroyed before it starts.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            job.navigate()
        }
    }

    private fun createPack(): StickerPack? {
        return try {
            val uuid = UUID.randomUUID().toString()
            // The pack name is the default-name string formatted with 1.
            val packName = fragment.getString(R.string.default_pack_name, 1)
            val publisher = fragment.getString(R.string.default_publisher)

            val pack = StickerPack(
                uuid, packName, publisher,
                "",
                "https://app.example",
                "https://app.example/PrivacyPolicy",
                "https://app.example/PrivacyPolicy",
                "1", false, "-", "0",
                "https://play.google.com/store/apps/details?id=com.example.app",
                "", true, true, false, "", 0, 0, 0L,
                Date(), Date(), ArrayList<String>(), ArrayList<String>(),
                "", "", "0", true, false, "", ""
            )
            // The tray URL is derived from the pack's random identifier and the file name
            // tray.webp, after the pack is constructed.
            val trayImageUrl = StickerPackLoader.getStickerFileUri(pack.identifier, "tray.webp").toString()
            pack.trayImageUrl = trayImageUrl
            val createJob = FavCreatePackCoroutine(fragment, pack)
            // This is launched without waiting, so createPack returns the pack while this job may
            // still be running.
            fragment.lifecycleScope.launch {
                createJob.run()
            }
            pack
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Navigates to the details of the new pack
    private class PackNavigationJob(
        private val pack: StickerPack,
        private val fragment: FavStickersFragment,
        private val navOptions: NavOptions
    ) {
        suspend fun navigate() {
            val directions = MyPackDetailsDirections(pack, false, 0, Actions.NEW_FROM_HOME, false)
            val navController = ParcelHelper.findNavController(fragment)
            // Navigates by the directions' action id and argument bundle, using the pop-up-to
            // options built in save.
            navController.navigate(directions.actionId, directions.arguments, navOptions)
        }
    }
}
