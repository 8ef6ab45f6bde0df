/*
 * Shows a bottom sheet from the NewPackBinding layout and wires its controls once the view exists.
 * The binding is set in onCreateView and read in onViewCreated, so nothing may use it earlier. The
 * database opens lazily on first access.
 */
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
import app.sticker.ui.NewPackViewCoroutine
import app.sticker.ui.ActionClickListener

class NewPackFragment : BottomSheetDialogFragment(){

    /**
     * Opened on first use, not at construction, because requireContext throws until the fragment
     * is attached.
     */
    val database: StickersAppDatabase by lazy { StickersAppDatabase.getInstance(requireContext()) }

    lateinit var binding: NewPackBinding
    /**
     * Navigation arguments, read lazily from the fragment's arguments bundle.
     */
    val viewModel: NewPackFragmentArgs by navArgs()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewPackBinding.inflate(inflater, container, false)
        // Set here, before the dialog is shown, so the listener also sees the first show.
        dialog?.setOnShowListener(NewPackDialogShowListener(this))
        binding.apply {
            return root
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        binding.stickerOptions.setOnClickListener { findNavController().navigate(R.id.downloadStickerPack) }

        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed,
        // not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            NewPackViewCoroutine(this@NewPackFragment).invoke()
        }
        // Creates the pack from the name and publisher fields, then moves on with it.
        binding.addToWhatsapp.setOnClickListener(ActionClickListener(this, 3))
    }
}
