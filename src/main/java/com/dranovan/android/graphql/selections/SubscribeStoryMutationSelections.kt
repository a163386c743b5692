/*
 * Describes the story subscribe mutation as compiled selections. There is one non-null
 * "subscribeStory" field taking deviceId, storyId and unsubscribe, each bound to the operation
 * variable of the same name. Under it is one non-null Boolean "status", the same names the
 * response adapter reads.
 */
package com.dranovan.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.dranovan.android.graphql.type.GraphQLBoolean
import com.dranovan.android.graphql.type.SubscribeStoryResponse

public object SubscribeStoryMutationSelections {
  private val __subscribeStory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Declared after __subscribeStory because object properties initialize from top to bottom, and
   * moving it above would pass a null list to selections().
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeStory",
      type = SubscribeStoryResponse.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "deviceId",
        value = com.apollographql.apollo3.api.CompiledVariable("deviceId")
      ).build(),
      CompiledArgument.Builder(
        name = "storyId",
        value = com.apollographql.apollo3.api.CompiledVariable("storyId")
      ).build(),
      CompiledArgument.Builder(
        name = "unsubscribe",
        value = com.apollographql.apollo3.api.CompiledVariable("unsubscribe")
      ).build()
    ))
    .selections(__subscribeStory)
    .build()
  )
}
