/*
 * Immutable value holder for the Cat, App, Token and Next fields, with generated equality.
 */
package com.pelridex.stickerapp.data

data class GetPacksOfCatDataModel(val Cat: String, val App: String,val Token: String,val Next:Double)
