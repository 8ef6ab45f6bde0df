/*
 * A small, non-cancelable dialog that runs one image-picking flow, chosen by the pickerAction
 * navigation argument, and then hands the result to the next screen. onViewCreated starts the
 * flow: the camera path creates a temp file and launches TakePicture, the gallery path launches a
 * multi-select picker, and the text path navigates right away. Each launcher callback moves to an
 * IO coroutine, where a single image is re-encoded as a PNG copy in the cache before the code
 * switches to Main to navigate. Multi-selections are checked against a 30-sticker limit. Whenever
 * a step yields nothing usable, the dialog dismisses itself.
 */
package com.pelridex.stickerapp.frg

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.lifecycleScope

import app.sticker.ui.ActionPackArgs
import app.sticker.ui.PickerActionFragmentArgs
import app.sticker.ui.PickerToCropArgs
import app.sticker.ui.PickerActionToAddStickerDirections
import app.sticker.ui.PickerActionToChoosePackDirections
import databinding.FragmentPickerActionBinding
import contract.PickImageContract
import app.stickers.PrefUtils
import imaging.BitmapUtils

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.util.Actions
import com.pelridex.stickerapp.util.PickerActions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shown as a compact progress-style dialog while the picker or camera activity is open, so it
 * stays until navigation or dismiss() closes it.
 */
class PickerActionFragment : DialogFragment() {

    // ---------------- SAFE ARGS ----------------
    private val args: PickerActionFragmentArgs by navArgs()
    // ---------------- VIEW ----------------
    private var binding: FragmentPickerActionBinding? = null
    /**
     * Absolute path of the latest camera temp file, written by createImageFile and read later by
     * takePhoto. While it is null, takePhoto only dismisses.
     */
    private var currentPhotoPath: String? = null

