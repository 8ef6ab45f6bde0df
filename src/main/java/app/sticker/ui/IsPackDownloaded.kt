package app.sticker.ui

import android.content.Context
import com.pelridex.stickerapp.data.StickerPack
import gc.e_2
import repository.PackRepository

suspend fun isPackDownloaded(context: Context, pack: StickerPack): Boolean {
    return runCatching {
        val candidate = PackRepository.StickerFileUri.findPack(context, pack.identifier)
        val pName = candidate?.name
        candidate != null
    }.onSuccess {
        try{ e_2.a().b("isPackDownloaded status is: $it")}catch(e:Exception){e.printStackTrace()}
        // This returns from isPackDownloaded itself, so a success never reaches the later
        // handlers.
        return it
    }.onFailure {
        it.printStackTrace()
        try{ e_2.a().b("isPackDownloaded onFailure ${it.message}")}catch(e:Exception){e.printStackTrace()}
        try{
            e_2.a().b("isPackDownloaded")
            e_2.a().c(it)
        }catch(e:Exception){e.printStackTrace()}
    }.onFailure {
        return false
    }.getOrThrow()

}
