package datastore.core

import java.io.File

/**
 * Produces the store's file and registers its path as active.
 */
internal class ActiveFileRegistrar<T>(
    private val store: SingleProcessDataStore<T>
) : () -> File {

    override fun invoke(): File {
        // only one active DataStore may use a given file.
        val file = store.produceFile()

        // The lock makes the add atomic across stores. A path already in activeFiles makes check
        // throw IllegalStateException.
        synchronized(SingleProcessDataStore.lock) {
            check(SingleProcessDataStore.activeFiles.add(file.absolutePath)) {
                "There are multiple DataStores active for the same file: $file. You should " +
                    "either maintain your DataStore as a singleton or confirm that there is no " +
                    "two DataStore's active on the same file (by confirming that the scope is " +
                    "cancelled)."
            }
        }

        return file
    }
}
