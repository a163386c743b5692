/*
 * Keeps three composable lambdas as shared singleton values. The first two compose nothing. The
 * third shows AddCustomFieldDialog over a full-size black box and holds the field text in
 * remembered state.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAddCustomFieldDialogKt {
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    /**
     * The text starts empty and survives recomposition. onFieldChange writes each edit back, so
     * the dialog shows what was typed.
     */
    val lambda3: @Composable () -> Unit =
        {
            var field by remember { mutableStateOf("") }
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black),
                contentAlignment = Alignment.TopStart,
            ) {
                // Dismiss and confirm are no-ops, so pressing either leaves the dialog on screen
                // with its current text.
                AddCustomFieldDialog(
                    field = field,
                    onFieldChange = { field = it },
                    onDismiss = {},
                    onConfirm = {},
                )
            }
        }
}
