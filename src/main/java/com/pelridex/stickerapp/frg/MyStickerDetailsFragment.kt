/*
 * Shows one of the user's stickers and offers actions on it: delete, set as tray, save, share,
 * copy, move and edit. onCreateView builds the view binding by hand, checking every view in the
 * layout. onViewCreated then fills the binding with the sticker from the navigation arguments,
 * loads the image through Glide and attaches the button listeners, and onDestroyView clears the
 * binding. Deletion is gated by a confirmation dialog, and deleteStickerConfirm runs the delete on
 * the IO dispatcher before returning to the main thread to navigate up or show a toast. When no
 * packs exist, copy and move open a dialog that offers to create one; otherwise they navigate to a
 * copy/move screen with the sticker and action in a bundle, and further helpers copy files, manage
 * storage permissions and write an image into MediaStore.
 */
package com.pelridex.stickerapp.frg

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions

import app.sticker.ui.ActionClickListener
import app.sticker.ui.CreatePackDialogListener
import app.sticker.ui.DeleteStickerCoroutine
import app.sticker.ui.MyStickerDetailsArgs
import app.sticker.ui.MyStickerDetailsConfirmListener
import app.sticker.ui.MyStickerDetailsDialogListener
import app.sticker.ui.MyStickerImageCallback
import app.sticker.ui.ViewClickListener
import app.sticker.ui.setAsTray
import databinding.FragmentMyStickerDetailsBinding
import extensions.toast

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lifecycle order matters here. onCreateView must set binding before onViewCreated dereferences it
 * with !!, and onDestroyView sets it to null, so binding is only valid between those calls. The
 * deprecation suppression covers the fragment options-menu APIs used below.
 */
@Suppress("DEPRECATION")
class MyStickerDetailsFragment  : Fragment() {


    /**
     * Nullable so the views can be released in onDestroyView while the fragment instance lives on.
     * Outside the view lifecycle it is null, and every !! use here would throw.
     */
    var binding : FragmentMyStickerDetailsBinding? = null

    /**
     * Navigation arguments are parsed from the fragment's arguments bundle on first access. The
     * sticker they carry supplies the image URI, the update date, the animated flag and the value
     * put in the copy/move bundle. Reading this before any arguments are set throws
     * IllegalStateException.
     */
    val viewModel: MyStickerDetailsArgs by NavArgsLazy(MyStickerDetailsArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Base Glide options for the sticker request. onViewCreated calls diskCacheStrategy(NONE)
     * after applying these, and the later setting replaces ALL, so only the IMMEDIATE priority
     * carries through.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE)
    var pendingId = DEFAULT_ID.toLong()

