/*
 * Runs the gallery picker screen: it loads the device's images from the media store, groups them
 * into a recent list plus one entry per bucket, and shows the chosen folder in a four-column grid.
 * Taps on the folder list, grid and selected strip go to listener objects bound in onViewCreated,
 * and selected images are mirrored as preview copies in a horizontal strip. The view binding
 * exists only between onCreateView and onDestroyView, so all code reaching views runs inside that
 * window. Picking a single image through the system picker writes it to a PNG temp file and
 * navigates to the crop screen with the navigation arguments passed through.
 */
package com.pelridex.stickerapp.frg

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.mediation.debugger.ui.callbacks.m_2
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.FilesAdapter
import com.pelridex.stickerapp.data.FolderAdapter
import com.pelridex.stickerapp.data.LocalImageModel
import com.pelridex.stickerapp.data.SpacesItemDecoration4
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import album.FolderInfo
import album.ImageInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import contract.PickImageContract
import databinding.FilesFragmentBinding
import app.editor.picker.SpacingItemDecoration
import androidx.appcompat.app.AlertDialog
import gallery.MediaStoreLoader
import imaging.BitmapUtils
import loader.StickerPackLoader
import app.sticker.ui.ActionClickListener
import app.sticker.ui.FilesToCropDirections
import app.sticker.ui.CameraResultListener3
import app.sticker.ui.FilesFragmentArgs
import app.sticker.ui.loadFoldersAfterViewCreated
import app.sticker.ui.FilesItemClickListener
import app.sticker.ui.FilesItemClickListener2
import app.sticker.ui.FilesSelectListener
import app.sticker.ui.ViewClickListener
import app.stickers.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * Lets the user pick images from the device gallery, grouped by folder.
 */
class FilesFragment : Fragment() {

    var binding: FilesFragmentBinding? = null

    val viewModel: FilesFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_INDEX = 0

