/*
 * Resolves a Firebase Dynamic Link carried by the hosting activity's intent, and builds sticker
 * pack data for the screen that shows it. onCreateView inflates a layout that holds only a
 * toolbar, checks that the toolbar is there, stores the binding and makes the toolbar the
 * activity's action bar. onViewCreated then starts the link lookup and passes the result to
 * DeepLinkHandler, or the failure to LinkNavigationFailureListener. The companion functions launch
 * GetPackCoroutine on this fragment's view lifecycle and turn a PackInfo into a StickerPack,
 * filling the fields PackInfo lacks with fixed defaults.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.net.PackInfo
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch
import bindings.FragmentLinkBinding
import app.sticker.ui.DeepLinkHandler
import app.sticker.ui.LinkNavigationFailureListener
import app.sticker.ui.GetPackCoroutine
import androidx.viewbinding.ViewBindings
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class PackDetailsLinkFragment : Fragment() {
    private var binding: FragmentLinkBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_link, container, false)
        // findChildViewById returns null when the id is absent, and the next statement turns that
        // into an exception naming the missing resource.
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.linkToolbar)
        val  linkToolbar = toolbar
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.linkToolbar)))
        // The cast requires the root of fragment_link to be a ConstraintLayout; any other root
        // type throws ClassCastException here.
        binding = FragmentLinkBinding(view as ConstraintLayout, linkToolbar)
        // An empty title keeps the action bar from showing the default label.
        linkToolbar.title = ""
        (activity as AppCompatActivity?)!!.setSupportActionBar(linkToolbar)
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both listeners are registered with the activity, so the Task drops them when that
        // activity stops and they cannot run against a stopped screen.
        FirebaseDynamicLinks.getInstance().getDynamicLink(requireActivity().intent)
            .addOnSuccessListener(requireActivity()) { DeepLinkHandler(this).invoke(it) }
            .addOnFailureListener(
            requireActivity(), LinkNavigationFailureListener(this)
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun startPackLoad(packDetailsLinkFragment: PackDetailsLinkFragment, packId: String) {
            // viewLifecycleOwner throws if the fragment has no view at the time of the call, and
            // the launched coroutine is cancelled when the view is destroyed.
            packDetailsLinkFragment.viewLifecycleOwner.lifecycleScope.launch {
                packDetailsLinkFragment.GetPackCoroutine(packId)
            }
        }
        @JvmStatic
        fun toStickerPack(packDetailsLinkFragment: PackDetailsLinkFragment, packInfo: PackInfo?): StickerPack? {
            // Any exception in here is printed and the function returns null. That includes the
            // NullPointerException from packInfo!! when packInfo is null.
            try {
                val stickerPack = StickerPack(
                    packInfo!!.packId,
                    packInfo.name,
                    packInfo.owner,
                    "",
                    "https://packs.example",
                    "https://packs.example/PrivacyPolicy",
                    "https://packs.example/PrivacyPolicy",
                    "1",
                    false,
                    packInfo.owner,
                    "tray.webp",
                    "https://play.google.com/store/apps/details?id=YOUR_APP_ID",
                    "",
                    true,
                    false,
                    false,
                    "",
                    0L,
                    0L,
                    0L,
                    Date(),
                    Date(),
                    ArrayList(),
                    ArrayList(),
                    "",
                    "",
                    "0",
                    false,
                    false,
                    packInfo.preview1,
                    packInfo.resourceUrlPrefix
                )
                // The preview list is replaced with exactly the five preview fields, in order.
                stickerPack.previewImages = mutableListOf(
                    *arrayOf(
                        packInfo.preview1,
                        packInfo.preview2,
                        packInfo.preview3,
                        packInfo.preview4,
                        packInfo.preview5
                    )
                )
                stickerPack.packUrl = packInfo.packUrl
                stickerPack.downloadSize = packInfo.downloadSize
                // A null or empty sticker list leaves stickersCount at whatever the constructor
                // set.
                if (!packInfo.stickers.isNullOrEmpty()) {
                    stickerPack.stickersCount = packInfo.stickers!!.size.toLong()
                }

                try {
                    // The creation date is the time of conversion, not a value taken from the
                    // PackInfo.
                    stickerPack.createDate = Date()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                stickerPack.downloads = packInfo.downloads
                stickerPack.shareUrl = packInfo.dynamicLink
                stickerPack.imageDataVersion = "1"
                return stickerPack
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
