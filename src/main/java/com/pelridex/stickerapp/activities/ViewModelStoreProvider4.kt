/*
 * Hands back the activity's ViewModelStore each time it is called, reading it lazily rather than
 * at construction.
 */
package com.pelridex.stickerapp.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider4(private val ComponentActivity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ComponentActivity.viewModelStore
}
