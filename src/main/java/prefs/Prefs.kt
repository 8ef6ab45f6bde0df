package prefs

import android.content.Context
import app.stickers.PrefUtils

/** AppPrefs is another name the code gives PrefUtils. */
typealias AppPrefs = PrefUtils

/** An int of the default SharedPreferences (the ones PrefUtils writes). */
fun Context.getIntPreference(key: String, default: Int): Int? = PrefUtils.getInt(this, key, default)