        // Switches the header between normal and multi-select layouts; the multi-select container,
        // next button and title take the value of select, and the normal constraint layout takes
        // the opposite. INVISIBLE is used rather than GONE, so both layouts keep their space and
        // the header does not reflow. The binding must be non-null, so call only while the view
        // exists.
        fun updateSelectMode(
            filesFragment: FilesFragment,
            select: Boolean
        ) {
            filesFragment.selectMode = select
            filesFragment.binding!!.multiConstraintLayout.visibility =
                if (filesFragment.selectMode) View.VISIBLE else View.INVISIBLE
            filesFragment.binding!!.constraintLayout.visibility =
                if (filesFragment.selectMode) View.INVISIBLE else View.VISIBLE
            filesFragment.binding!!.nextBtn.visibility =
                if (filesFragment.selectMode) View.VISIBLE else View.INVISIBLE
            filesFragment.binding!!.multiSelectTitle.visibility =
                if (filesFragment.selectMode) View.VISIBLE else View.INVISIBLE
        }
        // Re-encodes the image at uri as a PNG temp file and returns a content URI for it, or null
        // when the fragment has no context, the temp file cannot be created, or any step throws.
        fun saveImageAsPng(
            filesFragment: FilesFragment,
            uri: Uri
        ): Uri? {
            try {
                val context = filesFragment.context
                    ?: return null
                try {
                    val bitmap = BitmapUtils.loadBitmap(context, uri)
                    try {
                        val context1 = filesFragment.context
                            ?: return null
                        // Context is read a second time because the fragment may have detached
                        // while the bitmap was loading.
                        val createTempFile = PrefUtils.createTempFile(context1)
                            ?: return null

                        val fileOutputStream = FileOutputStream(createTempFile)
                        try {
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.flush()
                        } finally {
                            fileOutputStream.close()
                        }
                        try {
                            // The bitmap is recycled only after the stream is closed; a failure
                            // here is logged and does not stop the URI from being returned.
                            bitmap.recycle()
                        } catch (th: Exception) {
                            th.printStackTrace()
                        }
                        // The authority is the package name plus ".provider", which must match the
                        // FileProvider declared in the manifest or getUriForFile throws and the
                        // method returns null.
                        return FileProvider.getUriForFile(context1, context1.packageName + ".provider", createTempFile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    return null
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
                return null
            }
        }

        // Builds a new, empty pack with a random UUID identifier and the given name, stores it
        // through the database DAO, and returns it; any failure while building or inserting
        // returns null. Being suspend, it must be called from a coroutine.
        suspend fun createNewPack(filesFragment: FilesFragment, packName: String): StickerPack? {
            var stickerPack: StickerPack? = null
            try {
                // Logging is wrapped separately so a logging failure does not prevent the pack
                // from being created.
                FirebaseCrashlytics.getInstance().log("createNewPack")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                stickerPack = StickerPack(
                    java.util.UUID.randomUUID().toString(),
                    packName,
                    filesFragment.getString(R.string.default_publisher),
                    "",
                    "https://app.example",
                    "https://app.example/PrivacyPolicy",
                    "https://app.example/PrivacyPolicy",
                    "1",
                    false,
                    "-",
                    "tray.webp",
                    "https://play.google.com/store/apps/details?id=com.pelridex.stickerapp",
                    "",
                    true,
                    false,
                    false,
                    "",
                    0L,
                    0L,
                    0L,
                    java.util.Date(),
                    java.util.Date(),
                    mutableListOf(),
                    mutableListOf(),
                    "",
                    "",
                    "0",
                    true,
                    false,
                    "",
                    ""
                )

                // The tray URL is set after construction because it is derived from the identifier
                // generated above.
                stickerPack.trayImageUrl = (
                    StickerPackLoader.getStickerUri(stickerPack.identifier, "tray.webp")
                        .toString()
                )

                // Insertion happens before returning, so a non-null result means the row was
                // written.
                filesFragment.database.getDao()!!.insert(stickerPack)

            } catch (e2: Exception) {
                e2.printStackTrace()
                return null
            }
            return stickerPack
        }
    }

    /**
     * Initialized in onCreate only when an activity is attached; the back handler below refers to
     * it from inside its own lambda.
     */
    private lateinit var callback: OnBackPressedCallback
    /**
     * True while the multi-select layout is showing; updateSelectMode is what keeps this flag and
     * the visible views in step.
     */
    var selectMode: Boolean = false

    val folderAdapter = FolderAdapter()
    val filesItemsAdapter = FilesAdapter()
    val selectedAdapter = FilesAdapter()
    /**
     * The same list instance is given to selectedAdapter, and addSelectedImage mutates it in place
     * and notifies by index.
     */
    val selectedImages: MutableList<LocalImageModel> = mutableListOf()

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * Registered as a field so the launcher exists before the fragment is created, which the
     * Activity Result API requires. A null uri means the user cancelled and nothing happens.
     */
    val selectImageFromGalleryResult = registerForActivityResult(PickImageContract()) { uri ->
        if (uri != null) {
            lifecycleScope.launch {
                // The PNG copy is made before navigating so the crop screen gets a URI under this
                // app's own provider.
                val savedUri = saveImageAsPng(this@FilesFragment, uri)
                withContext(Dispatchers.Main) {
                    // On failure the toast is shown only while the view still exists; otherwise
                    // the result is dropped.
                    if (savedUri == null) {
                        if (binding != null) {
                            context?.let { PrefUtils.showToast(it, R.string.toast_failed) }
                        }
                        return@withContext
                    }
                    // Passes the saved image together with the action and pack from this screen's
                    // arguments, so the crop screen continues the same flow.
                    val action = FilesToCropDirections(
                        savedUri, viewModel.action, viewModel.pack
                    )
                    findNavController().navigate(action)
                }
            }
        }
    }

    init {
        // Deferred until the lifecycle reaches CREATED so that loadFolders finds a context; it
        // runs once per fragment instance.
        lifecycleScope.launchWhenCreated { loadFolders() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // In select mode a back press calls dispatchSelectedClicks instead of leaving the
            // screen.
            callback = it.onBackPressedDispatcher.addCallback(this) {
                if (selectMode) {
                    dispatchSelectedClicks()
                } else {
                    // The callback is disabled and removed before popping, so it cannot intercept
                    // the navigation it triggers.
                    callback.isEnabled = false
                    callback.remove()
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_files, viewGroup, false)
        // Id of the first required view that is missing from the layout
        val missingId = run {
            // Each lookup returns the missing view's id from the run block; on success the block
            // returns from onCreateView itself, so the throw below runs only when a view is
            // absent.
            val backBtn = rootView.findViewById<ImageView>(R.id.back_btn) ?: return@run R.id.back_btn
            val closeBtn = rootView.findViewById<ImageView>(R.id.closeBtn) ?: return@run R.id.closeBtn
            val constraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintLayout)
                ?: return@run R.id.constraintLayout
            val dirButton = rootView.findViewById<MaterialButton>(R.id.dir_button) ?: return@run R.id.dir_button
            val dirList = rootView.findViewById<RecyclerView>(R.id.dir_list) ?: return@run R.id.dir_list
            val dirListPanel = rootView.findViewById<FrameLayout>(R.id.dir_list_panel)
                ?: return@run R.id.dir_list_panel
            val filesList = rootView.findViewById<RecyclerView>(R.id.files_list) ?: return@run R.id.files_list
            // These three views are checked for presence but are not stored in the binding.
            rootView.findViewById<TextView>(R.id.folder_name2) ?: return@run R.id.folder_name2
            val loadingItem = rootView.findViewById<ProgressBar>(R.id.loading_item) ?: return@run R.id.loading_item
            val moreButton = rootView.findViewById<ImageView>(R.id.moreButton) ?: return@run R.id.moreButton
            val multiConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.multiConstraintLayout)
                ?: return@run R.id.multiConstraintLayout
            val multiSelectTitle = rootView.findViewById<TextView>(R.id.multi_select_title)
                ?: return@run R.id.multi_select_title
            val nextBtn = rootView.findViewById<TextView>(R.id.next_btn) ?: return@run R.id.next_btn
            rootView.findViewById<RelativeLayout>(R.id.select_panel) ?: return@run R.id.select_panel
            rootView.findViewById<TextView>(R.id.select_photos) ?: return@run R.id.select_photos
            val selectedImagesView = rootView.findViewById<RecyclerView>(R.id.selected_images)
                ?: return@run R.id.selected_images
            // The root is cast to ConstraintLayout, so the layout's root element must be one.
            binding = FilesFragmentBinding(
                rootView as ConstraintLayout,
                backBtn,
                closeBtn,
                constraintLayout,
                dirButton,
                dirList,
                dirListPanel,
                filesList,
                loadingItem,
                moreButton,
                multiConstraintLayout,
                multiSelectTitle,
                nextBtn,
                selectedImagesView
            )
            return rootView
        }
        // Reports the resource name of the first missing view, in the order the lookups appear
        // above.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so later callbacks, such as the toast timer and the picker result, can tell the
        // view is gone by checking for null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let {
            // The folder list is vertical, and its rows are spaced by the same spacing_1 dimension
            // used for the grid below.
            folderAdapter.setOnItemClick(FilesItemClickListener(this))
            val linearLayoutManager = LinearLayoutManager(requireContext())
            binding!!.dirList.adapter = folderAdapter
            binding!!.dirList.layoutManager = linearLayoutManager

            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.spacing_1)
            binding!!.dirList.addItemDecoration(SpacingItemDecoration(dimensionPixelSize))

            // Files are laid out four per row, with a fixed size and a view cache of 20 to cut
            // rebinding while scrolling.
            binding!!.filesList.layoutManager = GridLayoutManager(it, 4)
            filesItemsAdapter.setOnItemClick(FilesItemClickListener2(this))
            val decoration = SpacesItemDecoration4(dimensionPixelSize)
            binding!!.filesList.addItemDecoration(decoration)
            binding!!.filesList.adapter = filesItemsAdapter
            binding!!.filesList.setHasFixedSize(true)
            binding!!.filesList.setItemViewCacheSize(20)

            val offSet = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding!!.selectedImages.isHorizontalScrollBarEnabled = true
            selectedAdapter.setOnItemClick(FilesSelectListener(this))
            binding!!.selectedImages.adapter = selectedAdapter
            binding!!.selectedImages.layoutManager = offSet
            // Starts with whatever selectedImages already holds, so earlier selections survive
            // when the view is recreated while the fragment instance lives.
            selectedAdapter.submitList(selectedImages)
        }

        // The picker is launched with null input; its result is handled by
        // selectImageFromGalleryResult.
        binding!!.moreButton.setOnClickListener { selectImageFromGalleryResult.launch(null) }
        binding!!.dirButton.setOnClickListener(m_2(this, 3))
        binding!!.closeBtn.setOnClickListener(ViewClickListener(this, 2))
        binding!!.nextBtn.setOnClickListener(ActionClickListener(this, 1))
        binding!!.backBtn.setOnClickListener(com.applovin.impl.a.a.b_2(this, 6))

        // Runs in addition to the folder load started in init.
        lifecycleScope.launch { loadFoldersAfterViewCreated() }
        // Results posted under the key "settings_tag" are handled by CameraResultListener3.
        setFragmentResultListener("settings_tag", CameraResultListener3(this))
    }
    /**
     * Replays a SELECT click for every item currently marked selected in the grid, passing each
     * item's index to the grid adapter's click listener.
     */
    fun dispatchSelectedClicks() {
        for ((index, item) in filesItemsAdapter.currentList.withIndex()) {
            if (item.isSelected) {
                filesItemsAdapter.onItemClickListener.onItemClick(index, Actions.SELECT)
            }
        }
    }

