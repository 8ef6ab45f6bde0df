/*
 * Shows one sticker taken from the navigation arguments and wires its action buttons.
 * onViewCreated installs the toolbar, a resume observer on this destination's back-stack entry,
 * the favourite icon and a Glide load whose listener receives the result. It then sets the click
 * listeners and launches the help coroutine. The companion's helpers check and request
 * write-storage permission and set the favourite icon; saveToMediaStore and copyFile write files,
 * and the two dialogs give feedback.
 */
package com.pelridex.stickerapp.frg

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.db.StickersAppDatabase
import app.sticker.ui.ActionClickListener
import app.sticker.ui.StickerDetailsArgs
import app.sticker.ui.StickerDetailsResumeObserver
import app.sticker.ui.StickerDetailsToNewPackAction
import app.sticker.ui.StickerImageListener
import app.sticker.ui.ViewClickListener
import app.sticker.ui.showStickerDetailsHelp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import databinding.FragmentStickerDetailsBinding
import java.io.File

/**
 * One sticker of a pack: add it to a pack of mine, share it, save it to the gallery, mark it as a
 * favourite or open it in the editor. The actions turn on once the image has loaded.
 */
class StickerDetailsFragment : Fragment() {
    val viewModel: StickerDetailsArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView; updateLikeButton uses a null-safe
     * chain, so it does nothing once the binding is gone.
     */
    var binding: FragmentStickerDetailsBinding? = null
    val database by lazy { StickersAppDatabase.getDatabase(requireContext()) }
    /**
     * Created on the first showProgressDialog call and reused afterwards, so repeated calls show
     * the same dialog.
     */
    var progressDialog: AlertDialog? = null

    /** The first-time tip on the add button. */
    var guideView: smartdevelop.ir.eram.showcaseviewlib.GuideView? = null

    /** Watches the details entry for the pack chosen in the pack chooser. */
    var destinationChangedListener: LifecycleEventObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStickerDetailsBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity?)?.setSupportActionBar(binding!!.stickerDetailsToolbar)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        binding!!.stickerDetailsToolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        // getBackStackEntry throws IllegalArgumentException if this destination is not on the back
        // stack.
        destinationChangedListener =
            StickerDetailsResumeObserver(navController.getBackStackEntry(R.id.stickerDetailsFragment), this)
        updateLikeButton(this, viewModel.sticker.isFavorite)
        // If loading fails, the error drawable replaces the image; StickerImageListener receives
        // the outcome in both cases.
        GlideApp.with(this)
            .load(viewModel.sticker.fileUri)
            .error(R.drawable.load_error)
            .listener(StickerImageListener(this))
            .into(binding!!.stickerImage)
        binding!!.addButton.setOnClickListener(ActionClickListener(this, 7))
        binding!!.shareButton.setOnClickListener(ViewClickListener(this, 7))
        binding!!.downloadButton.setOnClickListener(com.applovin.impl.mediation.debugger.ui.callbacks.m_2(this, 6))
        binding!!.favButton.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 9))
        binding!!.editButton.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.l_2(this, 10))
        // Runs in the view lifecycle scope, so it is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { showStickerDetailsHelp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** With no pack of mine to choose from, the new-pack sheet opens for this sticker. */
    fun createNewPack() {
        findNavController().navigate(StickerDetailsToNewPackAction(viewModel.sticker))
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = MaterialAlertDialogBuilder(requireContext())
                .setView(layoutInflater.inflate(R.layout.progress_dialog, null))
                .setCancelable(false)
                .create()
        }
        progressDialog!!.show()
    }

    /** A toast-like dialog that closes itself after durationMillis. */
    fun showToast(message: Int, durationMillis: Long) {
        // Theme override 0 keeps the context's dialog theme; the background drawable and the
        // cleared dim flag make it look like a toast.
        val dialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val view = layoutInflater.inflate(R.layout.toast_dialog, null)
        view.findViewById<TextView>(R.id.t2).setText(message)
        dialog.setView(view)
        // Cancelable, so the back key can close it before the timer does.
        dialog.setCancelable(true)
        dialog.show()
        // Ticks every second with nothing to do. onFinish runs after durationMillis, dismisses the
        // dialog only if it is still showing, and discards any exception the dismiss throws.
        object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                try {
                    if (dialog.isShowing) dialog.dismiss()
                } catch (e: Exception) {
                }
            }
        }.start()
    }

    fun copyFile(source: File, target: File) {
        // overwrite = true replaces an existing target; a missing source makes copyTo throw
        // NoSuchFileException.
        source.copyTo(target, overwrite = true)
    }

    /** Writes the file as an image into the app's folder of the shared Pictures collection. */
    fun saveToMediaStore(context: Context, file: File, name: String): Uri? {
        // The row is described before any bytes are written: display name, WebP type and a
        // relative path of Pictures/ followed by the app's name; MediaStore honours RELATIVE_PATH
        // from Android 10 on.
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/webp")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name))
        }
        val resolver = context.contentResolver
        // If the insert fails, the method returns null and nothing is written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // If openOutputStream yields null, the copy is skipped but the uri is still returned; use
        // closes both streams even when the copy throws.
        resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } }
        return uri
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        private const val STORAGE_REQUEST_CODE = 10

        @JvmStatic
        fun hasStoragePermission(fragment: StickerDetailsFragment): Boolean =
            ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun requestStoragePermission(fragment: StickerDetailsFragment) {
            // The answer arrives in the fragment's onRequestPermissionsResult with request code
            // 10.
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST_CODE)
        }

        @JvmStatic
        fun updateLikeButton(fragment: StickerDetailsFragment, isFavorite: Boolean) {
            // Uses heart for a favourite and twotone_favorite otherwise; with no binding, the call
            // does nothing.
            fragment.binding?.favButton?.setIconResource(if (isFavorite) R.drawable.heart else R.drawable.twotone_favorite)
        }
    }
}
