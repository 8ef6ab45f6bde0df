/*
 * Non-cancelable dialog that downloads a sticker pack and writes its contents.json. onCreateView
 * checks the layout and binds it, and onViewCreated logs a screen view and starts
 * downloadPackZipCoroutine on the IO dispatcher, tied to the view lifecycle. saveContentsJson
 * rebuilds the pack's sticker list from its files and serializes it to JSON. onPause dismisses the
 * dialog, and both onDismiss and onDestroyView cancel the shared scope and any download still held
 * in downloadTask.
 */
package app.sticker.ui

import analytics.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Icon
import com.pelridex.stickerapp.data.PackFile
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.StickerPacks
import com.pelridex.stickerapp.databinding.DownloadDialogBinding
import com.google.firebase.storage.FileDownloadTask
import repository.PackRepository.StickerFileUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileWriter
import java.util.Locale

class DownloadPackFragment( val pack: StickerPack) : DialogFragment() {
    /**
     * Supplies an empty StickerPack so the framework can recreate the fragment without arguments.
     */
    constructor() : this(StickerPack())

    /**
     * Cancelled in onDismiss and onDestroyView; once cancelled, it cannot start new coroutines.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Cancelled on teardown only while it is still in progress.
     */
    var downloadTask: FileDownloadTask? = null

    companion object {
        const val ZERO: Int = 0
    }

    var binding: DownloadDialogBinding? = null
    /**
     * Checks the required views in the order guideline, guideline2, guideline3, progressBar,
     * textView. viewId always holds the ID being checked, so the exception names the first missing
     * one; for example, if guideline3 is absent, viewId is still guideline3 when the throw is
     * reached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_download_pack, container, false)
        var viewId = R.id.guideline
        if (view.findViewById<Guideline>(R.id.guideline) != null) {
            viewId = R.id.guideline2
            if (view.findViewById<Guideline>(R.id.guideline2) != null) {
                viewId = R.id.guideline3
                if (view.findViewById<Guideline>(R.id.guideline3) != null) {
                    viewId = R.id.progressBar
                    if (view.findViewById<ProgressBar>(R.id.progressBar) != null) {
                        val textView = view.findViewById<TextView>(R.id.textView)
                        if (textView != null) {
                            binding = DownloadDialogBinding(view as ConstraintLayout, textView)
                            // Back presses and outside taps cannot close the dialog; it ends only
                            // through dismiss, such as the one in onPause.
                            isCancelable = false
                            return binding!!.root
                        }
                        viewId = R.id.textView
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (scope.isActive) {
            scope.cancel()
        }
        val task = this.downloadTask
        // cancel the download while it is still in progress
        if (task != null && task.isInProgress) {
            task.cancel()
        }
    }

    /**
     * Leaving the screen dismisses the dialog, and onDismiss then stops the download work.
     */
    override fun onPause() {
        try {
            AnalyticsTracker.getInstance().log("onPause")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applies the custom shape background and clears a window flag on every start, because the
        // dialog window exists only after super.onStart.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
        dialog?.window?.clearFlags(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            activity?.let {
                val screenBundle = Bundle()
                screenBundle.putString("screen_name", "DownloadPackFragment")
                screenBundle.putString("screen_class", "DownloadPackFragment")
                val analytics = FirebaseAnalytics.getInstance(it)
                val params = Bundle()
                params.putString("screen_name", "DownloadPackFragment")
                params.putString("screen_class", "DownloadPackFragment")
                // Only params is sent; analytics failures are printed and do not block the
                // download.
                analytics.logEvent("screen_view", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val context: Context? = getContext()
            // The context is captured before launching, so the coroutine never reads it from a
            // detached fragment.
            if (context != null) {
                viewLifecycleOwner.lifecycleScope
                    .launch(Dispatchers.IO) { downloadPackZipCoroutine(context, this@DownloadPackFragment) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces pack.stickers with the files found for the pack and updates the count to match. It
     * then builds one PackFile holding a single StickerPacks entry. Each sticker becomes an Icon
     * with its file name, and emojis are added when present. Any failure, including a missing
     * context from requireContext, is only printed.
     */
    fun saveContentsJson() {
        try {
            pack.stickers = StickerFileUri.collectStickers(requireContext(), pack)
            pack.stickersCount = pack.stickers.size.toLong()
            val gson: Gson = Gson()
            val packFile = PackFile()
            // The store link is lowercased with Locale.US so the result does not depend on the
            // device locale.
            packFile.android_play_store_link = pack.androidPlayStoreLink.lowercase(Locale.US)
            packFile.ios_app_store_link = ""
            val packs = StickerPacks()
            packs.identifier = pack.identifier
            packs.name = pack.name
            packs.publisher = pack.publisher
            packs.tray_image_file = pack.trayImageFile
            packs.avoid_cache = false
            packs.image_data_version = pack.imageDataVersion
            packs.animated_sticker_pack = pack.isAnimated
            // Overwrites the value set two lines above, so the written version is one higher, e.g.
            // "3" becomes "4". A non-numeric version throws, the outer catch handles it, and
            // nothing is written.
            packs.image_data_version = (pack.imageDataVersion.toInt() + 1).toString()
            packs.stickers = ArrayList()
            for (sticker in pack.stickers) {
                val icon = Icon()
                icon.image_file = sticker.fileName
                sticker.emojis?.let {
                    icon.emojis.addAll(it)
                }
                packs.stickers.add(icon)
            }
            val stickerPacks = ArrayList<StickerPacks>()
            stickerPacks.add(packs)
            packFile.sticker_packs = stickerPacks
            val json: String = gson.toJson(packFile, PackFile::class.java)
            // A pack with no sticker files writes nothing, leaving any existing contents.json
            // untouched.
            if (packs.stickers.isNotEmpty()) {
                try {
                    val identifier: String = pack.identifier
                    val contentsFileDir: File = File("${context?.filesDir}/stickerpacks/$identifier/")
                    contentsFileDir.mkdirs()
                    val fileWriter: FileWriter = FileWriter(File(contentsFileDir, "contents.json"))
                    // use closes the writer even if write throws.
                    fileWriter.use { it.write(json) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the scope and the in-progress download before the default dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (scope.isActive) {
            scope.cancel()
        }
        val task = this.downloadTask
        // cancel the download while it is still in progress
        if (task != null && task.isInProgress) {
            task.cancel()
        }
        super.onDismiss(dialog)
    }
}
