/*
 * Converts the JSON response of the story subscribe mutation to and from its Kotlin data classes.
 * Data reads or writes the top-level "subscribeStory" field and hands its value to SubscribeStory,
 * which handles the single Boolean "status". Reading loops over keys with selectName and stops at
 * the first result that is not 0. Both fields are required, so a response missing either one fails
 * when its object is built.
 */
package com.dranovan.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dranovan.android.graphql.SubscribeStoryMutation

public object SubscribeStoryMutation_ResponseAdapter {
  public object Data : Adapter<SubscribeStoryMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("subscribeStory")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeStoryMutation.Data {
      var subscribeStory: SubscribeStoryMutation.SubscribeStory? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter consume the braces of the "subscribeStory" value, so
          // SubscribeStory only has to deal with the fields inside it.
          0 -> subscribeStory = SubscribeStory.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "subscribeStory" was never matched, the variable is still null and !! throws
      // NullPointerException instead of returning a Data.
      return SubscribeStoryMutation.Data(
        subscribeStory = subscribeStory!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubscribeStoryMutation.Data,
    ) {
      // Only a name/value pair is written and no braces, so the writer must already be inside an
      // open object.
      writer.name("subscribeStory")
      SubscribeStory.obj().toJson(writer, customScalarAdapters, value.subscribeStory)
    }
  }

  public object SubscribeStory : Adapter<SubscribeStoryMutation.SubscribeStory> {
    public val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeStoryMutation.SubscribeStory {
      var status: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> status = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response whose object lacks "status" leaves the variable null, and !! throws here.
      return SubscribeStoryMutation.SubscribeStory(
        status = status!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubscribeStoryMutation.SubscribeStory,
    ) {
      writer.name("status")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
