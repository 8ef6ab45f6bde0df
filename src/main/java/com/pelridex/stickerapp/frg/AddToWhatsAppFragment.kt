/*
 * Dialog that puts the pack from its navigation arguments into WhatsApp. Once the view exists,
 * ActivityRunner runs a block on the host activity that hands this fragment to ListenerAdapter;
 * the suspend helpers check the pack, sync its files and then send WhatsApp the enable intent
 * through the registered launcher, whose result closes the dialog.
 */
package com.pelridex.stickerapp.frg

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ads.ActivityRunner
import app.sticker.ui.AddToWhatsAppArgs
import app.sticker.ui.AddToWhatsAppPackCheck
import app.stickers.PrefUtils
import app.stickers.StickerFileManager
import app.ui.ListenerAdapter
import databinding.FragmentAddToWhatsappBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the pack of the arguments to WhatsApp: after the interstitial, a pack already on the
 * device is synced and sent to WhatsApp; any other pack is downloaded first
 * (AddToWhatsAppContinuation, WorkProgressObserver).
 */
class AddToWhatsAppFragment : DialogFragment() {
    val args: AddToWhatsAppArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view; the !! in onCreateView runs right after the assignment.
     */
    var binding: FragmentAddToWhatsappBinding? = null

    /** The scope of this dialog's view. */
    val scope: CoroutineScope get() = viewLifecycleOwner.lifecycleScope

    /** WhatsApp's answer closes the dialog, whatever it is. */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddToWhatsappBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActivityRunner.run(requireActivity()) { ListenerAdapter(this).onAdClosed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    suspend fun isPackInstalled(): Boolean = AddToWhatsAppPackCheck(requireContext(), this).run()

    suspend fun refreshStickers() {
        StickerFileManager.syncDatabase(args.pack.identifier, requireContext())
    }

    suspend fun syncPack(identifier: String, name: String) {
        // The files are synced for the pack from the arguments, while the intent uses the
        // identifier and name passed in.
        StickerFileManager.syncPack(requireContext(), args.pack)
        addStickerPackToWhatsApp(identifier, name)
    }

    fun addStickerPackToWhatsApp(identifier: String, name: String) {
        // context is null once the fragment is detached; the mark is then skipped but the intent
        // is still built.
        context?.let { PrefUtils.markPackEnabled(it) }
        val intent = Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
        intent.putExtra("sticker_pack_id", identifier)
        intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider")
        intent.putExtra("sticker_pack_name", name)
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // With no app for this action no result will come back, so the dialog is closed here
            // instead.
            findNavController().navigateUp()
        }
    }
}
