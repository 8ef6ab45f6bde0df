package com.pelridex.stickerapp.frg

import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.Fragment

/** True when the system reports that the device is low on memory. */
fun Fragment.lowOnRam(): Boolean {
    val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo.lowMemory
}
