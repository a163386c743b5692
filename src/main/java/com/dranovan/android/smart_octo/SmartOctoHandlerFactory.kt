/*
 * Dagger-generated factory that supplies the runtime lifecycle and scope to SmartOctoHandler.
 */
package com.dranovan.android.smart_octo

import androidx.lifecycle.Lifecycle
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface SmartOctoHandlerFactory {

    fun create(lifecycle: Lifecycle, lifecycleScope: CoroutineScope): SmartOctoHandler
}
