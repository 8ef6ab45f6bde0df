/*
 * Downloads the GIF named by the navigation argument, renders every frame to a bitmap and shows
 * them on a slider-driven screen with share and cancel buttons. Construction registers a coroutine
 * that waits for the CREATED state, then testGif shows a progress dialog, fetches the file through
 * Glide, decodes it with GifImage and renders frames on a background dispatcher into gifFrames.
 * After rendering, the main thread sizes the slider to the frame count, shows the first frame and
 * closes the dialog. A failed fetch or decode navigates back and shows a failure toast.
 * onCreateView sets binding and onDestroyView clears it, so background steps check binding before
 * touching views or dialogs.
 */
package com.pelridex.stickerapp.frg

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.sticker.ui.DismissCountdownTimer
import app.sticker.ui.SceneSliderListener
import app.sticker.ui.TenorSceneFragmentArgs
import app.sticker.ui.sceneShareCoroutine

import com.bumptech.glide.Glide
import com.facebook.animated.gif.GifImage
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.google.android.material.button.MaterialButton
import databinding.FragmentTenorSceneBinding
import com.google.android.material.slider.Slider
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TenorMediaContainer

import androidx.viewbinding.ViewBindings

import java.io.FileInputStream
import java.nio.ByteBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TenorSceneFragment : Fragment() {
    /**
     * Navigation arguments; their st field is the TenorMediaContainer whose gif URL is downloaded.
     */
    private val viewModel by navArgs<TenorSceneFragmentArgs>()
    var binding: FragmentTenorSceneBinding? = null
    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    var progressDialog: AlertDialog? = null
    /**
     * One ARGB_8888 bitmap per frame, in frame order, so index 0 is the first frame; each takes
     * width×height×4 bytes, e.g. 120,000 bytes for a 200×150 GIF.
     */
    val gifFrames = ArrayList<Bitmap>()

    companion object {
        // Used as the index of the first frame to display.
        private const val NO_VALUE = 0
        // Declared as an extension on the fragment, so the class calls it like a member; it does
        // nothing once the view is destroyed or the fragment has no context.
        fun TenorSceneFragment.showProgressDialog() {
            if (binding == null) return
            val context = context ?: return

            if (progressDialog == null) {
                val builder = AlertDialog.Builder(context, 0)
                val dialogView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
                builder.setCancelable(false)
                builder.setView(dialogView)
                progressDialog = builder.create()
                progressDialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
                // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed.
                progressDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val dimen = resources.getDimensionPixelSize(R.dimen.progress_size)
                // Sized to a square of progress_size pixels, after create() has made the dialog
                // window.
                progressDialog?.window?.setLayout(dimen, dimen)
            }
            progressDialog?.show()
        }
        // Builds a new undimmed, cancelable dialog showing toast_failed on each call, then starts
        // a DismissCountdownTimer of 2500 ms on it; requireContext throws if the fragment is
        // detached.
        fun TenorSceneFragment.showFailureToast() {
            AlertDialog.Builder(requireContext(),0).create().apply {
                window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val layout = this@showFailureToast.layoutInflater.inflate(R.layout.toast_dialog,null)
                layout.findViewById<TextView>(R.id.t2).setText(R.string.toast_failed)
                setView(layout)
                setCancelable(true)
                show()
            }.also {
                DismissCountdownTimer(2500L,it).start()
            }
        }
    }

    init {
        // Launched from the constructor; launchWhenCreated holds the block until the lifecycle
        // reaches CREATED, and any exception escaping testGif sends the user back on the main
        // thread.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                try {
                    testGif(viewModel.st)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables options menu callbacks for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_tenor_scene, container, false)

        // Looks up each child view; the first one that is missing is reported by its id
        var missingId = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.cancel_button)
        if (cancelButton != null) {
            missingId = R.id.imageView6
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView6)
            if (imageView != null) {
                missingId = R.id.progressBar4
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBar4)
                if (progressBar != null) {
                    missingId = R.id.sceneSeekBar
                    val slider = ViewBindings.findChildViewById<Slider>(rootView, R.id.sceneSeekBar)
                    if (slider != null) {
                        missingId = R.id.sceneToolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.sceneToolbar)
                        if (toolbar != null) {
                            missingId = R.id.select_button
                            val selectButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.select_button)
                            if (selectButton != null) {
                                missingId = R.id.textView7
                                val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.textView7)
                                if (textView != null) {
                                    // All seven views were found; they are passed to the binding
                                    // in this order, with the root cast to ConstraintLayout.
                                    binding = FragmentTenorSceneBinding(rootView as ConstraintLayout, cancelButton, imageView, progressBar,
                                        slider, toolbar, selectButton, textView)
                                    // The host must be an AppCompatActivity, and a null activity
                                    // fails the !! check.
                                    val clb: AppCompatActivity = (activity as AppCompatActivity?)!!
                                    clb.setSupportActionBar(toolbar)

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing sceneSeekBar is reported by its full resource name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding lets the testGif coroutines see that the view is gone and skip view
        // updates and dialog calls.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.selectButton as MaterialButton).setOnClickListener {
            // Sharing runs on the IO dispatcher and receives this fragment.
            lifecycleScope.launch(Dispatchers.IO) { sceneShareCoroutine(this@TenorSceneFragment) }
        }

        (binding!!.cancelButton as MaterialButton).setOnClickListener {
            findNavController().navigateUp()
        }

        (binding!!.sceneSeekBar as Slider).addOnChangeListener(SceneSliderListener(this))
    }
    /**
     * Runs on IO from init and switches to Main only for dialog and view work.
     */
    private suspend fun testGif(container: TenorMediaContainer){
        withContext(Dispatchers.Main) {
            showProgressDialog()
        }

        val gifImage = withContext(Dispatchers.IO) {
            // Any download, read or decode failure becomes null through runCatching and takes the
            // failure branch.
            runCatching {
                // get() blocks until Glide has the file, which is why this runs on the IO
                // dispatcher.
                val imgFile = Glide.with(this@TenorSceneFragment)
                    .downloadOnly()
                    .load(container.gif.url)
                    .submit()
                    .get()

                val inputStream = FileInputStream(imgFile)
                val byteArray = inputStream.use { it.readBytes() }
                // The decoder is given a direct buffer; put moves the position to the end, so
                // rewind returns it to 0 and makes all bytes readable again.
                val buffer = ByteBuffer.allocateDirect(byteArray.size)
                buffer.put(byteArray)
                buffer.rewind()

                GifImage.createFromByteBuffer(buffer, ImageDecodeOptions.defaults())

            }.getOrNull()
        }

        if (gifImage != null) {
            val totalFrames = gifImage.frameCount

            // Rendering runs in a separate lifecycleScope coroutine on Default, so testGif returns
            // before the frames are ready.
            lifecycleScope.launch(Dispatchers.Default) {
                repeat(totalFrames) { frameIndex ->
                    val gifFrame = gifImage.getFrame(frameIndex)
                    val frameBitmap = Bitmap.createBitmap(gifImage.width, gifImage.height, Bitmap.Config.ARGB_8888)
                    gifFrame.renderFrame(gifImage.width, gifImage.height, frameBitmap)
                    // Each frame is disposed right after rendering and the image after the last
                    // frame.
                    gifFrame.dispose()
                    gifFrames.add(frameBitmap)
                }
                gifImage.dispose()

                withContext(Dispatchers.Main) {
                    binding?.apply {
                        (sceneSeekBar as Slider).apply {
                            // With 12 frames, valueTo becomes 12f, the value is set to 1f and
                            // gifFrames[0] is displayed.
                            valueTo = gifFrames.size.toFloat()
                            setValue(1f)
                        }

                        if (gifFrames.isNotEmpty())
                            (imageView6 as ImageView).setImageBitmap(gifFrames[NO_VALUE])
                    }.also {
                        try {
                            // The dialog is dismissed only while the view exists; any exception
                            // from dismissal is ignored.
                            if (binding!=null)
                                progressDialog?.dismiss()
                        } catch (e: Exception) {}
                    }
                }
            }
        } else {

            withContext(Dispatchers.Main) {
                // Failure path: leave the screen first, then, if the view still exists, close the
                // dialog and show the failure toast.
                findNavController().navigateUp()
                try {
                    // return@withContext ends only this main-thread block.
                    if (binding==null) return@withContext
                    else try {
                        progressDialog?.dismiss()
                    } catch (e: Exception) {}
                    showFailureToast()
                } catch (e: Exception) {}
            }
        }
    }
}
