package com.dranovan.android.ui.debug

import com.dranovan.android.KSLApplication
import com.dranovan.android.account.KSLAccount

/**
 * Utility class that logs data to a log viewer.
 */
class DebugLogger private constructor() {
    private val mAdTagEntries = ArrayList<LogEntry>()
    private val mAnalyticsEntries = ArrayList<LogEntry>()
    private val mNetworkEntries = ArrayList<LogEntry>()

    /**
     * Log an entry type if the current user is an admin.
     * @param kind Type of log to store in
     * @param entry Log entry to add
     */
    fun logIfAdmin(kind: Int, entry: LogEntry) {
        val u = KSLAccount.getCurrentUser(KSLApplication.appContext)
        // A null user still logs; only a signed-in non-admin is skipped.
        if (u != null && !u.isAdmin) {
            return
        }
        log(kind, entry)
    }

    /**
     * Log an entry type.
     * @param kind Type of log to store in
     * @param entry Log entry to add
     */
    fun log(kind: Int, entry: LogEntry) {
        // Unknown kinds are ignored.
        when (kind) {
            KIND_AD_TAG -> {
                // Appended at the end; past the cap of 200 the oldest entry at index 0 is dropped.
                mAdTagEntries.add(entry)
                if (mAdTagEntries.size > MAX_AD_LOGS) {
                    mAdTagEntries.removeAt(0)
                }
            }
            KIND_ANALYTICS -> {
                mAnalyticsEntries.add(entry)
                if (mAnalyticsEntries.size > MAX_ANALYTICS_LOGS) {
                    mAnalyticsEntries.removeAt(0)
                }
            }
            KIND_NETWORK -> {
                // Network entries go in at the front, so the list is newest first and the cap
                // drops the oldest from the end.
                mNetworkEntries.add(0, entry)
                if (mNetworkEntries.size > MAX_NETWORK_LOGS) {
                    mNetworkEntries.removeAt(mNetworkEntries.size - 1)
                }
            }
        }
    }

    /**
     * Clear a log.
     * @param kind Type of log to clear
     */
    fun clear(kind: Int) {
        when (kind) {
            KIND_AD_TAG -> mAdTagEntries.clear()
            KIND_ANALYTICS -> mAnalyticsEntries.clear()
            KIND_NETWORK -> mNetworkEntries.clear()
        }
    }

    /**
     * Returns stored logs. NOTE: This is not a copy.
     * @param kind Type of log to retrieve.
     */
    operator fun get(kind: Int): ArrayList<LogEntry>? {
        // Hands back the live list, so later log and clear calls change what the caller holds.
        // Unknown kinds return null.
        when (kind) {
            KIND_AD_TAG -> return mAdTagEntries
            KIND_ANALYTICS -> return mAnalyticsEntries
            KIND_NETWORK -> return mNetworkEntries
        }
        return null
    }

    companion object {
        // For managing multiple log types
        const val KIND_AD_TAG = 1
        const val KIND_ANALYTICS = 2
        const val KIND_NETWORK = 3

        // Maximum logs for each log type
        const val MAX_AD_LOGS = 200
        const val MAX_ANALYTICS_LOGS = 200
        const val MAX_NETWORK_LOGS = 200
        private var sInstance: DebugLogger? = null

        /**
         * Returns the singleton instance.
         */
        fun getInstance(): DebugLogger {
            // Created on first call and reused afterwards.
            if (sInstance == null) {
                sInstance = DebugLogger()
            }
            return sInstance!!
        }
    }
}
