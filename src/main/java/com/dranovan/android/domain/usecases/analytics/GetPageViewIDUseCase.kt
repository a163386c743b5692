package com.dranovan.android.domain.usecases.analytics

import com.dranovan.android.Util
import javax.inject.Inject

class GetPageViewIDUseCase @Inject constructor() {
    /**
     * A new id for every hit, unlike the session and device ids, which are kept.
     */
    operator fun invoke(): String {
        return Util.euid()
    }
}
