/*
 * Routes a family of unrelated callbacks through one class: each interface method casts the
 * captured bs to the type that callback expects and hands the work on, so a d0 only works when bs
 * matches the interface it is registered under. The two overloads that serve more than one case,
 * apply and then(Task), branch on kind_1, and every other method ignores it. Both fields are fixed
 * at construction, and no call order is needed between the methods.
 */
package com.applovin.exoplayer2.callback

import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.activity.o_2
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.exoplayer2.l.p_2
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.d_2
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.CropAdjustFragment
import com.pelridex.stickerapp.frg.PickerActionFragment
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.wrk.DownloadStickersCollectionWorker
import editor.EditorTabClickListener
import editor.EditorTabs
import gd.o0_2
import i7.g_2
import ld.i_2
import listeners.ViewReadyListener
import qe.x_2
import qe.y_2
import java.util.concurrent.CountDownLatch

/**
 * Shared callback object; [kind_1] selects which behaviour applies to the captured [bs].
 */
class d0(@JvmField val bs: Any?, @JvmField val kind_1: Int) :
    p_2.a_2<b_2>,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    i_2<Any?, Any?>,
    g_2<Any?, Any?>,
    ViewReadyListener,
    ActivityResultCallback<Any?>,
    d_2.b_2,
    u.b_2.c_2<Any?> {

    /**
     * Wraps the completer and the worker in a PackDownloadCallback, starts a
     * PackDownloadContinuation holding that same callback through o_2.g, and returns the callback
     * as this method's result, so the caller and the started work share one callback object.
     */
    override fun a(completer: u.b_2.a_2<Any?>): Any {
        val worker = bs as DownloadStickersCollectionWorker
        val callback = DownloadStickersCollectionWorker.PackDownloadCallback(completer, worker)
        o_2.g(
            gk.e0_2.a(f5.a_2.g()),
            null,
            0,
            DownloadStickersCollectionWorker.PackDownloadContinuation(worker, callback, null),
            3
        )
        return callback
    }

    /**
     * When kind_1 is 4, a cursor row becomes a stored value; any other kind_1 serialises an x_2 to
     * a string with y_2.b.a, logs it under the EventGDTLogger tag and returns its bytes in the
     * charset ek.a_2.b.
     */
    override fun apply(o: Any?): Any? {
        when (kind_1) {
            4 -> {
                val store = bs as o0_2
                val cursor = o as Cursor
                // Column 0 must hold the blob and column 1 the integer, so the query feeding this
                // cursor has to project them in that order; the cursor is read at its current
                // position and is not moved here.
                val blob = cursor.getBlob(0)
                return store.g(cursor.getInt(1), blob)
            }
            else -> {
                val value = o as x_2
                val encoded = y_2.b.a(value)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                return encoded.toByteArray(ek.a_2.b)
            }
        }
    }

    override fun onViewReady() {
        val fragment = bs as CropAdjustFragment
        try {
            // Steps run in a fixed order: the mask rectangle first, then an optional initial mask
            // bitmap, brush mode, an optional initial path and finally the screenshot; an
            // exception stops the remaining steps and is only logged.
            val maskRect = RectF()
            val drawable = (fragment._binding!!.imgPhotoEditorSticker.hierarchy as c6.a_2).f
            val matrix = b6.h_2.d
            drawable.m(matrix)
            // The rectangle starts as the drawable's own bounds, and mapRect then carries it
            // through matrix, after drawable.m has been called with that matrix, giving the
            // rectangle passed to setMaskRect.
            maskRect.set(drawable.bounds)
            matrix.mapRect(maskRect)
            fragment._binding!!.adjustCroppingView.setMaskRect(maskRect)
            val maskUri = fragment.cropArgs().maskUri
            if (maskUri != null) {
                val stream = fragment.c0().contentResolver.openInputStream(maskUri)
                val maskBmp = BitmapFactory.decodeStream(stream)
                // The stream is closed once decoding has finished; with no mask URI this whole
                // block is skipped and no initial mask is set.
                stream!!.close()
                fragment._binding!!.adjustCroppingView.setInitMask(maskBmp)
            }
            fragment._binding!!.adjustCroppingView.setBrushDrawingMode(true)
            val path = fragment.cropArgs().customPath
            if (path != null) {
                fragment._binding!!.adjustCroppingView.setInitPath(path)
            }
            val viewModel = fragment.screenViewModelLazy.value
            // The screenshot is taken last, after the cropping view has its mask, brush mode and
            // path.
            viewModel.takeScreenshot(fragment._binding!!.imgPhotoEditorSticker, fragment.n())
        } catch (e: Exception) {
            // Failures while preparing the crop view are logged.
            Log.e("CropAdjustFragment", "Crop view setup failed", e)
        }
    }

    override fun onActivityResult(result: Any?) {
        val fragment = bs as PickerActionFragment
        // A null result stays a null list and is still handed, with the fragment, to
        // SelectFileResultCoroutine, which is launched through o_2.g with gk.r0_2.b.
        val list = result as List<*>?
        o_2.g(
            rb.b_2.B(fragment.z()),
            gk.r0_2.b,
            0,
            PickerActionFragment.SelectFileResultCoroutine(list, fragment, null),
            2
        )
    }

    override fun f(tab: TabLayout.f_2, position: Int) {
        val fragment = bs as EditorFragment
        val inflater = fragment.r()
        // With no pager adapter or no collection list, collection is null, so the packageID test
        // below is false and control takes the else branch, where the iconURL check skips loading
        // and only the pro icon is hidden.
        val collection = fragment.pagerAdapter?.collections?.get(position)
        val tabView = inflater.inflate(R.layout.tab_item, null) as ConstraintLayout
        // Every tab gets the app name as its text, whatever its position.
        tab.c(R.string.app_name)
        if (collection?.packageID.equals("0", ignoreCase = false)) {
            val button = inflater.inflate(R.layout.tab_item2, null) as MaterialButton
            button.setOnClickListener(EditorTabClickListener(fragment, position))
            button.setIconResource(R.drawable.people_emoji_001)
            // Each such button carries its position as its tag and in its click listener; addView
            // with index -1 appends it after the existing children of tabsContainer.
            button.tag = position
            fragment._binding!!.tabsContainer.addView(button, -1)
        } else {
            if (collection?.iconURL != null) {
                try {
                    // The icon URL is rootUrl followed by iconURL; submit starts the request
                    // without waiting, and only the LoadListener built for this position sees the
                    // result. An exception while building the request is swallowed, and the tab
                    // gets no icon.
                    Glide.with(fragment).asDrawable()
                        .addListener(EditorTabs.IconRequest.LoadListener(fragment, inflater, position))
                        .load(collection.rootUrl + collection.iconURL)
                        .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                        .error(android.R.drawable.stat_notify_error)
                        .submit()
                } catch (e: Exception) {
                    // Icon loading failures are ignored.
                }
            }
            // tabView is inflated with no parent and is not attached anywhere in this method; its
            // pro icon is set to INVISIBLE, which keeps its space in the layout.
            val proIcon = tabView.findViewById<View>(R.id.pro_icon) as View
            proIcon.visibility = View.INVISIBLE
        }
    }

    override fun invoke(listener: b_2) {
        // Casts bs to b_2.a_2 and passes it, together with the listener, to a_2.q.
        a_2.q(bs as b_2.a_2, listener)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind_1) {
            // When kind_1 is 2, this only releases one count of the latch, so a thread blocked in
            // await wakes once the count reaches zero; the task's result is ignored and null is
            // returned.
            2 -> {
                (bs as CountDownLatch).countDown()
                return null
            }
            else -> {
                // Any other kind_1 rebuilds an e_2 from the captured reference's a and b and wraps
                // it in a cd.q_2, together with the task result cast to ed.l0_2; task.result
                // throws if the task failed.
                val reference = bs as com.google.firebase.firestore.e_2
                val firestore = reference.b
                return cd.q_2(
                    com.google.firebase.firestore.e_2(reference.a, firestore),
                    task.result as ed.l0_2,
                    firestore
                )
            }
        }
    }

    override fun then(result: Any?): Task<Any?> {
        val appCheck = bs as zb.d_2
        val token = result as yb.a_2
        // Before the refresh time is computed, the token is handed to m1.c_2 on the executor
        // appCheck.h and stored in appCheck.k.
        appCheck.h.execute(m1.c_2(8, appCheck, token))
        appCheck.k = token
        val refresher = appCheck.e
        // A token that is not already a zb.a_2 is rebuilt through zb.a_2.c from token.b(), so the
        // refresh arithmetic below can read its b and c fields.
        val defaultToken = if (token is zb.a_2) token else zb.a_2.c(token.b())
        // Next refresh: halfway through the token lifetime plus five minutes, at most one minute before expiry.
        refresher.c = defaultToken.b + (defaultToken.c * 0.5).toLong() + 300000L
        val expiresAt = defaultToken.b + defaultToken.c
        // Example: with b at 1,000,000 and c at 3,600,000, the refresh is 1,000,000 + 1,800,000 +
        // 300,000 = 3,100,000, below the expiry of 4,600,000; with c at 400,000 it would be
        // 1,500,000, past the expiry of 1,400,000, so it becomes 1,340,000.
        if (refresher.c > expiresAt) {
            refresher.c = expiresAt - 60000L
        }
        // Listeners in c are called with no argument before the listeners in b receive the wrapped
        // token result; the returned task is already complete with the raw token.
        for (listener in appCheck.c) {
            listener.a()
        }
        val tokenResult = zb.b_2.c(token)
        for (listener in appCheck.b) {
            listener.a(tokenResult)
        }
        return Tasks.forResult<Any?>(token)
    }
}
