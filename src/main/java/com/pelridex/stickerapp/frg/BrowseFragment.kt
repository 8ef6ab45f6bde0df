/*
 * Screen with one button for choosing an image; the GetContent launcher returns a content URI, and
 * a picked image opens the crop screen with that URI and a null second argument.
 */
package com.pelridex.stickerapp.frg

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.sticker.ui.ActionBrowseFragmentToCropFragment
import com.pelridex.stickerapp.R

/** Picks an image from the device; the picked image opens in the crop screen for a new sticker. */
class BrowseFragment : Fragment() {
    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts;
     * a cancelled pick delivers null and leaves the screen as it is.
     */
    val imagePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                findNavController().navigate(ActionBrowseFragmentToCropFragment(uri, null))
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_browse, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.browse_button).setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 1))
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
