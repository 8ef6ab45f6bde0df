/*
 * Returns the activity's default ViewModel factory each time it is invoked, deferring the lookup
 * until invoke rather than construction.
 */
package com.pelridex.stickerapp.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider1(private val ComponentActivity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = ComponentActivity.defaultViewModelProviderFactory
}
