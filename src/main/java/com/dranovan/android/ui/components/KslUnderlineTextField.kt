/*
 * Builds a flat, underline-only text field whose error message appears as a small black popup
 * anchored at the field's end. KslUnderlineTextField shows the caller's value as its text and
 * keeps its own TextFieldValue only to hold the caret position. Each edit runs through the
 * optional transform, and the caret is then forced to the end of the result. Focus state and the
 * error inputs together decide, inside a LaunchedEffect, whether the shared tooltip state is shown
 * or dismissed. SimpleTooltipBox renders that state as a Popup.
 */
package com.dranovan.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.dranovan.android.R

/**
 * KSL underline-style TextField with error tooltip support.
 *
 * - Uses colorResource(R.color.drawerTextColor) for text
 * - No container background (flat)
 * - Auto-focus when autoFocus = true
 * - Shows error tooltip (black background, white text)
 * - Cursor always stays at the END of text (even after auto-formatting)
 */
@Composable
fun KslUnderlineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    transform: ((TextFieldValue) -> TextFieldValue)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
    errorMessage: String? = null,
    autoFocus: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true
) {
    // Set only by onFocusChanged on the field. It is one of the two keys that rerun the
    // show/dismiss effect below.
    var hasFocus by remember { mutableStateOf(false) }
    // One state object per field instance, remembered across recompositions. The effect below
    // writes to it and SimpleTooltipBox reads it.
    val tooltipState = rememberSimpleTooltipState()

    // An error on a blank value is ignored, so an empty field never shows the error colors or the
    // tooltip. For example, isError = true with value "123" gives true, but with value "  " it
    // gives false.
    val showTooltip = isError && value.isNotBlank()

    // Focus handling
    val focusRequester = remember { FocusRequester() }
    // Keyed on autoFocus, so focus is requested once on first composition when it is true, and
    // again each time it flips back to true.
    LaunchedEffect(autoFocus) {
        if (autoFocus) focusRequester.requestFocus()
    }

    // Reruns whenever either key changes, so the tooltip appears only while the field is both in
    // error and focused, and hides on blur or once the error clears.
    LaunchedEffect(showTooltip, hasFocus) {
        if (showTooltip && hasFocus) tooltipState.show() else tooltipState.dismiss()
    }

    // Read-only fields use the secondary color at 70% alpha, the same color passed below as
    // disabledTextColor.
    val textColor = when {
        readOnly -> colorResource(R.color.textColorSecondary).copy(alpha = 0.7f)
        else -> colorResource(R.color.drawerTextColor)
    }

    // Internal TextFieldValue (cursor-aware)
    var internalTextFieldValue by remember(value) {
        // Keyed on value, so an external change to value rebuilds the state with the caret at the
        // end. For value "123" the selection is TextRange(3).
        mutableStateOf(TextFieldValue(value, TextRange(value.length)))
    }

    // If the parent value changes, rebuild the internal value
    LaunchedEffect(value) {
        internalTextFieldValue = TextFieldValue(
            value,
            TextRange(value.length) // always caret at end
        )
    }

    // The caller's modifier is applied to the TextField, not to this Column.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The shown text always comes from value, and only the selection comes from internal
        // state. If the parent does not write the new text back, typed characters do not appear,
        // as in the previews with onValueChange = {}. After a transform, the caret is set to the
        // new text's length. For example, if the transform returns "12-34", the selection becomes
        // TextRange(5).
        TextField(
            value = internalTextFieldValue.copy(text = value),
            onValueChange = { inputValue ->
                // Run the optional transform
                val newValue = transform?.invoke(inputValue) ?: inputValue

                // ALWAYS push caret to end of the new text
                internalTextFieldValue = newValue.copy(
                    selection = TextRange(newValue.text.length)
                )

                // Only send plain text back to the caller
                onValueChange(newValue.text)
            },
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { hasFocus = it.isFocused },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = TextStyle(
                color = textColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily.SansSerif
            ),
            label = null,
            placeholder = {
                if (value.isBlank()) {
                    // With the built-in label set to null, the label text acts as a placeholder
                    // and is drawn only while value is blank.
                    Text(
                        text = label,
                        color = colorResource(R.color.textColorSecondary),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamily.SansSerif
                    )
                }
            },
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            isError = showTooltip,
            shape = RectangleShape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                disabledTextColor = colorResource(R.color.textColorSecondary).copy(alpha = 0.7f),
                errorTextColor = textColor,

                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,

                focusedIndicatorColor = colorResource(R.color.colorAccent),
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
                disabledIndicatorColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f),
                errorIndicatorColor = MaterialTheme.colorScheme.error,

                cursorColor = MaterialTheme.colorScheme.primary,

                focusedPlaceholderColor = colorResource(R.color.textColorSecondary),
                unfocusedPlaceholderColor = colorResource(R.color.textColorSecondary),
                disabledPlaceholderColor = colorResource(R.color.textColorSecondary).copy(alpha = 0.7f),
                errorPlaceholderColor = colorResource(R.color.textColorSecondary)
            ),
            trailingIcon = {
                if (showTooltip && !errorMessage.isNullOrBlank()) {
                    // The tooltip is hosted in the trailing icon slot so its popup sits at the
                    // field's end. It is composed only when an error is showing and a non-blank
                    // message exists, which lets the smart cast use errorMessage as a String
                    // below.
                    SimpleTooltipBox(
                        tooltip = {
                            Surface(
                                shape = MaterialTheme.shapes.extraSmall,
                                color = Color.Black,
                                contentColor = Color.White,
                                tonalElevation = 0.dp,
                                shadowElevation = 0.dp
                            ) {
                                Text(
                                    modifier = Modifier.padding(
                                        vertical = 6.dp,
                                        horizontal = 8.dp
                                    ),
                                    text = errorMessage,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        },
                        tooltipState = tooltipState
                    ) {
                    }
                }
            },
            supportingText = null
        )
    }
}
/**
 * remember has no keys, so the same state object survives every recomposition of the caller. It is
 * constructed with false.
 */
