/*
 * Shows a toast-like dialog with a message and a progress bar, and starts a countdown timer for
 * the requested duration. The string resource, its optional format argument and the duration all
 * come from navigation arguments. onCreateView builds a binding from the required views, and
 * onStart restyles the dialog window. onViewCreated fills in the text and starts
 * ToastCountdownTimer with this fragment. Dismissing the dialog cancels the fragment's coroutine
 * scope.
 */
package com.pelridex.stickerapp.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs

import com.pelridex.stickerapp.R

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import uf.MyPacksBinding

import app.sticker.ui.ToastCountdownTimer
import app.sticker.ui.ToastFragmentArgs

class ToastFragment : DialogFragment() {

    /**
     * Filled in onCreateView; onViewCreated reads textView through it.
     */
    var binding: MyPacksBinding? = null
    private val viewModel: ToastFragmentArgs by navArgs()
    /**
     * Runs on the IO dispatcher and is cancelled in onDismiss.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_toast, container, false)

        // id of the view being looked up, reported if it is missing
        var missingId = R.id.guideline
        // As in the other fragments, missingId is moved before each lookup so the exception names
        // the first view that was not found.
        val guideline = view.findViewById<Guideline>(R.id.guideline)
        if (guideline != null) {
            missingId = R.id.guideline2
            val guideline2 = view.findViewById<Guideline>(R.id.guideline2)
            if (guideline2 != null) {
                missingId = R.id.guideline3
                val guideline3 = view.findViewById<Guideline>(R.id.guideline3)
                if (guideline3 != null) {
                    missingId = R.id.progressBar
                    val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
                    if (progressBar != null) {
                        missingId = R.id.textView
                        val textView = view.findViewById<TextView>(R.id.textView)
                        if (textView != null) {
                            binding = MyPacksBinding(
                                view as ConstraintLayout,
                                guideline,
                                guideline2,
                                guideline3,
                                progressBar,
                                textView)

                            // The inflated view is also the binding's root.
                            return view
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // A custom drawable replaces the default window background, and clearing FLAG_DIM_BEHIND
        // leaves the screen behind undimmed, so the dialog looks like a toast.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When textStr equals "00", textInt is shown without arguments; otherwise textStr fills
        // the string's format placeholder, so "3" with a resource holding one %s shows that text
        // with 3 in place.
        if (viewModel.textStr == "00") {
            binding!!.textView.text = (getString(viewModel.textInt))
        } else {
            binding!!.textView.text = (getString(viewModel.textInt, viewModel.textStr))
        }

        ToastCountdownTimer(this, viewModel.duration).start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scope is cancelled before the base dismissal runs, so work in it stops together with
        // the dialog.
        scope.cancel()
        super.onDismiss(dialog)
    }
}
