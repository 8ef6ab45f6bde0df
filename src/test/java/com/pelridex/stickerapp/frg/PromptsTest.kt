/*
 * Checks the categories screen's prompt sequence, driven by the stored dialog step that each visit
 * to catsFragment moves on by one. The test sets the step, navigates, and then polls until the
 * next step value is stored before asserting. The wait on VERSION_CODE has to come first, because
 * start-up work clears older prefs and would wipe a step set earlier. The notification permission
 * is denied beforehand, so the first visit has a request to make.
 */
package com.pelridex.stickerapp.frg

import android.Manifest
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppDriver.idleUntil
import testing.AppDriver.nav
import testing.AppDriver.startHome

/** The categories screen's prompts, one step a visit (CatsViewCreatedJob). */
@RunWith(RobolectricTestRunner::class)
class PromptsTest {
    @Test
    fun firstVisitAsksForNotificationsAndTwoPacksAddedBringTheRatingDialog() {
        val home = startHome()
        // the start-up tasks clear older versions' prefs: the steps are set after them
        idleUntil { PrefUtils.getInt(home, "VERSION_CODE", 0) == 58 }
        shadowOf(home.application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PrefUtils.setDialogStep(home, 1)
        nav(home).navigate(R.id.catsFragment)
        idleUntil { PrefUtils.getDialogStep(home) == 2 }
        // single() fails unless the last permission request named exactly one permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).lastRequestedPermission?.requestedPermissions?.single())
        // With two packs added, the second visit moves the step from 2 to 3 and shows the rating
        // dialog, which is found by its rate_submit view.
        PrefUtils.putInt(home, "PACK_ADDED", 2)
        nav(home).navigate(R.id.catsFragment)
        idleUntil { PrefUtils.getDialogStep(home) == 3 }
        assertEquals(3, PrefUtils.getDialogStep(home))
        assertNotNull(ShadowDialog.getLatestDialog()?.findViewById(R.id.rate_submit))
    }
}
