/*
 * Lays out the owner's custom fields as a full-width column of label and value rows, 8 dp apart;
 * an empty list gives an empty column.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The owner's custom fields of an image, one label and value per row.
 */
@Composable
fun CustomContentPanel(
    fields: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before fillMaxWidth.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each pair is destructured into label and value; rows keep the list's order, and
        // duplicate labels each get a row.
        fields.forEach { (label, value) ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // The label and value cells each weigh 1f, so each takes half of the row.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp
                )
                Text(text = value, modifier = Modifier.weight(1f), color = Color.White, fontSize = 16.sp)
            }
        }
    }
}
