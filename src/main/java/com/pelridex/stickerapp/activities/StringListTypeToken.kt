/*
 * Carries the generic type List<String?>? for Gson deserialization.
 */
package com.pelridex.stickerapp.activities

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String?>?>()
