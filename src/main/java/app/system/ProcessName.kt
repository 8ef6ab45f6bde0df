/*
 * Singleton exposing the platform's static Application.getProcessName() as a plain helper.
 */
package app.system

import android.app.Application

internal object ProcessName {

  fun getProcessName(): String = Application.getProcessName()
}
