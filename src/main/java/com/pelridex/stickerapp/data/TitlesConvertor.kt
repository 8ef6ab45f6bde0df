/*
 * Converts between a list of JSONObject and a JSON string with one shared Gson instance; a null
 * string reads back as an empty list.
 */
package com.pelridex.stickerapp.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

object TitlesConvertor {

    var gson = Gson()

    fun StringListToString(someObjects: List<JSONObject>): String {
        return gson.toJson(someObjects)
    }

    fun stringToStringList(data: String?): List<JSONObject> {
        if (data == null) {
            return emptyList()
        }

        // The TypeToken keeps the generic element type, which erasure would otherwise lose.
        val listType = object : TypeToken<List<JSONObject>>() {}.type
        return gson.fromJson(data, listType)
    }

}
