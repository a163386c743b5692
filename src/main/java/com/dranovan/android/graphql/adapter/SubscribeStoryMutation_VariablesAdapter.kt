/*
 * Writes a SubscribeStoryMutation's three variables, deviceId, storyId and unsubscribe, as named
 * JSON fields, each through the Apollo adapter for its scalar type. The object only ever
 * serialises, so any call to fromJson fails.
 */
package com.dranovan.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dranovan.android.graphql.SubscribeStoryMutation

/**
 * Serialises the mutation's variables only; reading them back is unsupported, which fromJson
 * enforces by throwing.
 */
public object SubscribeStoryMutation_VariablesAdapter : Adapter<SubscribeStoryMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeStoryMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscribeStoryMutation,
  ) {
    // These names must match the variables of OPERATION_DOCUMENT.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

    writer.name("storyId")
    // storyId goes out as a JSON number through IntAdapter, so the value must fit an Int.
    IntAdapter.toJson(writer, customScalarAdapters, value.storyId)

    writer.name("unsubscribe")
    // Each writer.name call must be followed by exactly one value, which is why every name here is
    // paired with one adapter call; unsubscribe is written as a JSON boolean.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.unsubscribe)
  }
}
