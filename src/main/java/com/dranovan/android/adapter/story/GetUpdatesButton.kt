/*
 * Renders a full-width row holding one rounded button whose bell icon and label switch between a
 * following and a not-following look. It holds no state of its own and passes taps straight to the
 * caller.
 */
package com.dranovan.android.adapter.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranovan.android.R

/**
 * The caller owns the following flag and must pass a new value after onClick for the icon and
 * label to change. hasElevation defaults to false, which gives a flat button unless the caller
 * sets it.
 */
@Composable
fun GetUpdatesButton(
    following: Boolean,
    hasElevation: Boolean = false,
    onClick: () -> Unit,
) {
    // The row fills the width but places its child at the start, so the button keeps its content
    // width and sits 16dp from the start edge with no end padding.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 24.dp,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the default-state elevation is set here; pressed and other states keep whatever
        // ButtonDefaults.buttonElevation gives them.
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(20.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF046FCD),
                    contentColor = Color.White,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = if (hasElevation) 8.dp else 0.dp,
                ),
        ) {
            // Centering vertically keeps the 20dp icon level with the 14sp label.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null content description makes the icon decorative, so accessibility services
                // read only the label.
                Image(
                    painter =
                        painterResource(
                            id =
                                if (following) {
                                    // The same following flag picks both this icon and the label
                                    // below, so the two always match.
                                    R.drawable.bell_checked
                                } else {
                                    R.drawable.bell_unchecked
                                },
                        ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                // Fixed 4dp gap between icon and label.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text =
                        stringResource(
                            if (following) {
                                R.string.following
                            } else {
                                R.string.get_updates
                            },
                        ),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
