/*
 * Shows a bottom sheet of sticker sources and sends the user to the next screen based on the
 * navigation arguments' action and optional pack. Most option buttons navigate straight to the
 * create, add-to-pack, choose-pack or picker-action destinations. The gallery option opens a
 * multi-image content picker, and its result is handled on the IO dispatcher. A single image is
 * decoded, saved as a PNG in the cache and passed to the crop screen as a FileProvider URI;
 * several images are checked against a limit of 30 and passed on as an array. The nullable binding
 * tells late results whether the view still exists.
 */
package com.pelridex.stickerapp.frg

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.util.Actions

import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.StickerPickerBinding
import app.stickers.PrefUtils
import imaging.BitmapUtils
import navigation.ActionNewStickerPickerFragmentToCreateFragment
import app.sticker.ui.ActionNewStickerPickerFragmentToCropFragment
import app.navigation.AddStickerToPackDirections
import app.sticker.ui.CameraResultSettingsHandler
import app.sticker.ui.NewStickerPickerFragmentArgs
import app.sticker.ui.NewStickerPickerToChoosePackArgs

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewStickerPickerFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the result handler only pops the back
     * stack while it is non-null.
     */
    var binding: StickerPickerBinding? = null
    /**
     * Despite the name, this holds the navigation arguments read through navArgs, so action and
     * pack exist only when the fragment was reached with them.
     */
    val viewModel: NewStickerPickerFragmentArgs by navArgs()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment starts; ListenerAdapter receives the permission result with this
     * fragment.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), app.ui.ListenerAdapter(this))

    /**
     * Picks the image-read permission by API level: READ_MEDIA_IMAGES on TIRAMISU and later,
     * READ_EXTERNAL_STORAGE before it.
     */
    val permission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * The list of URIs may be empty. All handling runs in lifecycleScope on IO so decoding and
     * file writing stay off the main thread, and it switches to Main only for toasts and
     * navigation.
     */
    val selectImageFromGalleryResult =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Exactly one URI goes to cropping, more than one goes to batch creation, and zero
                // is treated as a cancelled pick.
                if (uris.size == 1) {
                    // SINGLE IMAGE CROP
                    val srcUri = uris[0]
                    // A missing context or any exception while loading or saving yields null,
                    // which is reported below with a failure toast.
                    val cropUri = try {
                        // Context is read once here because the fragment may detach while this
                        // coroutine runs on IO.
                        val ctx = context
                        if (ctx != null) {
                            val bitmap = BitmapUtils.loadBitmap(ctx, srcUri)
                            saveBitmapToCache(bitmap)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }

                    withContext(Dispatchers.Main) {
                        if (cropUri == null) {
                            context?.let { PrefUtils.showToast(it, R.string.toast_failed) }
                            // The toast still appears whenever a context exists, but the sheet is
                            // popped only if its view is still alive.
                            if (binding != null) findNavController().popBackStack()
                        } else {
                            // The crop screen gets the cached copy's URI, not the gallery URI,
                            // along with the unchanged action and pack.
                            val action = ActionNewStickerPickerFragmentToCropFragment(
                                cropUri,
                                viewModel.action,
                                viewModel.pack
                            )
                            findNavController().navigate(action)
                        }
                    }

                } else if (uris.size > 1) {
                    // BATCH LIMITS
                    if (viewModel.pack != null) {
                        // Counts the pack's current stickers against the new ones. For example, 25
                        // existing plus 6 selected gives 31, which is over 30, so the user is told
                        // and the sheet closes without navigating.
                        val existing = viewModel.pack!!.stickersCount.toLong()  // существующие
                        val incoming = uris.size.toLong()
                        if (existing + incoming > 30) {
                            withContext(Dispatchers.Main) {
                                context?.let { PrefUtils.showToast(it, R.string.max_photos_selected) }
                                if (binding != null) findNavController().popBackStack()
                            }
                            return@launch
                        }
                    }
                    // The 30 cap on the selection itself also applies when there is no pack, e.g.
                    // 31 images with no pack are rejected.
                    if (uris.size > 30) {
                        withContext(Dispatchers.Main) {
                            context?.let { PrefUtils.showToast(it, R.string.max_photos_selected) }
                            if (binding != null) findNavController().popBackStack()
                        }
                        return@launch
                    }

                    // Продолжаем навигацию в UI-потоке
                    if (viewModel.action == Actions.NEW_FROM_MY_PACK) {
                        withContext(Dispatchers.Main) {
                            findNavController().navigate(
                                AddStickerToPackDirections(
                                    viewModel.action,
                                    viewModel.pack,
                                    null,
                                    null,
                                    uris.toTypedArray()
                                )
                            )
                        }
                    } else {
                        // The action object is built on IO; only the navigate call needs the main
                        // thread.
                        val action = ActionNewStickerPickerFragmentToCreateFragment(
                            null,
                            null,
                            viewModel.action,
                            uris.toTypedArray()
                        )
                        withContext(Dispatchers.Main) {
                            findNavController().navigate(action)
                        }
                    }
                } else {
                    // ничего не выбрано
                    if (binding != null) {
                        withContext(Dispatchers.Main) { findNavController().popBackStack() }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses attachToRoot false because the dialog fragment attaches the returned root view
        // itself.
        binding =  StickerPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding =  null
        // Clearing binding here is what the late-result checks rely on. The gallery launcher is
        // unregistered when the fragment itself is destroyed.
    }

    override fun onDestroy() {
        super.onDestroy()
        selectImageFromGalleryResult.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the dialog window's status bar transparent; nothing happens if there is no dialog
        // or window yet.
        dialog?.window?.statusBarColor = Color.TRANSPARENT

        val actionName = viewModel.action.name
        try {
            // Records the action as a Crashlytics breadcrumb. Any exception is printed and ignored
            // so the listeners below are still set.
            FirebaseCrashlytics.getInstance().log("action: $actionName")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tapping stickerOptions just closes the sheet.
        binding!!.stickerOptions.setOnClickListener {
            dismiss()
        }

        // Opens the create screen with the current action. Only NEW_FROM_MY_PACK passes the pack,
        // and actions not listed here make the tap do nothing.
        binding!!.option1.setOnClickListener {
            when (viewModel.action) {
                Actions.NEW_FROM_MY_PACK -> {
                    findNavController().navigate(
                        ActionNewStickerPickerFragmentToCreateFragment(
                            viewModel.pack, null, Actions.NEW_FROM_MY_PACK, null
                        )
                    )
                }
                Actions.ADD_STICKER_WHATSAPP -> {
                    findNavController().navigate(
                        ActionNewStickerPickerFragmentToCreateFragment(
                            null, null, Actions.ADD_STICKER_WHATSAPP, null
                        )
                    )
                }
                Actions.ADD_TRAY_ICON_WHATSAPP -> {
                    findNavController().navigate(
                        ActionNewStickerPickerFragmentToCreateFragment(
                            null, null, Actions.ADD_TRAY_ICON_WHATSAPP, null
                        )
                    )
                }
                else -> {}
            }

        }

        // NEW_FROM_MY_PACK goes to add-to-pack with the pack and no URIs; every other action goes
        // to pack selection, carrying the action.
        binding!!.option2.setOnClickListener {
            val action = when (viewModel.action) {
                Actions.NEW_FROM_MY_PACK -> AddStickerToPackDirections(
                    Actions.NEW_FROM_MY_PACK,
                    viewModel.pack,
                    null,
                    null,
                    null)

                else -> NewStickerPickerToChoosePackArgs(action = viewModel.action)
            }
            findNavController().navigate(action)
        }

        binding!!.option5.setOnClickListener {
            try {
                // Filters the picker to image MIME types. An exception from launch is printed
                // instead of propagated.
                selectImageFromGalleryResult.launch("image/*")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding!!.option3.setOnClickListener(com.applovin.impl.a.a.b_2(this, 8))
        binding!!.option4.setOnClickListener {
            // Reaches pickerActionFragment by id with a bundle whose keys action, pickerAction
            // (PICK_FROM_CAMERA) and pack must match that destination's arguments; pack may be
            // null.
            findNavController().navigate(R.id.pickerActionFragment, androidx.core.os.bundleOf("action" to viewModel.action,
                "pickerAction" to com.pelridex.stickerapp.util.PickerActions.PICK_FROM_CAMERA, "pack" to viewModel.pack))
        }
        binding!!.option6.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 5))
        binding!!.option7.setOnClickListener(app.sticker.ui.ActionClickListener(this, 4))

        // Results posted under settings_tag are passed to CameraResultSettingsHandler with this
        // fragment.
        setFragmentResultListener("settings_tag", CameraResultSettingsHandler(this))
    }

    // ===================== ХЕЛПЕРЫ =====================

    fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        // Returns a content URI for a new PNG in cacheDir/images, or null if the context is gone
        // or any step throws.
        return try {
            val context = context ?: return null
            // mkdirs does nothing if the folder already exists, so repeated calls reuse it.
            val images = File(context.cacheDir, "images").apply { mkdirs() }
            // createTempFile adds a unique part to the name, so repeated picks never overwrite an
            // earlier cached image.
            val file = File.createTempFile("TEMP_", ".png", images)
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            // Recycles the bitmap after writing, so callers must not use it after this call.
            try { bitmap.recycle() } catch (e: Exception) { e.printStackTrace() } // закончили работу — освобождаем
            // getUriForFile throws if the authority or the cache path is not configured for the
            // FileProvider, and the catch turns that into null.
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
