package app.sticker.ui

import android.graphics.Bitmap
import com.facebook.animated.webp.WebPImage
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import repository.PackRepository
import app.stickers.StickerFileManager
import u6.b_2

suspend fun MyStickerDetailsFragment.setAsTray() : Boolean {
    return try {
        // requireContext throws when the fragment is detached, so this returns false before any
        // file is read.
        requireContext()
        val bytes = PackRepository.StickerFileUri.readStickerFile(viewModel.pack.identifier, viewModel.sticker.fileName, requireActivity().contentResolver)
        val webPImage = WebPImage.k(bytes, b_2.c)
        // The first frame is drawn into a 256x256 ARGB bitmap, which is then saved as the tray
        // image.
        val frame0 = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        webPImage.m().a(256, 256, frame0)
        StickerFileManager.saveTrayBitmap(viewModel.pack, viewModel.sticker.packId, frame0, requireContext())
        val stickerDb = database.stickerDao()!!
        // the pack is stored first with a placeholder tray url, then with the tray file uri
        val currentPack = stickerDb.getPackByIdentifier(viewModel.pack.identifier)

        val fileUri = PackRepository.StickerFileUri.trayFileUri(viewModel.pack.identifier, "tray.webp")
        currentPack.trayImageUrl = "0"
        currentPack.trayImageFile = "tray.webp"
        database.stickerDao()!!.updatePack(currentPack)

        currentPack.trayImageUrl = fileUri.toString()
        database.stickerDao()!!.updatePack(currentPack)

        // Called last, after the row already holds the file uri.
        StickerFileManager.syncDatabase(viewModel.pack.identifier,requireContext())
        true
    }catch(e:Throwable){
        e.message
        false
    }
}
