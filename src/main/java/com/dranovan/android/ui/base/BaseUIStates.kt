package com.dranovan.android.ui.base

/**
 * States of the base activity: Init is fed back as an Init intent; ShowAppUpdateDialog shows the
 * update-required alert.
 */
sealed class BaseUIStates {
    object Init : BaseUIStates()
    object ShowAppUpdateDialog : BaseUIStates()
}