    /**
     * Runs two media store queries on the calling thread: the first builds the recent folder from
     * every image, the second groups the same images by bucket. The result list is the recent
     * folder first, then one folder per bucket, which is submitted to the folder adapter, and the
     * recent folder is then shown in the grid.
     */
    fun loadFolders() {
        val context = this.context ?: return

        val folderList = mutableListOf<FolderInfo>()

        // Recent images, newest first
        val recentFolder = FolderInfo(getString(R.string.recent_dir))
        // The loader is a shared singleton created on first use; the cursor is also stored on it
        // and is closed in the finally block.
        if (MediaStoreLoader.instance == null) {
            MediaStoreLoader.instance = MediaStoreLoader(context)
        }
        val mediaLoader = MediaStoreLoader.instance!!
        val contentUri = MediaStoreLoader.contentUri
        val images = ArrayList<ImageInfo>()
        // Rows come newest first by date_modified, so the recent folder lists the latest images
        // first.
        val cursor = mediaLoader.context.contentResolver
            .query(contentUri, mediaLoader.projection, null, null, "LOWER (date_modified) DESC")
        MediaStoreLoader.cursor = cursor
        try {
            // A null cursor makes this throw; the catch then leaves the list empty, and the
            // finally closes nothing.
            cursor!!.moveToFirst()
            do {
                val image = ImageInfo()
                cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                image.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                cursor.getLong(cursor.getColumnIndexOrThrow("_size"))
                image.date = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"))
                image.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
                // The content URI is built from the row id, for example id 42 appended to the
                // content URI, and stored as a string that showFolderImages parses back.
                image.uri = Uri.withAppendedPath(contentUri, image.id.toString()).toString()
                images.add(image)
            } while (cursor.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // The recent folder is added even when empty, so the folder list always has at least one
        // entry.
        recentFolder.images = images
        folderList.add(recentFolder)

        // Group the images into folders by bucket
        if (MediaStoreLoader.instance == null) {
            MediaStoreLoader.instance = MediaStoreLoader(context)
        }
        val folderLoader = MediaStoreLoader.instance!!
        val folders = ArrayList<FolderInfo>()
        val bucketIds = ArrayList<Int>()
        // Same query and order as above; since rows arrive newest first, buckets are ordered by
        // their newest image and images inside each bucket stay newest first.
        val folderCursor = folderLoader.context.contentResolver
            .query(MediaStoreLoader.contentUri, folderLoader.projection, null, null, "LOWER (date_modified) DESC")
        MediaStoreLoader.cursor = folderCursor
        try {
            folderCursor!!.moveToFirst()
            do {
                val folder = FolderInfo()
                val image = ImageInfo()
                folderCursor.getString(folderCursor.getColumnIndexOrThrow("_display_name"))
                image.date = folderCursor.getLong(folderCursor.getColumnIndexOrThrow("date_modified"))
                image.path = folderCursor.getString(folderCursor.getColumnIndexOrThrow("_data"))
                folderCursor.getLong(folderCursor.getColumnIndexOrThrow("_size"))
                image.id = folderCursor.getInt(folderCursor.getColumnIndexOrThrow("_id"))
                image.uri = Uri.withAppendedPath(MediaStoreLoader.contentUri, image.id.toString()).toString()
                val bucketName = folderCursor.getString(folderCursor.getColumnIndexOrThrow("bucket_display_name"))
                val dataPath = folderCursor.getString(folderCursor.getColumnIndexOrThrow("_data"))
                val bucketId = folderCursor.getInt(folderCursor.getColumnIndexOrThrow("bucket_id"))
                // A row with no bucket name gets the path "/".
                var folderPath = "/"
                if (bucketName != null) {
                    // Cuts the file path at the last occurrence of the bucket name followed by a
                    // slash, for example bucket "Camera" with data
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" gives
                    // "/storage/emulated/0/DCIM/Camera/".
                    folderPath = dataPath.substring(0, dataPath.lastIndexOf("$bucketName/")) + bucketName + "/"
                }
                // The first row of a bucket creates its folder with that image; later rows of the
                // same bucket are appended to it by a linear search, so grouping is by bucket id,
                // not by name.
                if (!bucketIds.contains(bucketId)) {
                    bucketIds.add(bucketId)
                    folder.bucketId = bucketId
                    folder.path = folderPath
                    folder.name = bucketName
                    folder.images.add(image)
                    folders.add(folder)
                } else {
                    for (existing in folders) {
                        if (existing.bucketId == bucketId) {
                            existing.images.add(image)
                        }
                    }
                }
            } while (folderCursor.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            folderCursor?.close()
        }
        // Bucket folders follow the recent folder, keeping it at position 0.
        folderList.addAll(folders)

        folderList.size

        // Set the adapter and display folders

        folderAdapter.showAdd = viewModel.pack == null
        // The add option is shown only when no pack was passed in the arguments.
        folderAdapter.submitList(folderList)
        showFolderImages(recentFolder)
    }

    // Shows the images of the given folder
    fun showFolderImages(folder: FolderInfo) {

        // Converts every image of the folder into a grid model labelled with the folder's name,
        // then replaces the grid's list with it.
        val localImages : MutableList<LocalImageModel> = mutableListOf()

        for (image in folder.images){
            val model = LocalImageModel()

            // Set the path of the image
            model.path = (image.path)
            // Set the ID of the image
            model.id = (image.id)
            // Set the folder of the image
            model.folder = (folder.name)
            // Set the date the image was added
            model.dateAdded = (image.date)
            // Set the URI of the image
            model.uri = (Uri.parse(image.uri))
            // Add the selected image to the list of images
            localImages.add(model)
        }
        // Submit the list of local images to the file adapter
        filesItemsAdapter.submitList(localImages) {}

    }

    /**
     * Toggles the folder panel; the arrow icon points up while the panel is visible and down while
     * it is hidden.
     */
    fun toggleDirectoryList() {
        if (binding!!.dirListPanel.visibility == View.VISIBLE) {
            binding!!.dirButton.setIconResource(R.drawable.ic_arrow_drop_down_24px)
            binding!!.dirListPanel.visibility = View.INVISIBLE
        } else {
            binding!!.dirListPanel.visibility = View.VISIBLE
            binding!!.dirButton.setIconResource(R.drawable.ic_arrow_drop_up_24px)
        }
    }

    /**
     * Shows a toast-styled dialog with the failure message that closes itself after 3.5 seconds,
     * or earlier when the user taps outside it.
     */
    fun showFailureToast(tick: Int, time: Long) {
        // Create a new alert dialog
        val builder = AlertDialog.Builder(requireContext(), 0).create()

        // Set the background drawable resource for the dialog window
        builder.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        // Clearing the dim flag keeps the screen behind the dialog at full brightness, like a
        // toast.
        builder.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Inflate the layout for the toast dialog
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.toast_dialog, null)

        val textView = view.findViewById<TextView>(R.id.t2)
        textView.setText(R.string.toast_failed)
        builder.setView(view)
        builder.setCancelable(true)
        builder.show()

        // Fires onTick about every second and onFinish after 3500 ms; only onFinish acts.
        object : CountDownTimer(3500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Handle the tick event if needed
            }

            override fun onFinish() {
                // Dismissal is skipped once the view has been destroyed, and any exception while
                // dismissing is swallowed.
                if (binding != null) {
                    try {
                        builder.dismiss()
                    } catch (e: Exception) {
                        // Ignore failures when dismissing
                    }
                }
            }
        }.start()
    }


    // Adds a preview copy of the image to the selected list
    fun addSelectedImage(localImageModel: LocalImageModel) {
        // A new model is created rather than reusing the grid item, so marking it as a preview
        // with a close button does not change the grid's copy.
        val model = LocalImageModel()
        model.isPreview = true
        model.folder = (localImageModel.folder)
        model.isShowClose = true
        model.path = (localImageModel.path)
        model.uri = (localImageModel.uri)
        model.id = (localImageModel.id)
        // The same image can be added more than once; nothing here checks for duplicates.
        selectedImages.add(model)
        val i = selectedImages.size - 1
        // The new item's index is the old size, for example with two items already selected it is
        // inserted at index 2 and the strip scrolls there.
        selectedAdapter.notifyItemInserted(i)
        binding!!.selectedImages.smoothScrollToPosition(selectedImages.size - 1)
    }

}
