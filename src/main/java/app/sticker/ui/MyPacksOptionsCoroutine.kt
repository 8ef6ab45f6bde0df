/*
 * Suspends for half a second without blocking the thread, then calls
 * MyPacksFragment.loadPackDetails with this fragment.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.MyPacksFragment
import kotlinx.coroutines.delay

suspend fun MyPacksFragment.MyPacksOptionsCoroutine() {

    delay(500)

    MyPacksFragment.loadPackDetails(this@MyPacksOptionsCoroutine)


}
