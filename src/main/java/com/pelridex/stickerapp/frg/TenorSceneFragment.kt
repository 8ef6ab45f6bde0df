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

import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.p_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.sticker.ui.DismissCountdownTimer
import app.sticker.ui.SceneSliderListener
import app.sticker.ui.TenorSceneFragmentArgs

import com.bumptech.glide.Glide
import com.facebook.animated.gif.GifImage
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.c_2
import com.google.android.material.slider.Slider
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.TenorMediaContainer

import dialog.AlertDialogBuilder
import imaging.DecodeOptions
import util.StreamUtils
import views.ViewFinder

import java.io.FileInputStream
import java.nio.ByteBuffer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TenorSceneFragment : p_2() {
    private val viewModel by navArgs<TenorSceneFragmentArgs>()
    private var binding: c_2? = null
    private var progressDialog: b_2? = null
    private val gifFrames = ArrayList<Bitmap>()

    companion object {
        private const val NO_VALUE = 0
        fun TenorSceneFragment.showProgressDialog() {
            // Skipped when the view is gone, so no dialog is shown for a destroyed screen.
            if (binding == null) return
            val context = n() ?: return

            // The dialog is built once and reused on later calls.
            if (progressDialog == null) {
                val builder = AlertDialogBuilder(context, 0)
                val dialogView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
                builder.a.l = false
                builder.a.r = dialogView
                progressDialog = builder.a()
                progressDialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
                progressDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val dimen = v().getDimensionPixelSize(R.dimen.progress_size)
                progressDialog?.window?.setLayout(dimen, dimen)
            }
            progressDialog?.show()
        }
        fun TenorSceneFragment.showFailureToast() {
            AlertDialogBuilder(d0(),0).a().apply {
                window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val layout = this@showFailureToast.r().inflate(R.layout.toast_dialog,null)
                layout.findViewById<TextView>(R.id.t2).setText(R.string.toast_failed)
                h(layout)
                setCancelable(true)
                show()
            }.also {
                // The toast closes itself after 2500 ms.
                DismissCountdownTimer(2500L,it).start()
            }
        }
    }

    /**
     * Starts once the fragment reaches CREATED, so loading begins without waiting for the view.
     * Any exception escaping testGif leaves this screen on the main thread.
     */
    init {
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                try {
                    testGif(viewModel.container)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    override fun I(savedInstanceState: Bundle?) {
        super.I(savedInstanceState)
        h0()
    }

    override fun K(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_tenor_scene, container, false)

        // Looks up each child view; the first one that is missing is reported by its id
        var missingId = R.id.cancel_button
        val cancelButton = ViewFinder.findChildViewById(R.id.cancel_button, rootView) as MaterialButton?
        if (cancelButton != null) {
            missingId = R.id.imageView6
            val imageView = ViewFinder.findChildViewById(R.id.imageView6, rootView) as ImageView?
            if (imageView != null) {
                missingId = R.id.progressBar4
                val progressBar = ViewFinder.findChildViewById(R.id.progressBar4, rootView) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.sceneSeekBar
                    val slider = ViewFinder.findChildViewById(R.id.sceneSeekBar, rootView) as Slider?
                    if (slider != null) {
                        missingId = R.id.sceneToolbar
                        val toolbar = ViewFinder.findChildViewById(R.id.sceneToolbar, rootView) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.select_button
                            val selectButton = ViewFinder.findChildViewById(R.id.select_button, rootView) as MaterialButton?
                            if (selectButton != null) {
                                missingId = R.id.textView7
                                val textView = ViewFinder.findChildViewById(R.id.textView7, rootView) as TextView?
                                if (textView != null) {
                                    binding = c_2(rootView as ConstraintLayout, cancelButton, imageView, progressBar,
                                        slider, toolbar, selectButton, textView)
                                    // Throws if the host activity is null or is not an
                                    // androidx.appcompat.app.c_2.
                                    val clb: androidx.appcompat.app.c_2 = (l() as androidx.appcompat.app.c_2?)!!
                                    clb.E(toolbar)

                                    return binding!!.a as ConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception names the first view that was not found, using its resource name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun M() {
        super.M()
        // Cleared here so that async work still running sees null and leaves the views alone.
        binding = null
    }
    override fun X(view: View) {
        (binding!!.g as MaterialButton).setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 8)
        )

        (binding!!.b as MaterialButton).setOnClickListener {
            findNavController().navigateUp()
        }

        (binding!!.e as Slider).a(SceneSliderListener(this))
    }
    private suspend fun testGif(container: TenorMediaContainer){
        withContext(Dispatchers.Main) {
            showProgressDialog()
        }

        val gifImage = withContext(Dispatchers.IO) {
            // Any download or decode failure becomes null, and the else branch below handles it.
            runCatching {
                val imgFile = Glide.with(this@TenorSceneFragment)
                    .downloadOnly()
                    .load(container.gif.url)
                    .submit()
                    .get()

                val inputStream = FileInputStream(imgFile)
                val byteArray = StreamUtils.toByteArray(inputStream)
                val buffer = ByteBuffer.allocateDirect(byteArray.size)
                buffer.put(byteArray)
                // put() leaves the position at the end. Without rewind the decoder would see zero
                // remaining bytes.
                buffer.rewind()

                GifImage.k(buffer, DecodeOptions.DEFAULTS)

            }.getOrNull()
        }

        if (gifImage != null) {
            val totalFrames = gifImage.a()

            lifecycleScope.launch {
                repeat(totalFrames) { frameIndex ->
                    val gifFrame = gifImage.l(frameIndex)
                    // Each frame gets its own ARGB_8888 bitmap of width × height × 4 bytes. For
                    // example, 480×270 is 518,400 bytes, so 30 frames hold about 15.5 MB in
                    // gifFrames.
                    val frameBitmap = Bitmap.createBitmap(gifImage.width, gifImage.height, Bitmap.Config.ARGB_8888)
                    gifFrame.a(gifImage.width, gifImage.height, frameBitmap)
                    gifFrames.add(frameBitmap)
                }

                withContext(Dispatchers.Main) {
                    binding?.apply {
                        (e as Slider).apply {
                            valueTo = gifFrames.size.toFloat()
                            setValue(1f)
                        }

                        // Guards index 0 when the GIF yields no frames.
                        if (gifFrames.isNotEmpty())
                            (c as ImageView).setImageBitmap(gifFrames[NO_VALUE])
                    }.also {
                        // The dismiss happens only while the view exists. Exceptions from dismiss
                        // are ignored so they cannot stop the coroutine.
                        try {
                            if (binding!=null)
                                progressDialog?.dismiss()
                        } catch (e: Exception) {}
                    }
                }
            }
        } else {

            withContext(Dispatchers.Main) {
                // Navigation happens first, whether or not the view still exists. The dismiss and
                // toast below run only while binding is non-null.
                findNavController().navigateUp()
                try {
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
