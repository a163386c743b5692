/*
 * Describes the notification sync mutation as compiled selections. There is one non-null
 * "syncNotifications" field whose only sub-selection is a non-null Boolean "status". Its five
 * arguments each point at the operation variable of the same name, matching the names
 * SyncNotificationsMutation_VariablesAdapter writes.
 */
package com.dranovan.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.dranovan.android.graphql.type.GraphQLBoolean
import com.dranovan.android.graphql.type.SyncNotificationsResponse

public object SyncNotificationsMutationSelections {
  /**
   * Must stay above __root: object properties initialize in declaration order, so __root would
   * otherwise read this list before it exists.
   */
  private val __syncNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The arguments are listed alphabetically, unlike the order the variables adapter writes them
   * in. Each CompiledVariable refers to its variable by name, so the two orders do not need to
   * match.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "syncNotifications",
      type = SyncNotificationsResponse.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "application",
        value = com.apollographql.apollo3.api.CompiledVariable("application")
      ).build(),
      CompiledArgument.Builder(
        name = "categoryIds",
        value = com.apollographql.apollo3.api.CompiledVariable("categoryIds")
      ).build(),
      CompiledArgument.Builder(
        name = "deviceId",
        value = com.apollographql.apollo3.api.CompiledVariable("deviceId")
      ).build(),
      CompiledArgument.Builder(
        name = "deviceType",
        value = com.apollographql.apollo3.api.CompiledVariable("deviceType")
      ).build(),
      CompiledArgument.Builder(
        name = "typeIds",
        value = com.apollographql.apollo3.api.CompiledVariable("typeIds")
      ).build()
    ))
    .selections(__syncNotifications)
    .build()
  )
}
