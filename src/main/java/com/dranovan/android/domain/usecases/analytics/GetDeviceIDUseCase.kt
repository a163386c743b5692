/*
 * Returns a device ID that stays fixed for two years, after which a fresh Util.euid() value is
 * generated and stored in the repository together with the time it was issued.
 */
package com.dranovan.android.domain.usecases.analytics

import com.dranovan.android.Util
import com.dranovan.android.repository.NewsRepository
import java.util.Date
import javax.inject.Inject

class GetDeviceIDUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    /**
     * Evaluates to 63,072,000,000 ms; the 365L makes the product a Long, and leap days are not
     * counted.
     */
    private var deviceTimeOut: Long = (2 * (1000 * 60 * 60 * 24 * 365L)) //Two years

    operator fun invoke(): String {
        val now = Date().time
        if (now - repository.lastDeviceTimeOut > deviceTimeOut) {
            val euid = Util.euid()
            repository.deviceID = euid
            repository.lastDeviceTimeOut = now
            return euid
        } else return repository.deviceID ?: ""
    }
}
