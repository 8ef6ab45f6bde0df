/*
 * Shows the text style panel, sized and offset from a position passed in navigation args.
 * onCreateView sets binding, which onViewCreated then uses to set the root's margin and height,
 * add a keyboard tab at the front and wire the close button. The close button clears two editors
 * in the host window, but only while the first tab is selected.
 */
package com.pelridex.stickerapp.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.maker.models.TextEditViewModel
import com.pelridex.stickerapp.maker.models.TextStyleViewModel
import app.editor.EditorTextStyleArgs
import viewbinding.TextStyleBinding

class TextStyleFragment : Fragment() {

    private val insetViewModel by navArgs<EditorTextStyleArgs>()

    private val database by lazy {
        StickersAppDatabase.getDatabase(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Both view models are scoped to the activity, so other fragments in that activity share the
     * same instances.
     */
    val textEditViewModel: TextEditViewModel by activityViewModels()
    val textStyleViewModel: TextStyleViewModel by activityViewModels()



    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit  var binding: TextStyleBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_text_style, container, false)
        binding = TextStyleBinding.bind(view)

        return binding.root
    }
    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.root.layoutParams as FrameLayout.LayoutParams).also {
            // The position sets both top margin and height, e.g. 200 gives a 200px offset and a
            // 200px tall panel.
            it.setMargins(ZERO, insetViewModel.position, ZERO, ZERO)
            it.height = insetViewModel.position
        }



        binding.closeBtn.setOnClickListener {
            // Only position 0 is handled; with any other tab selected the click does nothing.
            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    // Safe calls skip the clear when the window has no such EditText.
                    requireActivity().window.decorView.findViewById<EditText>(R.id.txt_editor)
                        ?.setText("")
                    requireActivity().window.decorView.findViewById<EditText>(R.id.txt_review)
                        ?.setText("")
                }

            }
        }

        // The keyboard tab is inserted in front of the tabs from the layout
        binding.tabLayout.newTab().apply {
            setIcon(R.drawable.ic_keyboard_variant)
            text = getString(R.string.btn_keyboard)
        }.also { binding.tabLayout.addTab(it, 0) }

        // Index 1 is now the first tab from the layout, since the keyboard tab took index 0.
        binding.tabLayout.getTabAt(1)?.select()

    }

    companion object {
        const val ZERO = 0

    }
}
