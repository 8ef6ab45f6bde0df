/*
 * A single adapter holds one untyped delegate and implements several unrelated interfaces. Each
 * method casts delegate to the one type it needs, so a method works only on an instance built with
 * a matching delegate and throws ClassCastException otherwise. The secondary constructors choose
 * the delegate and a numeric type code, which only logEvent reads.
 */
package app.system

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.work.impl.WorkDatabase
import com.facebook.imagepipeline.producers.h1_2
import com.facebook.imagepipeline.producers.j1_2
import com.facebook.imagepipeline.producers.k1_2
import com.google.android.gms.internal.ads.zzgdt
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import s9.d9_2
import s9.g4_2
import s9.k6_2
import s9.l5_2

/** Wraps a single [delegate]; [type] tells which kind of object it holds. */
class SettingsCache(@JvmField val delegate: Any?, @JvmField var type: Int) :
  k1_2, b8.b_2, zzgdt, zg.a_2 {

  constructor(workDatabase: WorkDatabase) : this(workDatabase, 0)

  /**
   * Builds a wk.j_2 from vk.d_2.i and the unit, then chains to the pool constructor, so type ends
   * up 9.
   */
  constructor(timeUnit: TimeUnit) : this(wk.j_2(vk.d_2.i, timeUnit))

  constructor(measurement: l5_2) : this(measurement, 4)

  constructor(pool: wk.j_2) : this(pool, 9)

  constructor(fileStore: pc.e_2) : this(File(fileStore.b, "com.crashlytics.settings.json"), 7)

  constructor() : this(TimeUnit.MINUTES)

  override fun a(runnable: j1_2.a) {
    (delegate as Executor).execute(runnable)
  }

  override fun b(item: h1_2) {}

  /**
   * Returns null when the file is missing, unreadable or not valid JSON; only the failure case
   * logs an error.
   */
  fun readCachedSettings(): JSONObject? {
    var fis: FileInputStream? = null
    try {
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
      }

      var cachedSettings: JSONObject? = null
      try {
        val cacheFile = delegate as File
        if (!cacheFile.exists()) {
          if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
          }
        } else {
          // Assigned to the outer fis so the finally block still sees it if reading or parsing
          // throws.
          fis = FileInputStream(cacheFile)
          val contents = kc.g_2.j(fis!!)
          cachedSettings = JSONObject(contents)
        }
      } catch (e: Exception) {
        Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
      }
      return cachedSettings
    } finally {
      // Runs on every exit path, including when fis is still null because the file did not exist.
      kc.g_2.b(fis, "Error while closing settings cache file.")
    }
  }

  /**
   * Only type 5 takes the k6_2 branch; every other code, such as 0, 4, 7 or 9, goes to the d9_2
   * branch.
   */
  fun logEvent(appId: String?, name: String?, params: Bundle?) {
    when (type) {
      5 -> {
        val eventLogger = delegate as k6_2
        // On the type 5 path a non-empty appId throws, so callers must pass null or an empty id.
        if (!TextUtils.isEmpty(appId)) {
          throw IllegalStateException("Unexpected call on client side")
        }
        eventLogger.C("auto", name, params, true, true, System.currentTimeMillis())
      }
      else -> {
        val service = delegate as d9_2
        // With no appId the event is never forwarded; it is only logged, and it is dropped without
        // a log when service.r is null.
        if (TextUtils.isEmpty(appId)) {
          val measurement = service.r
          if (measurement != null) {
            val logger: g4_2 = measurement.o
            l5_2.d(logger)
            logger.f.d("AppId not known when logging event", name)
          }
        } else {
          service.zzl().t(x7.f_2(this, appId, name, params))
        }
      }
    }
  }

  /** True when the measurement has no `b` value set and its logger accepts level 3. */
  fun shouldLogDebug(): Boolean {
    val measurement = delegate as l5_2
    if (TextUtils.isEmpty(measurement.b)) {
      val logger: g4_2 = measurement.o
      l5_2.d(logger)
      if (logger.s(3)) {
        return true
      }
    }
    return false
  }

  /**
   * Returns the same b value that was passed to g.c_2.c.
   */
  override fun get(): Any? {
    val value = (delegate as ae.a_2).b
    g.c_2.c(value)
    return value
  }

  override fun zza(): pb.c_2 {
    val adLoader = delegate as m8.c_2
    return adLoader.Y(adLoader.b, null, "BANNER", null, null).zzc()
  }
}
