/*
 * Shows a full-screen dialog where the user types sticker text, prefilled when a text style
 * arrives in the navigation arguments. onCreateView inflates the layout and checks the required
 * child views one by one, and it builds the binding only when all of them are found. onViewCreated
 * then wires the buttons and focuses the editor. Cancel drops the last history entry and leaves.
 * Done writes the typed text into a style, publishes it through the activity-scoped
 * TextStyleViewModel and navigates up, so whatever opened the dialog shares that view model and
 * receives the result.
 */
package com.pelridex.stickerapp.maker.frg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bindings.AddTextFragmentBinding
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.TextEditViewModel
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import com.pelridex.stickerapp.maker.models.TextStyleViewModel
import app.editor.AddTextFragmentArgs
import app.editor.AddTextWatcher
import androidx.viewbinding.ViewBindings

class AddTextFragment : DialogFragment() {


    var binding: AddTextFragmentBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the dialog window exists, so the full-screen dialog theme applies when
        // the window is built.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)

    }

    private val textEditViewModel by activityViewModels<TextEditViewModel>()
    private val textStyleViewModel by activityViewModels<TextStyleViewModel>()
    private val navArgs by navArgs<AddTextFragmentArgs>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_text, container, false)
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found; for example, a found editor but no cancelBtn reports cancelBtn.
        var missingId = R.id.addTextEditor
        val addTextEditor = ViewBindings.findChildViewById<EditText>(view, R.id.addTextEditor)
        if (addTextEditor != null) {
            missingId = R.id.cancelBtn
            val cancelBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.cancelBtn)
            if (cancelBtn != null) {
                missingId = R.id.doneBtn
                val doneBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.doneBtn)
                if (doneBtn != null) {
                    val root = view as ConstraintLayout
                    // clearButton is checked only by the inline !!, so if it is absent a
                    // NullPointerException is raised without the resource name.
                    binding = AddTextFragmentBinding(root, addTextEditor, cancelBtn, doneBtn, ViewBindings.findChildViewById(view, R.id.clearButton)!!)
                    return root
                }
            }
        }
        // This is reached only when one of the three checked views is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // binding is non-null here because onCreateView either sets it or throws.
        binding!!.cancelBtn.setOnClickListener {

            try {
                // A failure here is ignored, so the dialog still closes.
                textEditViewModel.removeLastHistory()
            }catch (e:Exception)
            {
            }
            try {
                // If navigating up throws, the global home action is tried instead, and its errors
                // are swallowed too, so cancel never raises.
                findNavController().navigateUp()
            }catch (e:Exception)
            {
                try {
                    findNavController().navigate(HeaderFragmentDirections.actionGlobalHomeFragment2())
                }catch (e:Exception){}
            }
        }

        binding!!.apply {
            addTextEditor.addTextChangedListener(AddTextWatcher(this@AddTextFragment))
            doneBtn.setOnClickListener {
                // The typed text goes to the shared style, which the editor puts on the canvas.
                val style = navArgs.editorTextStyle ?: EditorTextStyle()
                // When a style was passed, that same object is reused and only its text is
                // replaced; otherwise a default EditorTextStyle carries the text.
                style.text = addTextEditor.text.toString()
                textStyleViewModel.selectItem(style)
                findNavController().navigateUp()
            }
        }

        try {

            if(navArgs.editorTextStyle!=null) {
                // This prefills the editor only when editing an existing style.
                binding!!.addTextEditor.setText(navArgs.editorTextStyle?.text)

                binding!!.addTextEditor.requestFocus();
                // This puts the cursor at the end, so "Hi" gives selection 2.
                if(binding!!.addTextEditor.text.isNotEmpty()) binding!!.addTextEditor.setSelection(binding!!.addTextEditor.text.length)
            }

        }catch (e:Exception){}


        try {
            // focus the editor and open the soft keyboard
            val editor: View = binding!!.addTextEditor
            // The keyboard is requested only if focus was granted, and context is null when the
            // fragment is detached.
            if (editor.requestFocus()) {
                val context = context
                if (context != null) {
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT)
                }
            }

        } catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

}
