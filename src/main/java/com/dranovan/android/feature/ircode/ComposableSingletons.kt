/*
 * Holds one composable lambda that draws a white 24 dp back-arrow icon with the accessibility
 * label "Close". Because it is a property of an object, it is created once and the same instance
 * is reused by every caller.
 */
@file:Suppress("UnusedReceiverParameter", "unused")

package com.dranovan.android.feature.ircode

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dranovan.android.R

internal object ComposableSingletons {
    val lambda1053388505: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.arrow_back_24px),
            contentDescription = "Close",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
