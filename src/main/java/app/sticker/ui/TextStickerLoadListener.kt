package app.sticker.ui

import android.view.View
import cd.QuerySnapshot
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.frg.TextStickersFragment
import zf.ShadowStyle

/**
 * Fills textStickers in place from the query result, then updates the fragment's views. Nothing
 * happens on an empty or null result.
 */
class TextStickerLoadListener(
    val textStickers: ArrayList<TextSticker>,
    fragment: TextStickersFragment
) : OnCompleteListener<QuerySnapshot> {
    val fragment: TextStickersFragment
    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            //the task  to fetch documents was successful
            if (task.result != null && (task.result as QuerySnapshot).b.b.size() > 0) {
                for (document in task.result as QuerySnapshot) {
                    // A failed cast, such as a field stored with another type, drops only this
                    // document. The rest still load.
                    try {
                        val tps = TextSticker()
                        tps.setID(document.b.a.m())
                        tps.setImageUri(document.data["imageUri"] as String?)
                        tps.setDemoUri(document.data["demoUri"] as String?)
                        tps.setTextList(document.data["textList"] as List<String?>?)
                        tps.setCreateDate(document.e("createDate"))
                        tps.setFontName(document.data["fontName"] as String?)
                        tps.setFontColors(document.data["fontColors"] as List<String?>?)
                        tps.setFontSize(document.data["fontSize"] as Long?)
                        tps.setFontColorType(document.data["fontColorType"] as Long?)
                        tps.setBgColor(document.data["bgColor"] as String?)
                        tps.setBorderColor(document.data["borderColor"] as String?)
                        tps.setBorderSize(document.data["borderSize"] as Long?)
                        // Without "textType" the sticker keeps its default. Codes outside 1..8 map
                        // to CANCEL. A null value fails the non-null cast, and the document is
                        // skipped.
                        if (document.contains("textType")) {
                            when (document.data["textType"] as Long) {
                                1L -> tps.setTextType(ShadowStyle.PLAIN)
                                2L -> tps.setTextType(ShadowStyle.OUTLINE)
                                3L -> tps.setTextType(ShadowStyle.TEXT_3D)
                                4L -> tps.setTextType(ShadowStyle.CUSTOM)
                                5L -> tps.setTextType(ShadowStyle.STYLE_1)
                                6L -> tps.setTextType(ShadowStyle.STYLE_2)
                                7L -> tps.setTextType(ShadowStyle.STYLE_3)
                                8L -> tps.setTextType(ShadowStyle.STYLE_4)
                                else -> tps.setTextType(ShadowStyle.CANCEL)
                            }
                        }
                        tps.setShadowX(document.data["shadowX"] as Long?)
                        tps.setShadowY(document.data["shadowY"] as Long?)
                        tps.setShadowColor(document.data["shadowColor"] as String?)
                        // A present but null "isLocked" fails the cast and drops the document.
                        if (document.data.containsKey("isLocked")) tps.setLocked(
                            document.data[
                                "isLocked"
                            ] as Boolean
                        )
                        textStickers.add(tps)
                    } catch (e: Exception) {
                    }
                }
                // The placeholder with ID "0" is inserted after the loop, so it always sits at
                // index 0 ahead of every loaded sticker.
                val emptySticker = TextSticker()
                emptySticker.setID("0")
                textStickers.add(0, emptySticker)
                // The result can arrive after the view is gone, so views are touched only while
                // binding is set.
                if (fragment.binding != null) {
                    fragment.adapter.submitList(textStickers)
                    fragment.binding!!.loadingView.visibility = View.INVISIBLE
                    fragment.binding!!.stickersList.visibility = View.VISIBLE
                }
            }
        } else {
            //the task was unsuccessful
            if (fragment.binding != null) {
                // On failure both the loading view and the list are hidden, leaving only the error
                // view.
                fragment.binding!!.loadingView.visibility = View.INVISIBLE
                fragment.binding!!.stickersList.visibility = View.INVISIBLE
                fragment.binding!!.errorView.visibility = View.VISIBLE
            }
        }
    }

    init {
        this.fragment = fragment
    }
}
