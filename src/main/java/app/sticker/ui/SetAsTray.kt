/*
 * Makes the selected sticker the pack's tray icon. It decodes the sticker's WebP file, renders its
 * first frame into a 256 by 256 bitmap, saves that as the tray image, updates the stored pack
 * record and syncs the database. It returns true on success and false if any step throws,
 * including when the fragment has no context.
 */
package app.sticker.ui

import android.graphics.Bitmap
import com.facebook.animated.webp.WebPImage
import com.facebook.imagepipeline.common.ImageDecodeOptions
import loader.StickerPackLoader
import java.io.File
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import app.stickers.StickerFileManager

suspend fun MyStickerDetailsFragment.setAsTray() : Boolean {
    return try {
        requireContext()
        val bytes = File(StickerFileManager.getPackDirectory(requireContext(), viewModel.pack.identifier), viewModel.sticker.fileName).readBytes()
        val webPImage = WebPImage.createFromByteArray(bytes, ImageDecodeOptions.defaults())
        val frame0 = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        // Only frame 0 is rendered, so an animated sticker gives a still tray icon.
        webPImage.getFrame(0).renderFrame(256, 256, frame0)
        StickerFileManager.saveTrayBitmap(viewModel.pack, viewModel.sticker.packId, frame0, requireContext())
        val stickerDb = database.getDao()!!
        // the pack is stored first with a placeholder tray url, then with the tray file uri
        val currentPack = stickerDb.getPack(viewModel.pack.identifier)

        val fileUri = StickerPackLoader.getStickerFileUri(viewModel.pack.identifier, "tray.webp")
        currentPack.trayImageUrl = "0"
        currentPack.trayImageFile = "tray.webp"
        database.getDao()!!.updatePack(currentPack)

        currentPack.trayImageUrl = fileUri.toString()
        database.getDao()!!.updatePack(currentPack)

        StickerFileManager.syncDatabase(viewModel.pack.identifier,requireContext())
        true
    }catch(e:Throwable){
        e.message
        false
    }
}
