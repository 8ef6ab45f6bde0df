/*
 * Returns the result of the activity's readDecs called with 0.
 */
package app.coroutines

import com.pelridex.stickerapp.activities.HomeActivity

suspend fun readDecs(activity: HomeActivity): Any {
    return activity.readDecs(0)
}