    /**
     * Lazy, so requireContext() is only called on the first getDatabase() use, not when the fragment is
     * constructed.
     */
    val database : StickersAppDatabase by lazy {
        StickersAppDatabase.getDatabase(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment is not offered the menu, so onCreateOptionsMenu and
        // onOptionsItemSelected would never run.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_sticker_details_menu, menu)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_my_sticker_details , container , false)

        // Every view of the layout must be present; the first missing one is reported by its resource name
        var missingId = R.id.add_to_whatsapp_button3
        // The labelled run lets each lookup abandon the whole block with null. missingId holds the
        // ID being checked at that moment, so after a failure it still names the absent view.
        // Example: if delete_button is missing, the block returns null with missingId equal to
        // R.id.delete_button, and the exception below names that resource.
        val newBinding = run bind@{
            val addToWhatsappButton3 = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.copy_button
            val copyButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.delete_button
            val deleteButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.edit_button
            val editButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.guideline
            // Some views are only checked for presence and not kept, because the binding
            // constructor takes only the views listed at its call.
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind null
            missingId = R.id.guideline2
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind null
            missingId = R.id.guideline3
            val guideline3 = ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind null
            missingId = R.id.guideline4
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind null
            missingId = R.id.guideline44
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind null
            missingId = R.id.like_button
            ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.line
            val line: View = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind null
            missingId = R.id.move_button
            val moveButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.myStickerToolbar
            val myStickerToolbar = ViewBindings.findChildViewById<Toolbar>(rootView, missingId) ?: return@bind null
            missingId = R.id.progress_panel
            ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@bind null
            missingId = R.id.progress_text
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind null
            missingId = R.id.save_button
            val saveButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.set_tray_button
            val setTrayButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.share_button2
            val shareButton2 = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: return@bind null
            missingId = R.id.sticker_frame
            val stickerFrame = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind null
            missingId = R.id.sticker_info
            val stickerInfo = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind null
            missingId = R.id.sticker_options
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind null

            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here instead of returning null.
            FragmentMyStickerDetailsBinding(
                rootView as ConstraintLayout ,
                addToWhatsappButton3,
                copyButton,
                deleteButton,
                editButton,
                guideline3,
                line,
                moveButton,
                myStickerToolbar,
                saveButton,
                setTrayButton,
                shareButton2,
                stickerFrame,
                stickerInfo
            )
        }

        if (newBinding == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        binding = newBinding

        // The toolbar gets an empty title and becomes the activity's support action bar. The cast
        // with !! throws if the fragment is not attached to an AppCompatActivity.
        newBinding.myStickerToolbar.title = ""
        (activity as AppCompatActivity?)!!.setSupportActionBar(newBinding.myStickerToolbar)

        return binding!!.root
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_item -> {
                showDeleteConfirmation()
            }
            R.id.update_item -> {
                // The update menu item reuses the edit button's click listener, so both entry
                // points share one path.
                binding?.editButton?.performClick()
            }
        }
        // Returns true for every item, including ones not matched above, so selection is reported
        // as handled for all menu items.
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view hierarchy is gone, since the fragment may
        // outlive its view on the back stack.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Every action button starts disabled, and nothing in this method turns them on again.
        binding!!.saveButton.isEnabled = false
        binding!!.editButton.isEnabled = false
        binding!!.shareButton2.isEnabled = false
        binding!!.addToWhatsappButton3.isEnabled = false
        binding!!.copyButton.isEnabled = false
        binding!!.moveButton.isEnabled = false
        binding!!.deleteButton.isEnabled = false
        binding!!.setTrayButton.isEnabled = false


        binding!!.saveButton.isSelected = true
        binding!!.editButton.isSelected = true
        binding!!.shareButton2.isSelected = true
        binding!!.stickerInfo.isSelected = true

        binding!!.copyButton.isSelected = true
        binding!!.moveButton.isSelected = true
        binding!!.deleteButton.isSelected = true
        binding!!.setTrayButton.isSelected = true


        // Animated stickers lose the save, edit and share buttons, and the remaining buttons are
        // re-anchored in the constraint layout.
        if(viewModel.sticker.animated) {

            binding!!.saveButton.visibility = View.GONE
            binding!!.editButton.visibility = View.GONE
            binding!!.shareButton2.visibility = View.GONE

            // Pull the copy and move buttons up to the tray button's row
            val v = binding!!.root
            val set = ConstraintSet()
            set.clone(v)
            // In ConstraintSet, 3 is TOP, 7 is END, 6 is START and 0 is the parent. Copy and move
            // get their tops aligned with the tray button, and move spans from guideline3's end to
            // the parent's end.
            set.connect(binding!!.copyButton.id,  3,binding!!.setTrayButton.id ,  3)
            set.connect(binding!!.moveButton.id,  3,binding!!.setTrayButton.id ,  3)
            set.connect(binding!!.moveButton.id,  7,0 ,  7)
            set.connect(binding!!.moveButton.id,  6,binding!!.guideline3.id,  7)
            set.applyTo(v)
            v.setConstraintSet(null)
            v.requestLayout()
        }

        val uri = viewModel.sticker.fileUri

        // Uses a 24-hour clock, so an update at 14:05 prints as "14:05".
        // Locale.US keeps the digits the same on every device locale.
        val simpleDateFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US)

        // Formats lastUpdateDate with the pattern above and places it in the last_update string.
        binding!!.stickerInfo.text = getString(R.string.last_update , simpleDateFormat.format(viewModel.sticker.lastUpdateDate))

        // Loads the sticker's file URI at a 512-pixel target size with both the memory cache and
        // the disk cache skipped, so every load reads the file again. MyStickerImageCallback is
        // attached as the request listener, and a light-grey placeholder fills the frame until the
        // image arrives.
        val request = GlideApp.with(this)
            .load(viewModel.sticker.fileUri)
            .addListener(MyStickerImageCallback(this))
            .apply(requestOptions)
            .override(512)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(ColorDrawable(Color.LTGRAY))


        request.into(binding!!.stickerFrame)



        // Each button receives its own listener object, built with this fragment and a distinct
        // integer.
        binding!!.deleteButton.setOnClickListener(com.applovin.impl.a.a.b.a.d_2(this,8))
        // The tray action runs on the IO dispatcher inside lifecycleScope, so it is cancelled when
        // the fragment's lifecycle ends.
        binding!!.setTrayButton.setOnClickListener { lifecycleScope.launch(Dispatchers.IO) { setAsTray() } }
        binding!!.saveButton.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.l_2(this , 6))
        binding!!.shareButton2.setOnClickListener(com.applovin.impl.mediation.debugger.ui.callbacks.m_2(this , 4))
        binding!!.copyButton.setOnClickListener(ViewClickListener(this, 3))
        binding!!.moveButton.setOnClickListener(ActionClickListener(this, 2))
        binding!!.editButton.setOnClickListener(com.applovin.impl.a.a.b_2(this , 7))


        val controller = findNavController()
        // Only the graph's start destination counts as top level, so the toolbar shows an up arrow
        // elsewhere. There is no drawer layout, and the fallback returns false, so an up press
        // with nowhere to go is left unhandled.
        val appBarConfiguration = AppBarConfiguration(hashSetOf(controller.graph.findStartDestination().id), null) { false }

        val toolbar = binding!!.myStickerToolbar

        toolbar.title = ""

