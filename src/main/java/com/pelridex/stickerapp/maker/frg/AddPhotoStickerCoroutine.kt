/*
 * Builds a removable, flippable photo sticker from an image URI and adds it to the fragment's
 * photo editor. With a null URI it only shows a failure toast, and only when a context is
 * attached. With a null photoEditor it does nothing. Otherwise it inflates the sticker layout and
 * loads the image into its drawee view. It then wires touch handling, a flip button and a close
 * button, and finally registers the view with the editor as a PHOTO sticker.
 */
package com.pelridex.stickerapp.maker.frg

import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.ViewType
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView
import app.photoeditor.ControlsToggleListener
import app.photoeditor.DrawImageFlipListener
import app.photoeditor.EditorTouchListener
import app.photoeditor.PhotoRemoveClickListener
import app.photoeditor.ViewFrontListener
import app.photoeditor.ViewRefreshCallback
import app.stickers.PrefUtils

suspend fun EditorFragment.addPhotoSticker(uri: Uri?) {

    if (uri == null) {
        context?.let {
            PrefUtils.showToast(it, R.string.toast_failed)
        }
        binding ?: return
    } else {
        photoEditor?.let { photoEditor ->

            val stickerView = photoEditor.inflater.inflate(R.layout.editor_photo_view, null)

            val contentImage = stickerView.findViewById<DrawImageDraweeView>(R.id.imgPhotoEditorSticker)

            // The callback receives the sticker's root view, so that view can be refreshed once
            // the image finishes loading.
            contentImage.setLoadImageListener(ViewRefreshCallback(stickerView = stickerView))
            val hierarchy = contentImage.hierarchy
            // A zero fade makes the image appear at once instead of animating in.
            hierarchy.setFadeDuration(0)
            val context = photoEditor.context

            contentImage.loadImage(imageSource = uri, context = context)


            // The touch brush size is 30 density-independent units converted to pixels plus 0.5;
            // for example, density 2.0 gives 60.5 and density 3.0 gives 90.5.
            val brushSize = context.resources.displayMetrics.density * 30.0f + 0.5f

            // The touch listener gets tap, front-action and transform listeners, and the transform
            // listener is shared with the editor's guideListener.
            stickerView.setOnTouchListener(
                EditorTouchListener(brushSize).also {
                    it.context = context
                    ViewConfiguration.get(context).scaledTouchSlop
                    it.tapListener = ControlsToggleListener(photoEditor, stickerView)
                    it.actionListener = ViewFrontListener()
                    it.transformListener = photoEditor.guideListener
                }
            )

            val imgPhotoEditorClose = stickerView.findViewById<ImageView>(R.id.imgPhotoEditorClose)

            val imgPhotoEditorEdit = stickerView.findViewById<ImageView>(R.id.imgPhotoEditorEdit)

            stickerView.findViewById<View>(R.id.frmBorder)

            imgPhotoEditorEdit.setOnClickListener(
                DrawImageFlipListener(
                    shapeToFlip = contentImage
                )
            )
            imgPhotoEditorClose.setOnClickListener(
                PhotoRemoveClickListener(
                    photoEditor = photoEditor,
                    rootView = stickerView
                )
            )
            photoEditor.addStickerView(view = stickerView, viewType = ViewType.PHOTO)
        }
    }
}
