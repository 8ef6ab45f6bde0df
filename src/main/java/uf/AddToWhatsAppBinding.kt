/*
 * Holds the root ConstraintLayout and the two MaterialButtons and two TextViews handed in by the
 * caller; getRoot returns that root, and nothing here inflates the layout or checks the views.
 */
package uf

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding for res/layout/fragment_dont_ask_again.xml; DontAskAgainSheet looks the views up. */
class AddToWhatsAppBinding(
    private val rootView: ConstraintLayout,
    val noButton: MaterialButton,
    val rationaleText: TextView,
    val rationaleTitle: TextView,
    val settingsButton: MaterialButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
