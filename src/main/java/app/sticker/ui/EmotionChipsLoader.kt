/*
 * Collects the emotions view model's state flow and rebuilds the fragment's chip group each time a
 * Loaded state arrives. load suspends for as long as the flow keeps being collected. A private
 * collector handles each emission: it clears the chips and adds one checkable chip per emotion
 * with a positive show order. It then runs the emotions help tour on the main dispatcher. Idle and
 * other states leave the chips as they are.
 */
package app.sticker.ui

import android.view.View
import app.viewmodel.SearchEmotionsViewModel
import com.google.android.material.chip.Chip
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.SearchByEmotionsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Loads and displays emotion chips.
 */
class EmotionChipsLoader(private val fragment: SearchByEmotionsFragment) {

    suspend fun load() {
        val flow = (fragment.emotionsViewModel.value as SearchEmotionsViewModel).state
        flow.collect(EmotionChipsCollector(fragment))
    }

    private class EmotionChipsCollector(
        private val fragment: SearchByEmotionsFragment
    ) : FlowCollector<SearchEmotionsViewModel.State> {

        override suspend fun emit(value: SearchEmotionsViewModel.State) {
            when (value) {
                SearchEmotionsViewModel.State.Idle -> {

                }

                is SearchEmotionsViewModel.State.Loaded -> {
                    fragment.getBinding()!!.chipGroup.removeAllViews()
                    // Sorting happens before filtering, and emotions whose show order is zero or
                    // below get no chip.
                    val sortedEmotions = value.emotions.sortedWith(EmotionShowOrderComparator()).filter { it.showOrder > 0 }
                    for (emotion in sortedEmotions) {
                        val chip = fragment.layoutInflater.inflate(R.layout.chips, fragment.getBinding()!!.chipGroup, false) as Chip
                        // The title is padded with three spaces on each side.
                        chip.text = "   ${emotion.title}   "
                        chip.isCheckable = true
                        chip.isFocusable = true
                        val emotionId = emotion.id
                        chip.tag = emotionId
                        // Each chip gets a freshly generated view id, and the emotion id is kept
                        // in the tag for reading back later.
                        chip.id = View.generateViewId()
                        fragment.getBinding()!!.chipGroup.addView(chip)
                    }
                    withContext(Dispatchers.Main) {
                        EmotionsHelpTour(fragment).execute()
                    }
                }

                else -> {

                }
            }
        }
    }
}
