/*
 * Shows a single-choice language dialog whose current selection is kept in a shared IntRef. The
 * chosen locale is applied only when the select button is pressed.
 */
package app.coroutines

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.activities.HomeActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

fun showLanguageDialog(activity: HomeActivity, selectedRef: Ref.IntRef) {
    val builder = MaterialAlertDialogBuilder(activity, 0)
    builder.setTitle(activity.getText(R.string.languages))
    // Tapping an item only updates the holder, so closing the dialog without pressing select keeps
    // the old language.
    builder.setSingleChoiceItems(activity.getResources().getTextArray(R.array.langs), selectedRef.element) { dialog, which ->
        selectedRef.element = which
    }
    builder.setPositiveButton(R.string.action_select) { dialog, which ->
        HomeActivity.stepOffset = selectedRef.element
        val row = activity.getResources().getStringArray(R.array.langs_values)
        // R.array.langs_values must line up index by index with R.array.langs, because the chosen
        // index picks the language code.
        activity.setLocale(Locale(row[HomeActivity.stepOffset]))
        dialog.dismiss()
    }
    builder.create().show()
}
