package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelridex.stickerapp.data.StickerPack

/**
 * Asks WhatsApp to add a sticker pack (its ENABLE_STICKER_PACK request); the result is WhatsApp's
 * result code.
 */
class ResultContract : ActivityResultContract<StickerPack, Int>() {
    override fun createIntent(context: Context, input: StickerPack): Intent =
        Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
            .putExtra("sticker_pack_id", input.identifier)
            .putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider")
            .putExtra("sticker_pack_name", input.name)

    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
