/*
 * Shows one grey, semibold 12.sp label naming the user behind an ImageModel, inside a row that
 * spaces and vertically centres its children.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvevik.irkit.ImageModel

@Composable
fun UserNameRow(image: ImageModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes the first non-blank value of userName, then fullName, then artistName. A null
        // imageUser skips the first two, and if all are blank the fixed text "User" is shown.
        val nameToShow = image.imageUser?.userName?.takeIf { it.isNotBlank() }
            ?: image.imageUser?.fullName?.takeIf { it.isNotBlank() }
            ?: image.artistName.takeIf { it.isNotBlank() }
            ?: "User"
        Text(
            text = nameToShow,
            style = TextStyle(
                color = Color(0xFF8E8E93),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
