/*
 * Serializes the variables of the notification sync mutation to JSON. It only writes: fromJson
 * always throws IllegalStateException. toJson emits five name/value pairs in a fixed order, three
 * strings and then two integer lists.
 */
package com.dranovan.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.dranovan.android.graphql.SyncNotificationsMutation

public object SyncNotificationsMutation_VariablesAdapter : Adapter<SyncNotificationsMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncNotificationsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SyncNotificationsMutation,
  ) {
    // Only pairs are written, with no braces, so the caller must already have opened the variables
    // object.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

    writer.name("deviceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceType)

    writer.name("application")
    StringAdapter.toJson(writer, customScalarAdapters, value.application)

    writer.name("typeIds")
    // list() wraps IntAdapter so the value becomes a JSON array with one number per element, e.g.
    // [1, 4] for listOf(1, 4).
    IntAdapter.list().toJson(writer, customScalarAdapters, value.typeIds)

    writer.name("categoryIds")
    IntAdapter.list().toJson(writer, customScalarAdapters, value.categoryIds)
  }
}
