/*
 * Lets the user refine the area kept from an image before it goes to the editor. onCreateView
 * builds the view binding by hand. onViewCreated loads the image named in the arguments, and once
 * it shows, enables the controls, gives the cropping view the initial outline and asks the screen
 * view model for a picture of the shown image; the observer at the end passes that picture to the
 * cropping view as the bitmap to cut. Restore and erase switch the brush mode, and the slider sets
 * the brush size with a live preview. Done saves the cropped result as a PNG in the cache and
 * navigates on with its content URI, the action and the pack.
 */
package com.pelridex.stickerapp.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.ScreenViewModel
import com.pelridex.stickerapp.maker.views.AdjustCroppingView
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView
import com.pelridex.stickerapp.maker.views.DrawImageSizePreview
import com.pelridex.stickerapp.maker.views.DrawingMode
import navargs.CropAdjustFragmentArgs
import app.navigation.EditorDirections
import databinding.CropAdjustBinding
import androidx.viewbinding.ViewBindings
import java.io.File
import java.io.FileOutputStream

class CropAdjustFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments; getArgs returns this same object.
     */
    private val cropArgs by navArgs<CropAdjustFragmentArgs>()
    /**
     * Scoped to this fragment; its screenshot LiveData supplies the cropping view with its source
     * bitmap.
     */
    private val screenViewModel: ScreenViewModel by viewModels()
    /**
     * Cleared in onDestroyView, so it is valid only between onCreateView and the destruction of
     * the view.
     */
    var binding: CropAdjustBinding? = null
    /**
     * The Done handler shows it while saving and checks it as a busy flag; while it is null, show
     * and dismiss do nothing and the guard never fires.
     */
    var dialog: AlertDialog? = null
    fun getArgs(): CropAdjustFragmentArgs {
        return cropArgs
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ):View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_crop_adjust, container, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.adj_erase_btn
        // Each lookup casts with as T?, so a missing view gives null and leaves the block, while a
        // view of the wrong type throws ClassCastException. Lookups without a val are only checked
        // for presence and are not passed to the binding.
        run lookup@{
            val adjErase = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@lookup
            missingId = R.id.adj_restore_btn
            val adjResotre = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@lookup
            missingId = R.id.adj_size_seekBar
            val adjSizeSeekBar = ViewBindings.findChildViewById<View>(view, missingId) as Slider? ?: return@lookup
            missingId = R.id.adjust_brush2
            val adjustBrush2 = ViewBindings.findChildViewById<View>(view, missingId) as AdjustCroppingView? ?: return@lookup
            missingId = R.id.adjust_crop_load_progress
            val adjustCropLoadProgress = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@lookup
            missingId = R.id.adjust_done_btn
            val adjustDone = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@lookup
            missingId = R.id.adjust_panel
            ViewBindings.findChildViewById<View>(view, missingId) as MaterialButtonToggleGroup? ?: return@lookup
            missingId = R.id.adjust_redo_btn
            val adjustRedo = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@lookup
            missingId = R.id.adjust_undo_btn
            val adjustUndo = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@lookup
            missingId = R.id.back_btn_adjust
            val backBtnAdjust = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@lookup
            missingId = R.id.crop_auto_toolbar
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@lookup
            missingId = R.id.guideline
            ViewBindings.findChildViewById<View>(view, missingId) as Guideline? ?: return@lookup
            missingId = R.id.guideline_50
            ViewBindings.findChildViewById<View>(view, missingId) as Guideline? ?: return@lookup
            missingId = R.id.imgPhotoEditorSticker
            val imgPhotoEditorSticker = ViewBindings.findChildViewById<View>(view, missingId) as DrawImageDraweeView? ?: return@lookup
            missingId = R.id.size_adj_preview
            val sizeAdjPreview = ViewBindings.findChildViewById<View>(view, missingId) as DrawImageSizePreview? ?: return@lookup
            missingId = R.id.slide_adj_label
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@lookup
            val root = view as ConstraintLayout
            binding = CropAdjustBinding(
                root, adjErase, adjResotre, adjSizeSeekBar, adjustBrush2, adjustCropLoadProgress,
                adjustDone, adjustRedo, adjustUndo, backBtnAdjust, imgPhotoEditorSticker, sizeAdjPreview
            )
            return root
        }
        // Reached only when a lookup returned early, so the message names the first id not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view; code running
        // after this must not use binding!!.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Restore and erase act as a pair: the tapped button disables itself and re-enables
            // the other. Restore puts the view in DRAW mode, and erase puts it in ERASE mode.
            adjResotre.setOnClickListener { v: View ->
                adjustBrush2.setDrawMode(DrawingMode.DRAW)
                adjErase.isEnabled = true
                v.isEnabled = false
            }
            adjErase.setOnClickListener { v: View ->
                adjustBrush2.setDrawMode(DrawingMode.ERASE)
                adjResotre.isEnabled = true
                v.isEnabled = false
            }
            backBtnAdjust.setOnClickListener { findNavController().navigateUp() }
            // A second tap while the dialog is showing is ignored, which stops a second save and
            // navigation from starting.
            adjustDone.setOnClickListener {
                if (dialog?.isShowing == true) {
                    return@setOnClickListener
                }
                dialog?.show()
                // Runs on the main thread, so the PNG encode and the file write block the UI until
                // they finish.
                val uri = saveBitmapToCache(adjustBrush2.getCroppedImage())
                // A null URI means the save failed: the dialog is closed and a toast asks the user
                // to check the picture, and the screen stays as it was.
                if (uri == null) {
                    dialog?.dismiss()
                    Toast.makeText(
                        requireContext(),
                        R.string.check_picture_loading,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val direction =
                        EditorDirections(getArgs().action, uri, getArgs().pack, null, null)
                    findNavController().navigate(direction)
                }
            }
            // The shared listeners also keep the undo and redo buttons enabled as the stacks allow.
            adjustRedo.setOnClickListener(app.sticker.ui.ViewClickListener(this@CropAdjustFragment, 0))
            adjustUndo.setOnClickListener(app.sticker.ui.ActionClickListener(this@CropAdjustFragment, 0))
            // Redo starts disabled, while undo keeps its state from the layout.
            adjustRedo.setEnabled(false)
            adjustBrush2.setDrawColor(ContextCompat.getColor(requireContext(), R.color.adjustOverlayColor))
            // The result of the load arrives through the listener set just below; until then the
            // controls keep their layout state.
            imgPhotoEditorSticker.setImageURI(getArgs().imageUri, this@CropAdjustFragment)
            imgPhotoEditorSticker.setLoadImageListener { uri: Uri?, isSuccessful: Boolean, error: String? ->
                adjSizeSeekBar.setEnabled(isSuccessful)
                adjErase.setEnabled(isSuccessful)
                adjustDone.setEnabled(isSuccessful)
                adjResotre.setEnabled(isSuccessful)
                // Once the image shows, the outline from the crop screen becomes the kept area and
                // a picture of the shown image becomes the bitmap the strokes cut.
                if (isSuccessful) {
                    adjustBrush2.brushDrawingMode = true
                    getArgs().path?.let { adjustBrush2.setInitPath(it) }
                    // Taking the picture only after a successful load means the captured bitmap
                    // holds the shown image rather than an empty view.
                    screenViewModel.takeScreenshot(imgPhotoEditorSticker, context)
                }
            }
            adjSizeSeekBar.addOnChangeListener { slider, value, fromUser ->
                if (fromUser) {
                    // The preview gets the size as a fraction of the slider's maximum: a value of
                    // 30 on a slider whose valueTo is 60 gives 0.5.
                    sizeAdjPreview.setPreviewSize(value / slider.valueTo)
                    sizeAdjPreview.visibility = View.VISIBLE
                    // A size change also puts the cropping view into DRAW mode.
                    adjustBrush2.setModeAndSize(DrawingMode.DRAW, value)
                }
            }
            adjSizeSeekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    // The preview shows only during a drag and hides when the finger lifts.
                    sizeAdjPreview.visibility = View.GONE
                }
            })
        }
        // Observed with the view's lifecycle, so updates stop once the view is destroyed and
        // binding is null.
        screenViewModel.screenshot
            .observe(viewLifecycleOwner) { bitmap -> binding!!.adjustBrush2.setOriginalBitmap(bitmap!!) }
    }

    /**
     * Writes the bitmap to a new uniquely named TEMP_*.png file in the images folder of the cache
     * and returns a content URI for it; any exception while creating, writing or resolving the
     * file is logged and gives null.
     */
    fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        var uri: Uri? = null
        try {
            val imageFolder = File(requireContext().cacheDir, "images")
            // mkdirs returns false when the folder already exists, and that result is ignored; a
            // folder that cannot be made surfaces as an exception from createTempFile.
            imageFolder.mkdirs()
            val file = File.createTempFile("TEMP_", ".png", imageFolder)
            // use closes the stream even when compress throws.
            FileOutputStream(file).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            }
            // The authority is the package name plus ".provider"; getUriForFile throws when no
            // provider with that authority covers this path, and the catch turns that into a null
            // result.
            uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
