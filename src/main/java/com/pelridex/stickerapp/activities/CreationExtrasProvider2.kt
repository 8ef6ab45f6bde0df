/*
 * Hands back the activity's default ViewModel creation extras whenever invoked, looked up then
 * rather than at construction.
 */
package com.pelridex.stickerapp.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider2(private val ComponentActivity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras = ComponentActivity.defaultViewModelCreationExtras
}
