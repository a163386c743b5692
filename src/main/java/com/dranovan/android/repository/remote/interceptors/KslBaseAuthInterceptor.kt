package com.dranovan.android.repository.remote.interceptors

import com.dranovan.android.repository.local.LocalDataSource
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored JWT access token with every request, in the access_token_cookie header that
 * the members API sets on login. A request that already names that header keeps its own value,
 * and nothing is added while no member is signed in.
 */
class KslBaseAuthInterceptor @Inject constructor(
    private val localDataSource: LocalDataSource
) : Interceptor {

    companion object {
        private const val ACCESS_TOKEN_HEADER = "access_token_cookie"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = localDataSource.getAccessToken()
        if (accessToken.isNullOrEmpty() || request.header(ACCESS_TOKEN_HEADER) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder().header(ACCESS_TOKEN_HEADER, accessToken).build()
        )
    }
}
