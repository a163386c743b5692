/*
 * Material 3 alert dialog that lists the state options in a lazy column capped at 400 dp, with a
 * cancel button and no confirm button. Tapping either a row or its radio button reports the
 * option's code and name, then dismisses, so picking and closing happen in one tap. The dialog
 * keeps no state of its own: the caller owns the selected code and decides whether the dialog
 * shows.
 */
package com.dranovan.android.ui.accountsetup.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranovan.android.R
import com.dranovan.android.repository.dto.StateOptionDTO

/**
 * Lists the states to pick from, marking the one whose code is [selectedCode]. A tap reports the
 * state through [onStateSelected] and then closes the dialog through [onDismiss].
 */
@Composable
fun StatePickerDialog(
    stateOptions: List<StateOptionDTO>,
    selectedCode: String,
    onDismiss: () -> Unit,
    onStateSelected: (code: String, name: String) -> Unit
) {
    // The confirm slot is empty because a pick takes effect at once. A tap outside and the cancel
    // button both call onDismiss without reporting any state.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(contentColor = colorResource(R.color.header_text))
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text(stringResource(R.string.label_state)) },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                // With no key given, rows are tracked by position. An empty list shows only the
                // title and the cancel button.
                items(stateOptions) { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // onStateSelected runs before onDismiss, so the caller has stored
                                // the pick before it hides the dialog.
                                onStateSelected(option.code, option.name)
                                onDismiss()
                            }
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The match ignores case, so a selectedCode of "tx" marks the option coded
                        // "TX". An unknown code marks no row, and duplicate codes mark each match.
                        RadioButton(
                            selected = option.code.equals(selectedCode, ignoreCase = true),
                            onClick = {
                                onStateSelected(option.code, option.name)
                                onDismiss()
                            }
                        )
                        Text(
                            text = option.name,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        },
        shape = RoundedCornerShape(8.dp),
        containerColor = colorResource(R.color.imageBackgroundColor)
    )
}
