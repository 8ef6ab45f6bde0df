/*
 * Lets the user edit a sticker pack's name and publisher in a bottom sheet. The pack arrives
 * through navigation arguments and pre-fills both editors. If reading it fails, the sheet
 * navigates back. The save button builds an updated pack from the editors and passes it to
 * EditPackSaveCoroutine, launched in the view lifecycle scope so the save is cancelled when the
 * view is destroyed.
 */
package com.pelridex.stickerapp.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelridex.stickerapp.db.StickersAppDatabase
import databinding.FragmentEditPackBinding
import app.sticker.ui.BottomSheetShowListener
import app.sticker.ui.EditPackFragmentArgs
import app.sticker.ui.EditPackSaveCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class EditPackFragment : BottomSheetDialogFragment() {
    lateinit var binding: FragmentEditPackBinding

    /**
     * Navigation arguments carrying the pack being edited, despite the property name.
     */
    val viewModel: EditPackFragmentArgs by navArgs()
    val database by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditPackBinding.inflate(inflater, container, false)
        // A DialogFragment creates its dialog before onCreateView runs, so the listener can be
        // attached here.
        dialog?.setOnShowListener(BottomSheetShowListener(this))
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setStatusBarColor(
            Color.TRANSPARENT
        )
        val window: Window = dialog!!.window!!
        val params = window.attributes
        binding.stickerOptions.setOnClickListener {
           dismiss()
        }
        try {
            // The hints show the original values, which stay visible if the user clears a field.
            binding.packNameEditor.hint = viewModel.pack.name
            binding.authorEditor.hint = viewModel.pack.publisher
            binding.packNameEditor.setText(viewModel.pack.name)
            binding.authorEditor.setText(viewModel.pack.publisher)
        }
        catch (e: Exception){
            // Any failure while reading the pack closes the editor instead of showing empty
            // fields.
            findNavController().navigateUp()
        }
        try {
            if(binding.packNameEditor.text!!.isNotEmpty()) {
                // Puts the cursor after the last character, so a name of 5 characters places it at
                // index 5.
                binding.packNameEditor.setSelection(binding.packNameEditor.text!!.length)
            }
        }catch (e: Exception){

        }

        binding.addToWhatsapp.setOnClickListener{
            // Saves the edited name and author (a field left empty keeps the current value).
            val pack = viewModel.pack.copy()
            // A whitespace-only entry such as "   " is blank, becomes null, and falls back to the
            // current name.
            pack.name = binding.packNameEditor.text?.toString()?.ifBlank { null } ?: pack.name
            pack.publisher = binding.authorEditor.text?.toString()?.ifBlank { null } ?: pack.publisher
            viewLifecycleOwner.lifecycleScope.launch { EditPackSaveCoroutine(this@EditPackFragment, pack).invoke() }
        }


    }

}
