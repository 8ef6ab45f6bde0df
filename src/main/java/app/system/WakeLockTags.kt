/*
 * Global weak map tagging wake locks; an entry disappears once its lock is no longer strongly
 * reachable.
 */
package app.system

import android.os.PowerManager
import java.util.WeakHashMap

internal object WakeLockTags {

  @JvmField
  val wakeLockTags: WeakHashMap<PowerManager.WakeLock, String> = WeakHashMap()
}
