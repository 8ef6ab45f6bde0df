/*
 * Suspending fragment extension that calls saveStickerToPack inside AddStickerToPackFragment's
 * companion scope.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.AddStickerToPackFragment

suspend fun AddStickerToPackFragment.copySticker(){with(AddStickerToPackFragment){saveStickerToPack()}}
