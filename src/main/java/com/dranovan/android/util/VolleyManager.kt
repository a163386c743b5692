package com.dranovan.android.util

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The app's one Volley request queue, made on first use from the application context.
 */
object VolleyManager {
    private var requestQueue: RequestQueue? = null

    @JvmStatic
    @Synchronized
    fun getRequestQueue(context: Context): RequestQueue {
        return requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
    }
}
