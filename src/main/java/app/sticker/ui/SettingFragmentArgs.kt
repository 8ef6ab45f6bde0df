/*
 * Carries two boolean navigation arguments, invite and rate, to and from a Bundle. Keys missing
 * from the Bundle fall back to false, the same values the constructor uses as defaults.
 */
package app.sticker.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingFragmentArgs(
  val invite: Boolean = false,
  val rate: Boolean = false
  ): NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("invite", this.invite)
    result.putBoolean("rate", this.rate)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingFragmentArgs {
      // The class loader is set on the Bundle before any value is read from it.
      bundle.setClassLoader(SettingFragmentArgs::class.java.classLoader)
      val `__invite` : Boolean
      if (bundle.containsKey("invite")) {
        `__invite` = bundle.getBoolean("invite")
      } else {
        `__invite` = false
      }
      val `__rate` : Boolean
      if (bundle.containsKey("rate")) {
        `__rate` = bundle.getBoolean("rate")
      } else {
        `__rate` = false
      }
      return SettingFragmentArgs(`__invite`, `__rate`)
    }
  }
}
