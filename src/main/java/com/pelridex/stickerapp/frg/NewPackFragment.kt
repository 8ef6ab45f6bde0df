package com.pelridex.stickerapp.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.db.StickersAppDatabase
import databinding.NewPackBinding
import kotlinx.coroutines.launch
import app.sticker.ui.NewPackDialogShowListener
import app.sticker.ui.NewPackFragmentArgs

class NewPackFragment : BottomSheetDialogFragment(){

    /**
     * Lazy because requireContext() throws until the fragment is attached, so the database is
     * looked up only on first use.
     */
    private val database: StickersAppDatabase by lazy { StickersAppDatabase.getInstance(requireContext()) }

    lateinit var binding: NewPackBinding
    /**
     * Arguments are read on first access.
     */
    private val viewModel: NewPackFragmentArgs by navArgs()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewPackBinding.inflate(inflater, container, false)
        // The listener is set here, before the dialog is shown.
        dialog?.setOnShowListener(NewPackDialogShowListener(this))
        binding.apply {
            return root
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        binding.stickerOptions.setOnClickListener { findNavController().navigate(R.id.downloadStickerPack) }

        viewLifecycleOwner.lifecycleScope.launch {
        }
        binding.addToWhatsapp.setOnClickListener {

            val dPack = StickersPack().apply {
                autoAddBotIcons()
                identifier = "new"
                authorWebsite = ""
                authorPrivacyPolicyWebsite = ""
                imageDataVersion = "1"
                trayImageFile = "01.webp"
                trayImageFile = "https://developers.google.com/stickers/images/stickers-28.png"
                imageName = ""
            }
            // Both fields are read when the button is tapped, so the pack gets their current text.
            val stickerPack = getStickersPack(binding.authorEditor.text.toString(),binding.packNameEditor.text.toString(),dPack)
            // Runs in the fragment's scope, so dismiss() waits for addToWhatsApp to return and is
            // skipped if the fragment is destroyed first.
            lifecycleScope.launch {
                //todo check if pack name already in the DB
                //todo handle case within the lambda
                addToWhatsApp(stickerPack)
                dismiss()

            }
        }
    }
}
