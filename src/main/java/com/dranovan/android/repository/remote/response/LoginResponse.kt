/*
 * Top-level login payload whose data may be null, so callers must handle absence.
 */
package com.dranovan.android.repository.remote.response

data class LoginResponse(val data: LoginDataResponse?)
