/*
 * Turns a Firestore query result into TextSticker objects for the text-stickers screen. On success
 * with at least one document, it copies each document's fields into a new TextSticker and appends
 * it to the shared list. It then puts a placeholder with ID "0" first, submits the list to the
 * adapter, and swaps the progress bar for the list. On failure it hides both and shows the retry
 * panel, and all view updates are skipped when the binding is null.
 */
package app.sticker.ui

import android.view.View
import com.google.firebase.firestore.QuerySnapshot
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.frg.TextStickersFragment
import styles.ShadowStyle

class TextStickerLoadListener(
    val textStickers: ArrayList<TextSticker>,
    fragment: TextStickersFragment
) : OnCompleteListener<QuerySnapshot> {
    val fragment: TextStickersFragment
    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            //the task  to fetch documents was successful
            if (task.result != null && (task.result as QuerySnapshot).size() > 0) {
                for (document in task.result as QuerySnapshot) {
                    // A field of the wrong type throws a ClassCastException, which is caught
                    // below, so that document is dropped while the rest still load.
                    try {
                        val tps = TextSticker()
                        tps.iD = document.id
                        tps.imageUri = document.data["imageUri"] as String?
                        tps.demoUri = document.data["demoUri"] as String?
                        tps.textList = document.data["textList"] as List<String>?
                        tps.createDate = document.getDate("createDate")
                        tps.fontName = document.data["fontName"] as String?
                        tps.fontColors = document.data["fontColors"] as List<String>?
                        tps.fontSize = document.data["fontSize"] as Long?
                        tps.fontColorType = document.data["fontColorType"] as Long?
                        tps.bgColor = document.data["bgColor"] as String?
                        tps.borderColor = document.data["borderColor"] as String?
                        tps.borderSize = document.data["borderSize"] as Long?
                        if (document.contains("textType")) {
                            // Firestore returns whole numbers as Long; 1 to 8 map to styles in
                            // order (for example, 3 gives TEXT_3D), any other number gives CANCEL,
                            // and a missing field leaves textType untouched.
                            when (document.data["textType"] as Long) {
                                1L -> tps.textType = ShadowStyle.PLAIN
                                2L -> tps.textType = ShadowStyle.OUTLINE
                                3L -> tps.textType = ShadowStyle.TEXT_3D
                                4L -> tps.textType = ShadowStyle.CUSTOM
                                5L -> tps.textType = ShadowStyle.STYLE_1
                                6L -> tps.textType = ShadowStyle.STYLE_2
                                7L -> tps.textType = ShadowStyle.STYLE_3
                                8L -> tps.textType = ShadowStyle.STYLE_4
                                else -> tps.textType = ShadowStyle.CANCEL
                            }
                        }
                        tps.shadowX = document.data["shadowX"] as Long?
                        tps.shadowY = document.data["shadowY"] as Long?
                        tps.shadowColor = document.data["shadowColor"] as String?
                        if (document.data.containsKey("isLocked")) tps.isLocked = (
                            document.data[
                                "isLocked"
                            ] as Boolean
                        )
                        textStickers.add(tps)
                    } catch (e: Exception) {
                    }
                }
                // The placeholder is inserted after the loop so that it sits at index 0 however
                // many documents loaded. The list is appended to and not cleared, so another
                // callback on the same list would add items and a second placeholder.
                val emptySticker = TextSticker()
                emptySticker.iD = "0"
                textStickers.add(0, emptySticker)
                if (fragment.binding != null) {
                    fragment.adapter.submitList(textStickers)
                    fragment.binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
                    fragment.binding!!.packDetailsRecyclerview.visibility = View.VISIBLE
                }
            }
        } else {
            //the task was unsuccessful
            if (fragment.binding != null) {
                fragment.binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
                fragment.binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
                fragment.binding!!.tryAgainPanel.visibility = View.VISIBLE
            }
        }
    }

    init {
        this.fragment = fragment
    }
}
