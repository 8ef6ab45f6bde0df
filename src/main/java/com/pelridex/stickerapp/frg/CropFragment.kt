/*
 * Lets the user cut a sticker out of the image whose URI arrives as a navigation argument, either
 * with the crop view's rectangular window or by tracing an outline on a drawing layer laid over
 * it. onCreateView looks up the views and packs them into a CropBinding, onViewCreated wires the
 * buttons and listeners, and onDestroyView clears binding, so every helper that reads binding!!
 * may only run while the view exists. Pressing next starts an async crop whose completion listener
 * saves the bitmap as a PNG and navigates on. Whether the drawing layer accepts touch picks the
 * destination: the adjust screen with the traced path, or the editor.
 */
package com.pelridex.stickerapp.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import databinding.CropBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.ScreenViewModel
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView
import com.pelridex.stickerapp.maker.views.DrawPaintViewLayer
import com.pelridex.stickerapp.views.GraphicOverlay
import com.theartofdev.edmodo.cropper.CropImageView
import app.sticker.ui.CropFragmentArgs
import app.sticker.ui.DismissDialogTimer
import shapes.ShapeAdapter
import java.io.File
import kotlinx.coroutines.delay
import app.navigation.EditorDirections
import app.stickers.PrefUtils
import androidx.viewbinding.ViewBindings
import listeners.ManualCropListener

class CropFragment : Fragment() {
    var cropResultHandler: ShapeAdapter? = null

    private val args: CropFragmentArgs by navArgs()
    private val screenViewModel: ScreenViewModel by viewModels()
    /**
     * Assigned in onCreate only when an activity is attached; the handler refers to this property
     * to switch itself off.
     */
    lateinit var callback: OnBackPressedCallback
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: CropBinding? = null
    var cropMode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // A first back press closes an open shapes panel. Otherwise the callback disables and
            // removes itself before popping, so it cannot intercept that pop or any later back
            // press.
            callback = it.onBackPressedDispatcher.addCallback(this) {
                val b = binding!!
                if (b.shapesPanel.visibility == View.VISIBLE) {
                    b.shapesPanel.visibility = View.GONE
                } else {
                    callback.isEnabled = false
                    callback.remove()
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the view. The cast fails
        // with ClassCastException unless the layout root is a ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_crop, container, false)
        val root = view as ConstraintLayout

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val autoCropLoadProgress = required<ConstraintLayout>(R.id.auto_crop_load_progress)
        val btnAutoCrop = required<MaterialButton>(R.id.btn_auto_crop)
        val btnBack = required<MaterialButton>(R.id.btn_back)
        val btnCloseShapes = required<ImageView>(R.id.btn_close_shapes)
        val btnCrop = required<MaterialButton>(R.id.btn_crop)
        val btnManual = required<MaterialButton>(R.id.btn_manual)
        val btnShapes = required<MaterialButton>(R.id.btn_shapes)
        // Views looked up without keeping the result only make inflation fail early when the
        // layout lacks them; the binding never holds them.
        required<Guideline>(R.id.crop_guideline_25)
        required<Guideline>(R.id.crop_guideline_75)
        val cropImageView = required<CropImageView>(R.id.cropImageView)
        required<TextView>(R.id.crop_progress_text)
        required<ConstraintLayout>(R.id.crop_toolbar)
        val flipHBtn = required<ImageView>(R.id.flip_h_btn)
        val flipVBtn = required<ImageView>(R.id.flip_v_btn)
        required<GraphicOverlay>(R.id.graphic_overlay)
        required<Guideline>(R.id.guideline)
        required<Guideline>(R.id.guideline_50)
        required<DrawImageDraweeView>(R.id.imagePreview)
        val nextButton = required<MaterialButton>(R.id.next_button)
        required<ProgressBar>(R.id.progress_bar_item)
        val rotateBtn = required<ImageView>(R.id.rotate_btn)
        val shapesPanel = required<ConstraintLayout>(R.id.shapes_panel)
        val shapesRecyclerView = required<RecyclerView>(R.id.shapes_recycler_view)
        val skipButton = required<MaterialButton>(R.id.skip_button)
        val stickerDrawView = required<DrawPaintViewLayer>(R.id.sticker_draw_view)

        // The arguments are positional, so their order must match the CropBinding constructor.
        binding = CropBinding(
            root, autoCropLoadProgress, btnAutoCrop, btnBack,
            btnCloseShapes, btnCrop, btnManual, btnShapes, cropImageView,
            flipHBtn, flipVBtn, nextButton, rotateBtn, shapesPanel,
            shapesRecyclerView, skipButton, stickerDrawView
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val b = binding!!
        // All four mode buttons start selected; the handlers below mark the active mode with icon
        // tints, not with the selected state.
        b.btnShapes.isSelected = true
        b.btnManual.isSelected = true
        b.btnCrop.isSelected = true
        b.btnAutoCrop.isSelected = true

        b.btnAutoCrop.setOnClickListener { }

        b.btnManual.setOnClickListener { manualClick() }
        // Shows the shapes panel with its list and starts with the first shape.
        b.btnShapes.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 3))
        // Rectangle mode: it hides and disables the drawing layer, so the completion listener
        // below takes the editor path. It also shows the next button and the crop overlay.
        b.btnCrop.setOnClickListener {
            resetButtonTints()
            disableTouch()
            b.btnCrop.setIconTint(b.skipButton.iconTint)
            b.nextButton.visibility = View.VISIBLE
            b.cropImageView.setShowCropOverlay(true)
        }

        // Skip hands the untouched input URI to the editor.
        b.skipButton.setOnClickListener { args.imageUri.navigateWithUri() }
        b.btnCloseShapes.setOnClickListener { b.shapesPanel.visibility = View.GONE }
        // The result comes back through setOnCropImageCompleteListener further down, not here.
        b.nextButton.setOnClickListener { b.cropImageView.getCroppedImageAsync() }
        b.rotateBtn.setOnClickListener { b.cropImageView.rotateImage(90) }

        b.flipHBtn.setOnClickListener { b.cropImageView.flipImageHorizontally() }
        b.flipVBtn.setOnClickListener { b.cropImageView.flipImageVertically() }
        b.btnBack.setOnClickListener { findNavController().popBackStack() }
        // The screenshot of the whole image taken for manual mode feeds the drawing layer's loupe.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        screenViewModel.screenshot.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) binding?.stickerDrawView?.setOriginalBitmap(bitmap)
        }
        b.cropImageView.setMultiTouchEnabled(true)

