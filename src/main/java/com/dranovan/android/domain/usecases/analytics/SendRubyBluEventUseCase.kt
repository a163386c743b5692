/*
 * Builds a JSON event named "data_layer_initialized" from a Bundle plus app, device and user
 * details, and sends it through the repository only when the device is online. Bundle entries
 * become event_params, except "advertising_id", which moves into the device object.
 * SafeFunctionExecutor wraps both building and sending, so the caller gets a NewsResult<Unit>.
 */
package com.dranovan.android.domain.usecases.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.gson.JsonObject
import com.dranovan.android.Util
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.analytics.AdHelper
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SendRubyBluEventUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
    @ApplicationContext private val context: Context
) {
    suspend operator fun invoke(params: Bundle): NewsResult<Unit> {
        return safeFunctionExecutor.executeSafeFunction {
            // When offline, nothing is built or sent, and the event is dropped rather than queued.
            if (Util.isOnline(context)){
                val event = createJson(params)
                repository.sendRubyBluEvent(event)
            }
        }
    }

    private fun createJson(params: Bundle): JsonObject {
        var advertisingID: String? = null
        val paramsObj = JsonObject()
        params.keySet().forEach {
            // Each key is handled separately, so a failing cast is logged and skips only that one
            // entry.
            try {
                if (it == "advertising_id") {
                    // Held aside so that an ID supplied by the caller takes precedence over the
                    // one AdHelper would look up.
                    advertisingID = params[it] as String?
                } else {
                    // Only Boolean, String and Number values are copied; null values and any other
                    // type, such as arrays or nested Bundles, are dropped without a log.
                    when (params[it]) {
                        is Boolean -> {
                            paramsObj.addProperty(it, params[it] as Boolean)
                        }
                        is String -> {
                            paramsObj.addProperty(it, params[it] as String)
                        }
                        is Number -> {
                            paramsObj.addProperty(it, params[it] as Number)
                        }
                    }
                }
            } catch (e: Exception){
                Timber.e(e, "ERROR CREATING JSON")
            }
        }

        val appInfoObj = JsonObject().apply {
            addProperty("id", "com.dranovan.android")
            addProperty("version", Util.getAppVersion(context))
        }

        val deviceObj = JsonObject()
        deviceObj.addProperty("category", "mobile")
        deviceObj.addProperty("mobile_brand_name", Build.BRAND)
        deviceObj.addProperty("mobile_model_name", Build.MODEL)
        deviceObj.addProperty("mobile_os_hardware_model", Build.MODEL)
        deviceObj.addProperty("operating_system", "ANDROID")
        deviceObj.addProperty("operating_system_version", Build.VERSION.RELEASE)
        if (advertisingID != null) {
            deviceObj.addProperty("advertising_id", advertisingID)
        } else {
            // With no advertising ID from either source, the device object simply omits the key.
            AdHelper.getAdId(context)?.let {
                deviceObj.addProperty("advertising_id", it)
            }
        }
        // For example, a default locale of en_US becomes "en_us".
        val locale = Locale.getDefault().toString().lowercase(Locale.ROOT)
        deviceObj.addProperty("language", locale)

        return JsonObject().apply {
            // Milliseconds are scaled to nanoseconds, so 1,700,000,000,000 ms becomes
            // 1,700,000,000,000,000,000, which still fits in a Long.
            addProperty("event_timestamp", TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()))
            addProperty("event_name", "data_layer_initialized")
            add("event_params", paramsObj)
            addProperty("user_id", KSLAccount.getCurrentUserId(context).toString())
            add("device", deviceObj)
            add("app_info", appInfoObj)
            addProperty("platform", "ANDROID")
        }
    }
}