        NavigationUI.setupWithNavController(toolbar, controller, appBarConfiguration)

    }

    companion object{
        const val DEFAULT_ID = 0

        /**
         * Copies src into dst in 1024-byte chunks, stopping when read returns -1 at the end of the
         * stream. FileOutputStream creates or truncates dst, and use closes both streams even when
         * a read or write throws. A missing src throws FileNotFoundException, an IOException,
         * before dst is opened.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(fragment: MyStickerDetailsFragment, src: File, dst: File) {

            val uPath = dst.absolutePath

            FileInputStream(src).use { `in` ->
                FileOutputStream(dst).use { out ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = `in`.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        out.write(buffer, 0, read)
                    }
                }
            }
        }
    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE, plus READ below API 29, with request code 10. Because the
     * call goes through the activity, the result is delivered to the activity's callback. Any
     * exception, such as requireActivity() on a detached fragment, is caught and ignored.
     */
    fun requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    10
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    10
                )
            }
        } catch (exception: Exception) {

        }
    }

    /**
     * Compares against 0, the value of PackageManager.PERMISSION_GRANTED. Unlike
     * requestStoragePermission, this method lets requireActivity() throw when the fragment is
     * detached.
     */
    fun hasStoragePermission(): Boolean {
        // Below API 23 the method returns true without any check. From 23 it requires WRITE, and
        // READ as well below API 29, where both are requested.
        return if (Build.VERSION.SDK_INT < 23) {
            true
        } else ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == 0 && (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == 0)
    }

    /**
     * Used by the delete menu item. The positive listener receives the builder itself, the same
     * type deleteStickerConfirm takes to reach a context for its failure toast.
     */
    fun showDeleteConfirmation(){


        // The dialog is built only when activity is non-null. Otherwise nothing is shown and the delete
        // does not happen.
        val e = activity?.let {
            val builder = MaterialAlertDialogBuilder(it, R.style.App_MaterialAlertDialog)
            builder.setMessage(R.string.delete_sticker_confirm)
            builder.setPositiveButton(R.string.action_delete, MyStickerDetailsConfirmListener(this, builder))
            builder.setNegativeButton(R.string.cancel, MyStickerDetailsDialogListener())
            builder.create()
        }
        e?.show()
    }

    /**
     * Must be called from a coroutine. The delete runs on IO, and its Boolean decides the
     * main-thread follow-up: true navigates up from the passed fragment, and false shows
     * toast_failed through the builder's context.
     */
    suspend fun deleteStickerConfirm(fragment: MyStickerDetailsFragment, dialog: MaterialAlertDialogBuilder) {

        val res: Boolean = withContext(Dispatchers.IO) { DeleteStickerCoroutine(fragment).invoke() }
        withContext(Dispatchers.Main){

            if(res){
                fragment.findNavController().navigateUp()
            }else{
                dialog.context.toast(R.string.toast_failed)
            }



        }
    }

    /**
     * Only whether mLocalPacks is empty matters here; the packs themselves are not passed on.
     */
    fun showCopyMoveDialog(
        actions: Actions,
        mLocalPacks: List<StickerPack>,
    ) {

        // Example: MOVE with an empty list shows move_no_packs_available with a create button
        // whose listener gets the same action. Actions values are compared by identity with ===.
        if (mLocalPacks.isEmpty()) {
            val text = if (Actions.COPY === actions) {
                R.string.copy_no_packs_available
            } else {
                R.string.move_no_packs_available
            }

            val e = if (activity != null) {
                // Gated on the activity but built with requireContext(), so both must be valid when this runs.
                val builder = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                builder.setMessage(text)
                builder.setPositiveButton(R.string.create, CreatePackDialogListener(this, actions))
                builder.setNegativeButton(R.string.cancel, MyStickerDetailsDialogListener())
                builder.create()

            } else {
                null
            }


            e?.show()

        } else {
            // Passes the sticker under the key st and the action under the key action to the
            // global copy/move destination.
            val bundle = bundleOf(
                Pair("st", viewModel.sticker),
                Pair("action", actions)
            )
            findNavController().navigate(R.id.action_global_copyMoveStickerFragment , bundle , null)

        }

    }

     /**
      * Inserts a row named displayName with MIME type image/webp under Pictures/ plus the app
      * name. It then streams sourceFile into the row in 1024-byte chunks and returns the new
      * content URI. A null insert result throws before any copying starts.
      */
     @Throws(IOException::class)
     fun saveImageToMediaStore(context: Context, sourceFile: File, displayName: String): Uri {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
            put(MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name))
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("Failed to create new MediaStore record.")

        // Any failure after the row exists deletes the row before rethrowing, so no partial entry
        // is left in MediaStore. This includes a null output stream, whose IOException is thrown
        // inside this try.
        try {
            resolver.openOutputStream(uri)?.use { outputStream ->
                sourceFile.inputStream().use { inputStream ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        outputStream.write(buffer, 0, read)
                    }
                }
            } ?: throw IOException("Failed to open output stream.")
        } catch (e: Throwable) {
            context.contentResolver.delete(uri, null, null)
            throw e
        }
        return uri
    }
}
