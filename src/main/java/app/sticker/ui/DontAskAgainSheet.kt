/*
 * Bottom sheet that inflates its layout, checks each required child view and wraps them in an
 * AddToWhatsAppBinding, then wires its two buttons. onCreateView must run first, because
 * onViewCreated reads binding with !! and would throw if it were still null. The settings button
 * opens this app's system details page and closes the sheet, while the no button only closes it.
 * When the sheet is shown with the tag "notification_tag", its title and text are swapped for the
 * pre-permission strings before the user sees them.
 */
package app.sticker.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.R
import uf.AddToWhatsAppBinding
import androidx.viewbinding.ViewBindings

class DontAskAgainSheet : BottomSheetDialogFragment() {
    var binding: AddToWhatsAppBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_dont_ask_again, container, false)
        // The id being looked up is reported if its view is missing
        var id = R.id.guideline4
        (ViewBindings.findChildViewById<View>(view, R.id.guideline4) as Guideline?)?.let {
            id = R.id.noButton
            (ViewBindings.findChildViewById<View>(view, R.id.noButton) as MaterialButton?)?.let { noButton ->
                id = R.id.rationaleText
                (ViewBindings.findChildViewById<View>(view, R.id.rationaleText) as TextView?)?.let { rationaleText ->
                    id = R.id.rationaleTitle
                    (ViewBindings.findChildViewById<View>(view, R.id.rationaleTitle) as TextView?)?.let { rationaleTitle ->
                        id = R.id.settingsButton
                        (ViewBindings.findChildViewById<View>(view, R.id.settingsButton) as MaterialButton?)?.let { settingsButton ->
                            val layout = view as ConstraintLayout
                            // layout comes from casting the root view, so a layout whose root is
                            // not a ConstraintLayout throws ClassCastException here.
                            binding = AddToWhatsAppBinding(layout, noButton, rationaleText, rationaleTitle, settingsButton)
                            // Returning from inside the let chain skips the throw below, so the
                            // throw is reached only when a lookup returned null.
                            return layout
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so a missing rationaleText, for example, is reported
        // by the resource name of R.id.rationaleText.
        val message = "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        throw NullPointerException(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val win: Window? = this.dialog?.window
        win?.statusBarColor = Color.TRANSPARENT
        // The text swap happens only for this exact tag; any other tag keeps the layout's own
        // strings.
        if (this.tag == "notification_tag") {
            (binding!!.rationaleTitle as TextView).setText(R.string.alert_pre_permission_title)
            binding!!.rationaleText.setText(R.string.alert_pre_permission_desc2)
        }
        (binding!!.settingsButton as MaterialButton).setOnClickListener {
            // Opens the app's system settings page
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI with this app's package name selects which app's details page the
            // settings screen opens.
            intent.data = Uri.fromParts("package", requireContext().packageName, null)
            startActivity(intent)
            // The sheet is dismissed right after starting the settings screen, so it is no longer
            // shown when the user comes back.
            dismiss()
        }
        (binding!!.noButton as MaterialButton).setOnClickListener { dismiss() }
    }

    companion object {

        const val ZERO_VALUE: Int = 0
    }
}