@Composable
fun rememberSimpleTooltipState(): SimpleTooltipState =
    remember { SimpleTooltipState(false) }

/**
 * Always renders content. While tooltipState.isVisible is true, it also composes a Popup holding
 * the tooltip content. The alignment parameter positions the inner Box's content, and the Popup
 * itself is placed at TopEnd of its parent.
 */
@Composable
fun SimpleTooltipBox(
    tooltip: @Composable () -> Unit,
    tooltipState: SimpleTooltipState,
    alignment: Alignment = Alignment.CenterEnd,
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.wrapContentSize()) {
        content()
        if (tooltipState.isVisible) {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = alignment
            ) {
                // Because the popup is not focusable, the text field keeps focus and the keyboard
                // stays usable. A click outside the popup calls dismiss on the shared state.
                Popup(
                    alignment = Alignment.TopEnd,
                    onDismissRequest = { tooltipState.dismiss() },
                    properties = PopupProperties(
                        focusable = false,                   // keyboard stays interactive
                        dismissOnClickOutside = true
                    ),
                ) {
                    tooltip()
                }
            }
        }
    }
}

/**
 * Previews the tooltip box wrapped around an OutlinedTextField in its error state, with a fixed
 * value and a callback that ignores edits.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSimpleTooltipBox() {
    MaterialTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            SimpleTooltipBox(
                tooltip = {
                    Surface(
                        color = Color.Black,
                        shape = MaterialTheme.shapes.extraSmall
                    ) {
                        Text(
                            "Please enter some text here",
                            color = Color.White,
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                },
                tooltipState = rememberSimpleTooltipState()
            ) {
                OutlinedTextField(
                    value = TextFieldValue("bad input"),
                    onValueChange = {},
                    isError = true,
                    label = { Text("Enter Name") },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Passes a non-blank value "123" together with isError, so showTooltip is true and the error
 * indicator color is used. Whether the popup itself appears still depends on the field having
 * focus.
 */
@Preview(showBackground = true)
@Composable
fun PreviewKslUnderlineTextField() {
    MaterialTheme {
        KslUnderlineTextField(
            value = "123",
            onValueChange = {},
            label = "Phone",
            isError = true,
            errorMessage = "Please enter 10 digits"
        )
    }
}
