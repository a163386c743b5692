/*
 * Strips a text field's input to digits, keeps at most ten and regroups them with dashes as a
 * phone number, with the cursor placed at the end.
 */
package com.dranovan.android.ui.components.formatters

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Formats text inserted into a TextField to be a phone number.
 * @param textFieldVal the entered text.
 * @return the formatted phone number.
 */
fun phoneNumberFormatter(textFieldVal: TextFieldValue): TextFieldValue {

    // Removes every non-digit, so "(555) 123" becomes "555123".
    val filteredText = textFieldVal.text.replace(Regex("[^0-9]"), "")
    // Digits past the tenth are dropped.
    var formattedText: String =
        if (filteredText.length > 10) filteredText.substring(0, 10)
        else filteredText

    // Exactly seven digits become "555-1234"; fewer than seven stay ungrouped, so "5551" is left
    // as is.
    if (formattedText.length == 7) {
        formattedText =
            String.format(
                "%s-%s",
                formattedText.substring(0, 3),
                formattedText.substring(3, 7)
            )
    } else if (formattedText.length > 7) {
        // Eight to ten digits split 3-3-rest: "5551234567" gives "555-123-4567" and "55512345"
        // gives "555-123-45".
        formattedText =
            String.format(
                "%s-%s-%s",
                formattedText.substring(0, 3),
                formattedText.substring(3, 6),
                formattedText.substring(6, formattedText.length)
            )
    }

    // The incoming selection is discarded and the caret goes to the end, even after an edit in the
    // middle.
    return TextFieldValue(
        text = formattedText,
        selection = TextRange(formattedText.length)
    )
}
