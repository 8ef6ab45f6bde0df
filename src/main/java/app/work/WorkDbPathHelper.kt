package app.work

import androidx.work.Logger

object WorkDbPathHelper {
    private val TAG =
        Logger.tagWithPrefix(
            "WrkDbPathHelper",
        )
    /**
     * Suffixes of the known database side-car files.
     */
    val SIDECAR_SUFFIXES =
        arrayOf(
            "-journal",
            "-shm",
            "-wal",
        )
}