    // ---------------- RESULT LAUNCHERS ----------------
    internal var getMultiPickLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            takePhoto(success)
        }
    }

    private var getSinglePickLauncher = registerForActivityResult(PickImageContract()) {
    }

    /**
     * Results from the gallery-only flow; selectImageFromGalleryResult is a suspend function, so
     * it runs directly inside this IO coroutine.
     */
    private var getGalleryPick = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            selectImageFromGalleryResult(it)
        }
    }

    private var getBrowserLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
    }

    /**
     * Multi-select results are routed to selectFile on IO; an empty list, which the picker returns
     * on cancel, ends in dismiss there.
     */
    private var getMultipleContent = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            selectFile(uris)
        }

    }

    /**
     * Loads the image through BitmapUtils and rewrites it as a cached PNG. Any exception while
     * loading gives null, which every caller treats as failure.
     */
    private fun toCachedUri(uri: Uri): Uri? = try {
        saveBitmapToCache(BitmapUtils.loadBitmap(requireContext(), uri))
    } catch (e: Exception) {
        null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_picker_action, container, false)
        binding = FragmentPickerActionBinding.bind(view)
        // With this set, back presses and outside touches do nothing, so only dismiss() or
        // navigation can close the dialog.
        isCancelable = false
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Removes the dimmed backdrop and sizes the window to a square of progress_size pixels.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val size = resources.getDimensionPixelSize(R.dimen.progress_size)
        dialog?.window?.setLayout(size, size)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // PICK_FROM_BROWSER and any unlisted action start nothing, so the dialog stays open.
        when (args.pickerAction) {
            PickerActions.PICK_FROM_CAMERA -> {
                // The file is created off the main thread, and the authority packageName +
                // ".provider" must match a FileProvider the app declares. Launching has to happen
                // on Main, which is why the code switches back with withContext.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val photoUri = try {
                        FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", createImageFile())
                    } catch (e: Exception) {
                        null
                    }
                    withContext(Dispatchers.Main) {
                        // If creating the file or the Uri throws, photoUri is null and the dialog
                        // closes instead of opening the camera.
                        if (photoUri != null) getMultiPickLauncher.launch(photoUri) else if (binding != null) dismiss()
                    }
                }
            }

            PickerActions.PICK_FROM_BROWSER -> Unit
            PickerActions.PICK_FROM_GALLERY_ONLY -> getGalleryPick.launch("image/*")

            // The text flow needs no image, so it forwards action and pack to the text stickers
            // screen immediately.
            PickerActions.CREATE_FROM_TEXT -> findNavController().navigate(R.id.action_global_textStickersFragment, ActionPackArgs(args.action, args.pack).toBundle(), null)

            else -> Unit
        }
    }

    @Throws(IOException::class)
    internal fun createImageFile(): File {
        // The timestamp is only a name prefix; createTempFile adds random characters and ".jpg",
        // so two calls within the same second still get different files.
        @SuppressLint("SimpleDateFormat")
        val imageFileName = "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_"
        // The path is recorded before the file is returned, so it is already set when the camera
        // result reaches takePhoto. The !! throws when external storage is unavailable, and the
        // caller's catch turns that into a dismiss.
        return File.createTempFile(imageFileName,".jpg", requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!).apply {
            currentPhotoPath = absolutePath
        }
    }

    private fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        return try {
            // Create a file in the cache directory
            val cacheDir = File(requireContext().cacheDir, "images")
            cacheDir.mkdirs() // Create the directory if it doesn't exist
            // A unique name inside cache/images keeps earlier copies from being overwritten.
            val imageFile = File.createTempFile("TEMP_", ".png", cacheDir)

            // Open an output stream to write the bitmap to the file
            val outputStream = FileOutputStream(imageFile)

            // Compress and save the bitmap to the file; the stream is closed even when this throws
            outputStream.use {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }

            try {
                // Recycling frees the pixel memory once the data is on disk; the bitmap must not
                // be drawn after this.
                bitmap.recycle()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", imageFile)
        } catch (e: Exception) {
            // Handle any exceptions, such as IOException
            e.printStackTrace()
            null
        }
    }

    /**
     * Runs on an IO thread. A single Uri goes to crop, several go through the limit checks, and
     * none dismisses the dialog.
     */
    private fun selectFile(uris: List<Uri>) {
        when {
            uris.size == 1 -> {
                val uri = toCachedUri(uris[0])
               viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // Navigates only when caching succeeded, else closes the dialog.
                    if (uri != null) findNavController().navigate(PickerToCropArgs(uri, args.action, args.pack)) else if (binding != null) dismiss()
                }
            }

            uris.size > 1 -> {
                // With a pack, existing plus new stickers may not exceed 30. For example, 25 + 6 =
                // 31 shows the toast, dismisses, and the return leaves selectFile.
                args.pack?.let { pack ->
                    if ((pack.stickersCount + uris.size) > 30L) {
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            PrefUtils.showToast(requireContext(), R.string.max_photos_selected)
                            if (binding != null) dismiss()
                        }
                        return
                    }
                }

                // Caps the selection itself at 30 even when no pack was given.
                if (uris.size > 30) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        PrefUtils.showToast(requireContext(), R.string.max_photos_selected)
                        if (binding != null) dismiss()
                    }
                } else {

                    // When adding to the user's own pack, the stickers go straight to the add
                    // screen. Otherwise a pack has to be chosen first.
                    if (args.action == Actions.NEW_FROM_MY_PACK) {
                        val directions = PickerActionToAddStickerDirections(args.action, args.pack, null, null, uris.toTypedArray())
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            findNavController().navigate(directions)
                        }
                    } else {
                        val directions = PickerActionToChoosePackDirections(action = args.action, stickersUris = uris.toTypedArray())
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            findNavController().navigate(directions)
                        }
                    }
                }
            }

            else -> if (binding != null) dismiss()
        }
    }

    /**
     * Follows the same branching and the same 30 limit as selectFile, but for the gallery-only
     * flow.
     */
    private suspend fun selectImageFromGalleryResult(uris: List<Uri>) {
        when {
            uris.size == 1 -> {
                val uri = toCachedUri(uris[0])

                // Here a failed copy shows toast_failed before dismissing, while selectFile closes
                // without a message.
                if (uri == null) {
                    PrefUtils.showToast(requireContext(), R.string.toast_failed)
                    if (binding != null) dismiss()
                }

                if (uri != null) {
                    withContext(Dispatchers.Main) {
                        findNavController().navigate(PickerToCropArgs(uri, args.action, args.pack))
                    }
                }
            }

            uris.size > 1 -> {
                // For example, a pack holding 28 stickers plus 3 picks gives 31 > 30, so the flow
                // stops here.
                args.pack?.let { pack ->
                    if ((pack.stickersCount + uris.size) > 30L) {
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            PrefUtils.showToast(requireContext(), R.string.max_photos_selected)
                            if (binding != null) dismiss()
                        }
                        return
                    }
                }

                if (uris.size > 30) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        PrefUtils.showToast(requireContext(), R.string.max_photos_selected)
                        if (binding != null) dismiss()
                    }
                } else {
                    if (args.action == Actions.NEW_FROM_MY_PACK) {
                        withContext(Dispatchers.Main) {
                            findNavController().navigate(PickerActionToAddStickerDirections(args.action, args.pack, null, null, uris.toTypedArray()))
                        }
                    } else {
                        val directions = PickerActionToChoosePackDirections(action = args.action, stickersUris = uris.toTypedArray())
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            findNavController().navigate(directions)
                        }
                    }
                }
            }

            else -> if (binding != null) dismiss()
        }
    }

    /**
     * Runs on IO. A false success (camera cancelled) or a missing path ends in dismiss.
     */
    private fun takePhoto(success: Boolean) {
        if (currentPhotoPath != null && success) {
            val file = File(currentPhotoPath!!)
            // The captured file is wrapped in a FileProvider Uri so it passes through the same
            // toCachedUri loading as gallery images and reaches crop as a cached PNG.
            val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
            val cachedUri = toCachedUri(uri)

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (cachedUri != null) findNavController().navigate(PickerToCropArgs(cachedUri, args.action, args.pack)) else if (binding != null) dismiss()
            }
        } else if (binding != null) {
            dismiss()
        }
    }


    companion object {

        const val DEFAULT_ID = 0
    }

}
