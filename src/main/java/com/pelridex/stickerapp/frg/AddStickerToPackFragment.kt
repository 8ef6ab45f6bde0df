/*
 * Adds stickers to a pack, or moves one sticker into another pack, as soon as the view exists,
 * then dismisses itself. The navigation arguments held in viewModel choose the path. Action MOVE
 * runs syncStickerPack, and any other action runs saveStickerToPack, which hands off to
 * addStickerWithUri and addStickersWithUris when no sticker object was passed. Every path writes
 * image files through StickerFileManager, inserts rows through the lazily opened DAO, and then
 * resyncs the pack. The work runs on Dispatchers.IO inside lifecycleScope, so the requireContext()
 * calls there need the fragment to still be attached.
 */
package com.pelridex.stickerapp.frg

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.data.queries.HomeStickerRepository
import app.sticker.ui.AddStickerToPackFragmentArgs
import app.stickers.PrefUtils
import app.stickers.StickerFileManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.databinding.FragmentAddStickerToPackBinding
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class AddStickerToPackFragment : DialogFragment() {
    /**
     * Navigation arguments despite the name: sticker, pack, stickerUri, stickersUris and action
     * are read from here on every path.
     */
    private val viewModel: AddStickerToPackFragmentArgs by navArgs()
    private var binding: FragmentAddStickerToPackBinding? = null
    /**
     * In this class this scope is only cancelled in onDismiss. The save work runs in
     * lifecycleScope instead.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Lazy so that requireContext() runs on first use, after attachment. The first access happens
     * on the IO thread inside the coroutine started in onViewCreated.
     */
    private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }
    private val repository by lazy { HomeStickerRepository(database.getDao()!!) }


    companion object {

        /**send intent to enable sticker pack */
        private fun AddStickerToPackFragment.enableStickerPack(stickerPackId: String, FirstStickerName: String) {
            try {
                context?.let {
                    PrefUtils.markPackEnabled(it)
                }
                ArrayList<String>().add("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
                val intent = Intent()
                intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                intent.putExtra("sticker_pack_id", stickerPackId)
                intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider")
                intent.putExtra("sticker_pack_name", FirstStickerName)
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    launcher.launch(intent)
                }
            } catch (e: ActivityNotFoundException) {
                try {
                    NavHostFragment.findNavController(this).popBackStack(R.id.stickerDetailsFragment, false)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Works on a copy() of the passed sticker and stamps the stored result with the current
         * date before the insert. Without a sticker, both branches need a pack plus stickerUri or
         * stickersUris, and both call addStickerWithUri, which checks stickersUris first. If there
         * is no pack, nothing happens.
         */
        suspend fun AddStickerToPackFragment.saveStickerToPack() {
            if (viewModel.sticker != null && viewModel.pack != null) {
                var sticker = viewModel.sticker!!.copy()
                sticker = StickerFileManager.saveSticker(sticker, viewModel.pack!!, requireContext())

                sticker.lastUpdateDate = Date()
                database.getDao()!!.insertSticker(sticker)
                StickerFileManager.syncPack(requireContext(), viewModel.pack!!)

            } else {
                if (viewModel.pack != null && viewModel.stickerUri != null) {
                    addStickerWithUri()
                } else if (viewModel.pack != null && viewModel.stickersUris != null) addStickerWithUri()
            }
        }

        /**
         * Saves the passed sticker into the pack argument (held in oldPack), inserts its row and
         * resyncs that pack. It then deletes the row and file found under the sticker's own packId
         * and fileName. That source pack is then resynced, or removed along with its files if its
         * stickersCount is zero.
         */
        suspend fun AddStickerToPackFragment.syncStickerPack() {
            if (viewModel.sticker != null && viewModel.pack != null) {
                // Captured before saveSticker replaces sticker, so the deletes below use the pack
                // id and file name as they were passed in.
                val packId = viewModel.sticker?.packId
                val newPackName = viewModel.sticker?.fileName

                var sticker = viewModel.sticker!!
                val oldPack = viewModel.pack!!

                sticker = StickerFileManager.saveSticker(sticker, oldPack, requireContext())

                sticker.lastUpdateDate = Date()
                database.getDao()!!.insertSticker(sticker)
                StickerFileManager.syncDatabase(oldPack.identifier, requireContext())

                repository.deleteSticker(packId!!, newPackName!!)
                StickerFileManager.deleteStickerFile(requireContext(), packId, newPackName)

                val pack = database.getDao()!!.getPack(packId)

                // The count comes from the pack row read after the delete. If the moved sticker
                // was the last one, the count is 0 and the pack row and its files are removed.
                if (pack.stickersCount != (0).toLong()) {
                    StickerFileManager.syncDatabase(packId, requireContext())
                } else {
                    database.getDao()!!.deletePack(pack)
                    StickerFileManager.deletePackFiles(requireContext(), packId)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_sticker_to_pack, container, false)

        // id of the first required view that is missing from the layout
        var missingId = R.id.guideline
        // Each required view is looked up in turn, and missingId is advanced before each lookup so
        // that the error names the first missing view.
        val guideline = view.findViewById<Guideline?>(R.id.guideline)
        if (guideline != null) {
            missingId = R.id.guideline2
            val guideline2 = view.findViewById<Guideline?>(R.id.guideline2)
            if (guideline2 != null) {
                missingId = R.id.guideline3
                val guideline3 = view.findViewById<Guideline?>(R.id.guideline3)
                if (guideline3 != null) {
                    missingId = R.id.progressBar
                    val progressBar = view.findViewById<ProgressBar?>(R.id.progressBar)
                    if (progressBar != null) {
                        missingId = R.id.textView
                        val textView = view.findViewById<TextView?>(R.id.textView)
                        if (textView != null) {
                            // With showsDialog false, the fragment's view is shown inline rather
                            // than inside a dialog window.
                            binding = FragmentAddStickerToPackBinding(view as ConstraintLayout)
                            showsDialog = false
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * before the fragment starts. Any result, including a cancel, dismisses the fragment.
     */
    internal val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { dismiss() }

    override fun onStart() {
        super.onStart()
        // These calls take effect only when a dialog exists. The safe calls skip them when dialog
        // is null, as it is with showsDialog set false in onCreateView.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val action = viewModel.action.name
        try {
            // Records the action as a crash breadcrumb. Logging failures are printed and ignored,
            // so they cannot stop the save below.
            FirebaseCrashlytics.getInstance().log("action: $action")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        lifecycleScope.launch {
            // If this throws, dismiss() is skipped.
            // Files and rows are written off the main thread (saveSticker waits on Glide, Room refuses the main thread).
            withContext(Dispatchers.IO) { if (viewModel.action == Actions.MOVE) syncStickerPack() else saveStickerToPack() }
            // Runs back on the main thread once withContext returns.
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        scope.cancel()
        super.onDismiss(dialog)
    }


    /**
     * The single-URI path builds a sticker from stickerUri, saves it, inserts it and syncs the
     * pack. Failures from the save onward are printed and swallowed, so the fragment still
     * dismisses. If both URI arguments are null, the stickerUri!! throws outside the try.
     */
    suspend fun addStickerWithUri() {
        if (viewModel.stickersUris != null) {
            addStickersWithUris()
        } else {
            val stickerUri = viewModel.stickerUri!!
            val sticker = StickerFileManager.createSticker(stickerUri)
            try {
                val savedSticker = StickerFileManager.saveSticker(sticker, viewModel.pack!!, requireContext())
                savedSticker.lastUpdateDate = Date()
                database.getDao()!!.insertSticker(savedSticker)
                StickerFileManager.syncPack(requireContext(), viewModel.pack!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Each URI is imported on its own. A null from importSticker means no row is inserted, but the
     * pack is still synced. An exception skips that URI's sync through continue. For example, with
     * three URIs where the second throws, this makes two inserts and two per-item syncs, followed
     * by the final tray-and-sync step.
     */
    private suspend fun addStickersWithUris() {
        for (stickerUri in this@AddStickerToPackFragment.viewModel.stickersUris!!) {
            try {

                val sticker = StickerFileManager.importSticker(
                    stickerUri,
                    this@AddStickerToPackFragment.viewModel.pack!!,
                    requireContext())
                sticker?.lastUpdateDate = Date()
                if (sticker != null) {
                    database.getDao()!!.insertSticker(sticker)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }

            try {
                StickerFileManager.syncPack(requireContext(), viewModel.pack!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // failures of the final tray image and sync step are ignored
        try {
            // Makes sure the pack has a tray image once all stickers are added, then syncs again
            // so the pack reflects it.
            StickerFileManager.ensureTrayImage(requireContext(), viewModel.pack!!)
            StickerFileManager.syncPack(requireContext(), viewModel.pack!!)
        } catch (e: Exception) {}
    }


}
