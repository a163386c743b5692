/*
 * Returns an analytics session ID kept in the repository, replacing it with a new Util.euid()
 * value whenever more than 30 minutes have passed since the last rotation.
 */
package com.dranovan.android.domain.usecases.analytics

import com.dranovan.android.Util
import com.dranovan.android.repository.NewsRepository
import java.util.Date
import javax.inject.Inject

class GetSessionIDUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    private var sessionTimeOut: Long = 30 * 60 * 1000

    operator fun invoke():String {
        val now = Date().time
        // The timestamp is reset only on rotation, not on each call, so a session ends 1,800,000
        // ms after it started even under constant use.
        if (now - repository.lastSessionTimeOut > sessionTimeOut){
            val euid = Util.euid()
            repository.sessionID = euid
            repository.lastSessionTimeOut = now
            return euid
        } else return repository.sessionID ?: ""
    }
}
