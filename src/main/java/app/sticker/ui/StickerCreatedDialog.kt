/*
 * Full-screen dialog that shows a created sticker image with optional publisher text and closes
 * when its root is tapped. onCreateView inflates the layout, checks that each expected child view
 * exists and builds the binding from three of them plus the root. onViewCreated then loads the
 * image from the "img" argument, falling back to the other host, and fills the text from "text".
 * The binding is set only when every check passes, so onViewCreated relies on onCreateView having
 * returned normally.
 */
package app.sticker.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import databinding.StickerCreatedDialogBinding
import androidx.viewbinding.ViewBindings

class StickerCreatedDialog : DialogFragment() {

    /**
     * Stays null until onCreateView has found every required view.
     */
    private var _binding: StickerCreatedDialogBinding? = null

    // Only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme; setStyle only takes effect before the dialog is
        // created, which calling it in onCreate ensures.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen3)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_sticker_created2, container, false)

        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.guideline
        // missingId is set before each lookup, so when a lookup fails and return@run leaves the
        // block it still names that view; for example, a missing publisher_text leaves missingId
        // at R.id.publisher_text.
        run {
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) == null) return@run
            missingId = R.id.guideline2
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) == null) return@run
            missingId = R.id.guideline3333
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3333) == null) return@run
            missingId = R.id.guideline33333
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline33333) == null) return@run
            missingId = R.id.guideline44444
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline44444) == null) return@run
            missingId = R.id.line
            // Only line, publisherText and stickerFrame are kept for the binding; the other
            // lookups just prove those views exist.
            val line = ViewBindings.findChildViewById<View>(view, R.id.line) ?: return@run
            missingId = R.id.pack_name_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.pack_name_text) == null) return@run
            missingId = R.id.publisher_text
            val publisherText = ViewBindings.findChildViewById<TextView>(view, R.id.publisher_text) ?: return@run
            missingId = R.id.stickerCreatedDialog
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.stickerCreatedDialog) == null) return@run
            missingId = R.id.sticker_frame
            val stickerFrame = ViewBindings.findChildViewById<ImageView>(view, R.id.sticker_frame) ?: return@run
            missingId = R.id.well_done_anim
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.well_done_anim) == null) return@run

            // The inflated root must itself be a ConstraintLayout; any other type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            _binding = StickerCreatedDialogBinding(root, line, publisherText, stickerFrame)

            root.setOnClickListener {
                dismiss()
            }

            // Returning here leaves onCreateView, so the throw below runs only when a lookup ended
            // the run block early.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets back presses and outside touches cancel the dialog.
        isCancelable = true

        var url = arguments?.getString("img")
        GlideApp.with(this)
            .load(Uri.parse(url))
            .error(
                // On failure, retry the same path on the other host
                Glide.with(this)
                    .load(
                        url?.run {
                            when {
                                contains("primary-cdn.example") -> this.replace(
                                    "https://packs.primary-cdn.example",
                                    "https://mirror-cdn.example"
                                )

                                contains("mirror-cdn.example") -> this.replace(
                                    "https://mirror-cdn.example",
                                    "https://packs.primary-cdn.example"
                                )

                                else -> this
                            }
                        }).error(R.drawable.load_error)
            )
            .into(binding.stickerFrame)


        // Publisher text is replaced only when the "text" key exists; otherwise the layout's own
        // text stays.
        if (arguments?.containsKey("text") == true) {
            binding.publisherText.setText(arguments?.getString("text"))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
