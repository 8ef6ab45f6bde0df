/*
 * Lists packs under a title and subtitle taken from the "title" and "desc" arguments, and acts on
 * taps. onViewCreated hides the list behind a progress bar, registers a result listener under
 * "download_tag" and launches readDataCoroutine on the view lifecycle. onItemClick routes each
 * action: SELECT and SHARE navigate with the pack in a bundle, ADD_TO_WHATS either adds the pack
 * at once or opens DownloadPackFragment under the same "download_tag", and FAV flips the flag in
 * memory and in the database. showToast gives brief feedback that closes itself.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.sticker.ui.DownloadPackFragment
import app.sticker.ui.PackDownloadResultCallback
import app.sticker.ui.isPackDownloaded
import app.sticker.ui.newPacksAddToWhatsAppAction
import app.sticker.ui.readDataCoroutine
import app.stickers.ListType
import bindings.SearchBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.launch
import listeners.OnItemClickListener
import smartdevelop.ir.eram.showcaseviewlib.GuideView

/**
 * A list of packs the app already holds (the home screen's starter packs): the "title" and "desc"
 * arguments name it. A pack opens its details, is added to WhatsApp (downloaded first when it is
 * not on the device) or shared.
 */
class NewPacksFragment : Fragment(), OnItemClickListener {
    /**
     * A Lazy object, not a delegate, so callers read it through .value; the instance is created on
     * that first read, after attach.
     */
    val database = lazy { StickersAppDatabase.getInstance(requireContext()) }
    val adapter = PacksAdapter(this)
    var binding: SearchBinding? = null
    var guideView: GuideView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity?)?.setSupportActionBar(binding!!.toolbar)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        binding!!.toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        // With no "title" argument the starter-section string is used; a missing "desc" leaves the
        // subtitle empty.
        binding!!.toolbar.title = arguments?.getString("title") ?: getString(R.string.starts_section)
        binding!!.toolbar.subtitle = arguments?.getString("desc")
        adapter.onItemClickListener = this
        adapter.listType = ListType.NEW
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.visibility = View.INVISIBLE
        binding!!.progressBar.visibility = View.VISIBLE
        // The download dialog answers under its own tag.
        setFragmentResultListener("download_tag", PackDownloadResultCallback(this))
        viewLifecycleOwner.lifecycleScope.launch { readDataCoroutine() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onItemClick(position: Int, action: Actions) {
        if (position == -1) return
        val pack = adapter.getItem(position) as? StickerPack ?: return
        when (action) {
            Actions.SELECT -> findNavController().navigate(R.id.action_global_packDetailsFragment, bundleOf("pack" to pack))
            Actions.ADD_TO_WHATS -> viewLifecycleOwner.lifecycleScope.launch {
                // Checked inside a coroutine on the view lifecycle; when it returns false, the
                // download dialog is shown under "download_tag", the same key whose result
                // listener onViewCreated registered.
                if (isPackDownloaded(requireContext(), pack)) addToWhatsApp(this@NewPacksFragment, pack)
                else DownloadPackFragment(pack).show(parentFragmentManager, "download_tag")
            }
            Actions.SHARE -> findNavController().navigate(R.id.action_global_packShareFragment, bundleOf("pack" to pack))
            Actions.FAV -> viewLifecycleOwner.lifecycleScope.launch {
                // The in-memory flag is flipped first, so the database write and the redrawn row
                // both use the new value; notifyItemChanged then redraws only that row, with the
                // pack as payload.
                pack.isFavorite = !pack.isFavorite
                database.value.dao.setFavorite(pack.isFavorite, pack.identifier)
                adapter.notifyItemChanged(position, pack)
            }
            else -> Unit
        }
    }

    /** A toast-like dialog that closes itself after durationMillis. */
    fun showToast(message: Int, durationMillis: Long) {
        val dialog = MaterialAlertDialogBuilder(requireContext(), 0).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
        // Clearing FLAG_DIM_BEHIND leaves the screen behind undimmed, so the dialog looks like a
        // toast.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val view = layoutInflater.inflate(R.layout.toast_dialog, null)
        view.findViewById<TextView>(R.id.t2).setText(message)
        dialog.setView(view)
        dialog.show()
        // Closes the dialog when the view is destroyed; if there is no view lifecycle at this
        // moment, no observer is added and only the timer closes it.
        viewLifecycleOwnerLiveData.value?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
        // The interval equals the duration, so onFinish runs once after durationMillis. For
        // example, showToast(msg, 2000) closes after 2 s, but only while binding still exists; if
        // the view was destroyed first, the timer does nothing and only the observer above can
        // have closed the dialog.
        object : CountDownTimer(durationMillis, durationMillis) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (binding != null) dialog.dismiss()
            }
        }.start()
    }

    companion object {
        /** Adds the pack to WhatsApp after the interstitial ad, if one is loaded. */
        fun addToWhatsApp(fragment: NewPacksFragment, pack: StickerPack) {
            // With no host activity, nothing is added.
            val activity = fragment.activity ?: return
            newPacksAddToWhatsAppAction(activity, fragment, pack)
        }
    }
}