        // A failed image load is only printed; nothing on screen reports it.
        b.cropImageView.setOnSetImageUriCompleteListener { _, _, error ->
            error?.printStackTrace()
        }
        // The drawing layer can ask to re-enter manual mode. It returns early once the view is
        // gone, because manualClick reads binding!!.
        b.stickerDrawView.manualCropListener = ManualCropListener {
            binding ?: return@ManualCropListener
            manualClick()
        }
        val uri = args.imageUri
        b.cropImageView.setImageUriAsync(uri)
        // The cropped bitmap is saved and goes on: a manual outline to the adjust screen with its
        // path, any other crop to the editor. A failed save ends here without navigating.
        b.cropImageView.setOnCropImageCompleteListener { crop, result ->
            val u = result.bitmap?.saveBitmapToUri() ?: return@setOnCropImageCompleteListener
            // touchEnabled is true only after manualClick and false after the crop button, so it
            // records which mode produced this crop.
            if (b.stickerDrawView.touchEnabled) {
                findNavController().navigate(app.sticker.ui.ActionCropToAdjust(u, b.stickerDrawView.drawPath, args.action, args.pack))
            } else {
                u.navigateWithUri()
            }
        }
        // Clears any path left on the drawing layer before the user starts.
        b.stickerDrawView.reset()

    }

    /**
     * Opens the editor with this URI, the action and pack arguments, and null for the last two
     * arguments.
     */
    fun Uri.navigateWithUri() =
        findNavController().navigate(EditorDirections(args.action, this, args.pack, null, null))

    /**
     * Writes a uniquely named TEMP_*.png into the cache's images folder and returns a content URI
     * for it, built with the authority packageName + ".provider". Any exception or
     * OutOfMemoryError yields null, so the crop listener stops without navigating.
     */
    fun Bitmap.saveBitmapToUri(): Uri? = try {
        val imagesFolder = File(requireActivity().cacheDir, "images")
        // mkdirs also returns false when the folder already exists, so its result is ignored. If
        // the folder cannot be made, createTempFile throws and the catch below returns null.
        imagesFolder.mkdirs()
        val tempFile = File.createTempFile("TEMP_", ".png", imagesFolder)
        val fos = tempFile.outputStream()
        // use closes the stream even when compress throws. The quality value 100 has no effect for
        // PNG, which is lossless.
        fos.use {
            compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
        FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", tempFile)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        // Asks for a garbage collection after running out of memory, then reports failure with
        // null.
        System.gc()
        null
    }


    /**
     * Gives all four mode buttons the back button's tint as the neutral colour, then clears the
     * crop rectangle by passing null. Each mode handler calls this first and then tints its own
     * button.
     */
    fun resetButtonTints() {
        val b = binding!!
        val color = b.btnBack.iconTint
        b.btnCrop.setIconTint(color)
        b.btnManual.setIconTint(color)
        b.btnAutoCrop.setIconTint(color)
        b.btnShapes.setIconTint(color)
        b.cropImageView.setCropRect(null)
    }

    /**
     * INVISIBLE rather than GONE keeps the layer's place in the layout while it ignores touch.
     */
    fun disableTouch() {
        val b = binding!!
        b.stickerDrawView.touchEnabled = false
        b.stickerDrawView.setVisibility(View.INVISIBLE)
    }

    /**
     * Manual mode: the overlay is hidden and the crop rectangle widened to the whole image before
     * the screenshot, so the capture shows the full image. The screenshot comes back through the
     * screenshot observer in onViewCreated. The layer is reset before touch is enabled, so no
     * earlier path survives.
     */
    fun manualClick() {
        val b = binding!!
        cropMode = 1
        resetButtonTints()
        val color = b.skipButton.iconTint
        b.btnManual.setIconTint(color)
        b.nextButton.visibility = View.GONE
        b.cropImageView.setShowCropOverlay(false)
        val wholeImageRect = b.cropImageView.wholeImageRect
        b.cropImageView.setCropRect(wholeImageRect)
        screenViewModel.takeScreenshot(b.cropImageView, context)
        b.stickerDrawView.reset()
        b.stickerDrawView.visibility = View.VISIBLE
        b.stickerDrawView.touchEnabled = true
        b.stickerDrawView.invalidate()
        // launchWhenStarted waits until the fragment is at least started and is cancelled with its
        // lifecycle. The 500 ms delay is measured from this click.
        lifecycleScope.launchWhenStarted {
            try {
                delay(500L)
                this@CropFragment.showManualHelp()
            } catch (e: Exception) {
                // The coachmark is optional, so failures are ignored
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Returns at once if detached. The pref defaults to true and is set to false before the
         * dialog is built, so the help appears at most once even if showing it fails. Clearing
         * FLAG_DIM_BEHIND leaves the crop screen undimmed behind a dialog whose width comes from
         * help_dialog_size and whose height wraps its content.
         */
        fun CropFragment.showManualHelp() {
            val ctx = context ?: return
            if (PrefUtils.getBoolean(ctx, "show_manual_help", true)) {
                context?.let { PrefUtils.setBoolean(it, "show_manual_help", false) }
                val dialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
                dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape4)
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val size = resources.getDimensionPixelSize(R.dimen.help_dialog_size)
                dialog.window?.setLayout(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                val dialogLayout: View =
                    layoutInflater.inflate(R.layout.help_dialog, null)
                val title = dialogLayout.findViewById<TextView>(R.id.t2)
                title.isSelected = true
                title.setText(R.string.coachmark_crop)
                dialog.setView(dialogLayout)
                dialog.setCancelable(true)
                dialog.show()
                // DismissDialogTimer receives the dialog after it is shown.
                DismissDialogTimer(dialog).start()
            }
        }
    }


}
