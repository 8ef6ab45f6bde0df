/*
 * Room type converters. Because of @ProvidedTypeConverter, the database builder has to be handed
 * an instance instead of Room creating one. Dates are stored as epoch milliseconds and string
 * lists as JSON text through Gson. fromString has no @TypeConverter, so Room never calls it.
 */
package com.pelridex.stickerapp.data

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

@ProvidedTypeConverter
class DataConvertor {


    var gson: Gson = Gson()

    @TypeConverter
    fun dateToTimestamp(date: java.util.Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): java.util.Date? {
        return if (value == null) null else java.util.Date(value)
    }

    @TypeConverter
    fun stringListToString(someObjects: List<String>): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    fun stringToStringList(data: String?): List<String> {
        // A null column reads back as an empty list rather than null.
        if (data == null) {
            return emptyList()
        }

        // The TypeToken carries the generic list type, so that Gson can read the JSON array back
        // as a list of strings.
        val listType: Type = object : TypeToken<List<String?>?>() {
        }.type

        return gson.fromJson(data, listType)
    }

    fun fromString(value: String?): java.util.Date? {
        val date: java.util.Date?
       if(value != null){
           // The format uses the device's default locale, so month abbreviations parse only in
           // that locale's language. Text that fails to parse yields null instead of throwing.
           val format: DateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ss")
           date = try {
               format.parse(value)
           } catch (e: ParseException) {
               null
           }
       }else{
           date = null
       }

        return date
    }
}
