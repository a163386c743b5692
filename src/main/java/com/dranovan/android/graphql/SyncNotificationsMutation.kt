/*
 * Describes one GraphQL mutation that sends a device's id, its type, its application, and the
 * chosen notification type ids and category ids to the server. The server replies with a boolean
 * status. The Apollo client reads the operation id, the document text and the name from the
 * companion constants. It writes the five constructor properties as variables through the
 * variables adapter, and decodes the reply through the response adapter into Data wrapping
 * SyncNotifications.
 */
package com.dranovan.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dranovan.android.graphql.adapter.SyncNotificationsMutation_ResponseAdapter
import com.dranovan.android.graphql.adapter.SyncNotificationsMutation_VariablesAdapter
import com.dranovan.android.graphql.selections.SyncNotificationsMutationSelections
import java.io.IOException

data class SyncNotificationsMutation(
  val deviceId: String,
  val deviceType: String,
  val application: String,
  val typeIds: List<Int>,
  val categoryIds: List<Int>,
) : Mutation<SyncNotificationsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    SyncNotificationsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data response adapter so that it reads the reply's JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = SyncNotificationsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.dranovan.android.graphql.type.Mutation.type,
    )
      .selections(SyncNotificationsMutationSelections.__root)
      .build()

  data class Data(
    val syncNotifications: SyncNotifications,
  ) : Mutation.Data

  data class SyncNotifications(
    val status: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "c27a8848c5fa23a340c62a4b00c1688ebaed574b1ac51cc6bba0f4fd61c9b1b3"

    /**
     * The getter builds this string on each read. Its typeIds and categoryIds are declared
     * [Int!]!, which matches the non-null List<Int> properties, so an empty list is a valid value.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation SyncNotifications(\$deviceId: String!, \$deviceType: String!, \$application: String!, \$typeIds: [Int!]!, \$categoryIds: [Int!]!) { syncNotifications(deviceId: \$deviceId, deviceType: \$deviceType, application: \$application, typeIds: \$typeIds, categoryIds: \$categoryIds) { status } }"

    const val OPERATION_NAME: String = "SyncNotifications"
  }
}
