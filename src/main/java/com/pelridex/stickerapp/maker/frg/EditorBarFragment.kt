/*
 * Shows a bar of four editor buttons (photo, draw, emoji, text) with an options menu. K inflates
 * the bar layout and creates the binding only when all four buttons and a guideline are present. X
 * marks every button selected, animates each one to zero vertical translation after a shared
 * delay, and attaches click listeners. M clears the binding afterwards, so X's binding!! depends
 * on running after K and before M.
 */
package com.pelridex.stickerapp.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.p_2
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickersAdapter
import app.editor.EditorBarClickListener
import editor.EditorBarFragmentArgs
import layoutbinding.EditorBarFragmentBinding
import app.sticker.ui.NoOpClickListener
import util.ViewLookup

class EditorBarFragment : p_2() {


    private var binding: EditorBarFragmentBinding? = null


    private var stickerAdapter = StickersAdapter(this)
    private val args by navArgs<EditorBarFragmentArgs>()



    /**
     * This inflates pack_details_menu into the Menu it receives.
     */
    override fun J(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)
    }


    override fun I(savedInstanceState: Bundle?) {
        super.I(savedInstanceState)

        h0()
    }


    override fun K(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_editor_bar, container, false)
        // missingId follows the current lookup, so the exception names the first missing view, in
        // the order photo, draw, emoji, text, then guideline.
        var missingId = R.id.add_photo_btn
        val addPhotoBtn = ViewLookup.findChildViewById<MaterialButton>(R.id.add_photo_btn, view)
        if (addPhotoBtn != null) {
            missingId = R.id.ed_btn_draw
            val edBtnDraw = ViewLookup.findChildViewById<MaterialButton>(R.id.ed_btn_draw, view)
            if (edBtnDraw != null) {
                missingId = R.id.ed_btn_emoji
                val edBtnEmoji = ViewLookup.findChildViewById<MaterialButton>(R.id.ed_btn_emoji, view)
                if (edBtnEmoji != null) {
                    missingId = R.id.ed_btn_text
                    val edBtnText = ViewLookup.findChildViewById<MaterialButton>(R.id.ed_btn_text, view)
                    if (edBtnText != null) {
                        missingId = R.id.guideline_500
                        // The guideline is only checked for presence and is not stored in the
                        // binding.
                        if (ViewLookup.findChildViewById<Guideline>(R.id.guideline_500, view) != null) {
                            val root = view as ConstraintLayout
                            binding = EditorBarFragmentBinding(root, addPhotoBtn, edBtnDraw, edBtnEmoji, edBtnText)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun M() {
        super.M()
        // After this, any binding!! access throws until K runs again.
        binding = null
    }

    /**
     * The empty body means the MenuItem it receives causes no action here.
     */
    override fun Q(item: MenuItem) {
    }

    override fun X(view: View) {


          binding!!.apply {

              // All four buttons are put into the selected state before they move.
              edBtnText.isSelected = true
              addPhotoBtn.isSelected = true
              edBtnEmoji.isSelected = true
              edBtnDraw.isSelected = true

              // Each button animates translationY from its current value to 0 with an
              // anticipate-overshoot curve, which pulls back, passes the target and settles. All
              // start after 600 ms, but durations differ (emoji 400, photo 500, text 600, draw
              // 650), so emoji finishes at 1000 ms and draw last at 1250 ms.
              edBtnText.animate()
                  .translationY(0F)
                  .setDuration(600)
                  .setStartDelay(600)
                  .setInterpolator(AnticipateOvershootInterpolator())
                  .start()
              addPhotoBtn.animate()
                  .translationY(0F)
                  .setDuration(500)
                  .setStartDelay(600)
                  .setInterpolator(AnticipateOvershootInterpolator())
                  .start()

              edBtnEmoji.animate()
                  .translationY(0F)
                  .setDuration(400)
                  .setStartDelay(600)
                  .setInterpolator(AnticipateOvershootInterpolator())
                  .start()
              edBtnDraw.animate()
                  .translationY(0F)
                  .setDuration(650)
                  .setStartDelay(600)
                  .setInterpolator(AnticipateOvershootInterpolator())
                  .start()


              // button click listener
              edBtnDraw.setOnClickListener(EditorBarClickListener())
              // Only draw and text get listeners here; the photo and emoji buttons are given none
              // in this code.
              edBtnText.setOnClickListener(NoOpClickListener(2))

          }


    }

}
