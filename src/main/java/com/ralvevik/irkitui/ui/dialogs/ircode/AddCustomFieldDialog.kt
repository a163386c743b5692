package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Asks for the name of a new custom field; confirming with a blank name is not offered.
 */
@Composable
fun AddCustomFieldDialog(
    field: String,
    onFieldChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add custom field") },
        text = { OutlinedTextField(value = field, onValueChange = onFieldChange, singleLine = true) },
        confirmButton = { TextButton(onClick = onConfirm, enabled = field.isNotBlank()) { Text("Add") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
