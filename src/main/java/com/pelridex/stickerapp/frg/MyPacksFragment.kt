/*
 * Shows the user's own packs in a list, after a one-time upgrade of their stored files.
 * onViewCreated wires the adapter, then launches one coroutine on the view lifecycle that awaits
 * migratePacks before running MyPacksOptionsCoroutine. migratePacks reads a migrated flag from
 * preferences and, only while it is unset, shows a non-cancellable dialog, passes every own pack
 * through migrateMyPacks on the IO dispatcher and then sets the flag. loadPackDetails observes the
 * database's own-pack flow through MyPacksListCallback for as long as the view lives.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.sticker.ui.MyPacksListCallback
import app.sticker.ui.MyPacksMigrateContinuation
import app.sticker.ui.MyPacksOptionsCoroutine
import app.sticker.ui.MyPacksToDownloadAction
import app.sticker.ui.migrateMyPacks
import app.stickers.ListType
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import databinding.FragmentMyPacksBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import listeners.OnItemClickListener

/**
 * The user's own packs. On the first visit the pack files of older versions are brought up to
 * date (each pack gets its tray image) behind a progress dialog; then the list follows the
 * database.
 */
class MyPacksFragment : Fragment(), OnItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; loadPackDetails checks it before it
     * uses the view owner.
     */
    var binding: FragmentMyPacksBinding? = null
    val packsAdapter = PacksAdapter(this)
    /**
     * Lazy, so requireContext runs only on first use, after the fragment is attached, and not at
     * construction.
     */
    val database: StickersAppDatabase by lazy { StickersAppDatabase.getInstance(requireContext()) }
    var progressDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyPacksBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).setSupportActionBar(binding!!.myPacksToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        binding!!.myPacksToolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        packsAdapter.onItemClickListener = this
        packsAdapter.listType = ListType.MY_PACKS
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = packsAdapter
        // Scoped to the view lifecycle, so the work is cancelled with the view; the calls run in
        // sequence, so the options step waits for the migration to finish.
        viewLifecycleOwner.lifecycleScope.launch {
            migratePacks()
            MyPacksOptionsCoroutine()
        }
    }

    /** Runs once: every own pack gets its tray image; a progress dialog shows meanwhile. */
    private suspend fun migratePacks() {
        val preferences = StickersPreferencesRepository(PrefUtils.getPreferences(requireContext()))
        // Once the flag is written below, every later visit returns here at once.
        if (preferences.fetchInitialPreferences().migrated) return
        progressDialog = AlertDialog.Builder(requireContext())
            .setView(R.layout.progress_dialog)
            .setCancelable(false)
            .show()
        // The flag is written only after every pack has passed through migrateMyPacks, so an
        // exception part way through leaves it unset and the migration runs again on the next
        // visit.
        withContext(Dispatchers.IO) {
            // first() takes a single snapshot of the own packs; changes made later are not picked
            // up by this loop.
            for (pack in database.getDao()!!.myPacks().first()) {
                migrateMyPacks(pack)
            }
            preferences.updateMigrated(true)
        }
        MyPacksMigrateContinuation(this).run()
    }

    override fun onItemClick(position: Int, action: Actions) {
        // A position of -1 is ignored, and so is an item that is not a StickerPack.
        if (position == -1) return
        val pack = packsAdapter.getItem(position) as? StickerPack ?: return
        // A pack whose files are not on this device is restored from the backup first.
        if (!pack.isDownloaded) {
            findNavController().navigate(MyPacksToDownloadAction(pack))
        } else {
            findNavController().navigate(R.id.action_global_myPackDetailsFragment, bundleOf("pack" to pack))
        }
    }

    companion object {
        /** Shows the own packs and keeps them in step with the database. */
        fun loadPackDetails(fragment: MyPacksFragment) {
            // Once the view is gone there is no binding and no view lifecycle to observe with, so
            // the call does nothing.
            if (fragment.binding == null) return
            fragment.database.getDao()!!.myPacks().asLiveData()
                .observe(fragment.viewLifecycleOwner, MyPacksListCallback(fragment))
        }
    }
}
