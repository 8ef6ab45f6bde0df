/*
 * Bottom sheet whose add button forwards the navigation argument `pack` unchanged to the export
 * destination. onCreateView checks that the four expected views exist before it builds the
 * binding. onViewCreated makes the dialog's status bar translucent and transparent, then sets the
 * click handler, which warns first when lowOnRam() reports true. The binding is lateinit, so it
 * can be used only after onCreateView has returned.
 */
package com.pelridex.stickerapp.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.widget.TextView
import com.pelridex.stickerapp.R
import databinding.FragmentExportBinding
import app.sticker.ui.ModalBottomSheetDialogFragmentArgs
import ui.ModalBottomSheetDialogFragmentDirections

class ModalBottomSheetDialogFragment : BottomSheetDialogFragment() {


    /**
     * Assigned at the end of onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentExportBinding
    /**
     * Read lazily from the navigation arguments at the first access to `args`.
     */
    private val args: ModalBottomSheetDialogFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_export, container, false)
        // Every required view must be present, otherwise the missing one is reported
        var missingId = R.id.add_to_telegram
        val addToTelegram =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_to_telegram)
        // missingId is advanced before each lookup, so if, say, guideline4 is absent the exception
        // names guideline4 rather than a view found earlier.
        if (addToTelegram != null) {
            missingId = R.id.add_to_whatsapp
            val addToWhatsapp =
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_to_whatsapp)
            if (addToWhatsapp != null) {
                missingId = R.id.guideline4
                val guideline4 =
                    ViewBindings.findChildViewById<Guideline>(view, R.id.guideline4)
                if (guideline4 != null) {
                    missingId = R.id.textView2
                    val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.textView2)
                    if (textView2 != null) {
                        val frg = view as ConstraintLayout
                        // Only the root and the add button go into the binding; the other three
                        // views are checked for presence only.
                        binding = FragmentExportBinding(
                            frg,
                            addToWhatsapp
                        )
                        return frg
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applied to the dialog's own window, not to the activity's window.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.setStatusBarColor(Color.TRANSPARENT)
       binding.addToWhatsapp.setOnClickListener {
            // The packs are passed on unchanged. When lowOnRam() is true, a warning appears
            // instead, and its try-anyway button goes on all the same.
            if (!lowOnRam()) {

                findNavController().navigate(
                    ModalBottomSheetDialogFragmentDirections.navigateExportStickerPack(
                        args.pack
                    )
                )

            } else if (lowOnRam()) {
                // Pressing OK dismisses the dialog without navigating, while try-anyway performs
                // the same navigation as the branch above.
                MaterialAlertDialogBuilder(
                    requireActivity(),
                    R.style.App_MaterialAlertDialog
                )
                    .setTitle(R.string.warning)
                    .setMessage(getString(R.string.insufficient_ram))
                    .setPositiveButton(
                        R.string.ok
                    ) { _, _ ->
                    }
                    .setNegativeButton(
                        R.string.try_anyway
                    ) { _, _ ->
                        findNavController().navigate(
                            ModalBottomSheetDialogFragmentDirections.navigateExportStickerPack(args.pack)
                        )
                    }
                    .show()
            }
        }

    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
