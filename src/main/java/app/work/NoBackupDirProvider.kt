package app.work

import android.content.Context

import java.io.File

object NoBackupDirProvider {
    /**
     * Returns the no backup directory of the given context.
     *
     * @param context The application [android.content.Context]
     * @return The no backup directory
     */
    fun getNoBackupDir(context: Context): File {
        // Android excludes files in this directory from automatic backup.
        return context.noBackupFilesDir
    }
}
