/*
 * Describes one GraphQL mutation that asks the server to subscribe a device to a story, or to
 * unsubscribe it, and returns a boolean status. The three constructor properties are the
 * operation's variables. The Apollo client reads the operation id, the document text and the name
 * from the companion constants. It writes the variables through the variables adapter and turns
 * the reply into Data through the response adapter.
 */
package com.dranovan.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dranovan.android.graphql.adapter.SubscribeStoryMutation_ResponseAdapter
import com.dranovan.android.graphql.adapter.SubscribeStoryMutation_VariablesAdapter
import com.dranovan.android.graphql.selections.SubscribeStoryMutationSelections
import java.io.IOException

data class SubscribeStoryMutation(
  val deviceId: String,
  val storyId: Int,
  val unsubscribe: Boolean,
) : Mutation<SubscribeStoryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // The variables adapter writes the three properties, and their names must match $deviceId,
    // $storyId and $unsubscribe in OPERATION_DOCUMENT.
    SubscribeStoryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SubscribeStoryMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Mutation type, with its selections
   * taken from SubscribeStoryMutationSelections.__root.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.dranovan.android.graphql.type.Mutation.type,
    )
      .selections(SubscribeStoryMutationSelections.__root)
      .build()

  data class Data(
    val subscribeStory: SubscribeStory,
  ) : Mutation.Data

  data class SubscribeStory(
    val status: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "08ec69050a1a1f30e998427ab048dc329bd27d8e2450e600dd66fb535c83b649"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation SubscribeStory(\$deviceId: String!, \$storyId: Int!, \$unsubscribe: Boolean!) { subscribeStory(deviceId: \$deviceId, storyId: \$storyId, unsubscribe: \$unsubscribe) { status } }"

    const val OPERATION_NAME: String = "SubscribeStory"
  }
}
