/*
 * Converts the JSON response of the notification sync mutation to and from its Kotlin data
 * classes. Data reads or writes the top-level "syncNotifications" field and passes its value to
 * SyncNotifications, which reads or writes one Boolean "status". Each fromJson matches keys
 * against its one-entry RESPONSE_NAMES with selectName and leaves its loop on the first result
 * other than 0. Both fields are required, so a missing one makes !! throw NullPointerException
 * when the result is built.
 */
package com.dranovan.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dranovan.android.graphql.SyncNotificationsMutation

public object SyncNotificationsMutation_ResponseAdapter {
  public object Data : Adapter<SyncNotificationsMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("syncNotifications")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncNotificationsMutation.Data {
      var syncNotifications: SyncNotificationsMutation.SyncNotifications? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter read the whole braced object that is the value of
          // "syncNotifications", not just its fields.
          0 -> syncNotifications = SyncNotifications.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SyncNotificationsMutation.Data(
        syncNotifications = syncNotifications!!
      )
    }

    /**
     * Writes the nested object through the same adapter that fromJson uses, so a written Data
     * reads back as an equal structure.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncNotificationsMutation.Data,
    ) {
      // No braces are written here, so the caller must already have begun an object.
      writer.name("syncNotifications")
      SyncNotifications.obj().toJson(writer, customScalarAdapters, value.syncNotifications)
    }
  }

  public object SyncNotifications : Adapter<SyncNotificationsMutation.SyncNotifications> {
    public val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncNotificationsMutation.SyncNotifications {
      var status: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> status = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"status": true} the loop sets status to true on index 0, and the next selectName
      // result ends the loop, giving SyncNotifications(status = true).
      return SyncNotificationsMutation.SyncNotifications(
        status = status!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncNotificationsMutation.SyncNotifications,
    ) {
      writer.name("status")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
