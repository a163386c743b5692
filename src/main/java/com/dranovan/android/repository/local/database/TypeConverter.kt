package com.dranovan.android.repository.local.database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room uses these to store a Map<String, String> column as JSON text.
 */
object TypeConverter {
    /**
     * The empty string stored for a null map gives an empty map.
     */
    @androidx.room.TypeConverter
    fun stringToMap(value: String): Map<String, String> =
        Gson().fromJson(value, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()

    /**
     * A null map is stored as an empty string.
     */
    @androidx.room.TypeConverter
    fun mapToString(value: Map<String, String>?): String =
        if (value == null) "" else Gson().toJson(value)
}
