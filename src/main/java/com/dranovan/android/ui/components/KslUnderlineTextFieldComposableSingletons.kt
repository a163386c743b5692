/*
 * Keeps composable lambdas as stored values in one object, so each lambda is created once and the
 * same instance is handed out on every use. The tooltip demo chains them: tooltipBoxLambda builds
 * a SimpleTooltipState, starts an effect with it, and passes the helper text and the first-name
 * button into SimpleTooltipBox. textFieldsLambda stacks three KslUnderlineTextField rows with
 * fixed values and empty change handlers, so typing never changes what they show.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.dranovan.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dranovan.android.R

internal object KslUnderlineTextFieldComposableSingletons {
    /**
     * Draws the warning drawable at 20 dp, tinted with the theme's error color; the "Error"
     * description is what accessibility services read out.
     */
    internal val errorIconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.warning_24px),
                contentDescription = "Error",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.error,
            )
        }
    internal val legalFirstNameHelperLambda: @Composable () -> Unit = {
        Text("Enter your legal first name.")
    }
    /**
     * Uses a RowScope receiver because that is the type Button expects for its content, which lets
     * the next lambda pass this one in directly.
     */
    internal val firstNameLabelLambda: @Composable RowScope.() -> Unit = {
        Text("First name")
    }
    /**
     * The empty onClick means pressing the button does nothing.
     */
    internal val firstNameButtonLambda: @Composable () -> Unit = {
        Button(onClick = {}, content = firstNameLabelLambda)
    }
    internal val tooltipBoxLambda: @Composable () -> Unit =
        {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                val tooltipState: SimpleTooltipState
                // The state is created inside the Column so that the effect and the tooltip box
                // below both receive the same object.
                tooltipState = rememberSimpleTooltipState()
                // A Unit key means recomposition never restarts the effect; it starts when the
                // Column enters composition and is cancelled when it leaves.
                LaunchedEffect(Unit) {
                    tooltipStateEffect(tooltipState)
                }
                SimpleTooltipBox(
                    tooltip = legalFirstNameHelperLambda,
                    tooltipState = tooltipState,
                    content = firstNameButtonLambda,
                )
            }
        }
    internal val textFieldsLambda: @Composable () -> Unit =
        {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                KslUnderlineTextField(
                    value = "",
                    onValueChange = {},
                    label = "Email",
                    isError = false,
                )
                // The 16 dp spacers set the gaps, because Arrangement.Top adds no space between
                // children.
                Spacer(modifier = Modifier.height(16.dp))
                KslUnderlineTextField(
                    value = "(801) 123-4567",
                    onValueChange = {},
                    label = "Phone Number",
                    isError = false,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Same label as the first field but with isError true, so the field is shown in
                // its error state.
                KslUnderlineTextField(
                    value = "Invalid email",
                    onValueChange = {},
                    label = "Email",
                    isError = true,
                )
            }
        }
}
