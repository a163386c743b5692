/*
 * Draws a rounded, flat blue Compose button whose bell icon and label show whether the user
 * follows updates. The button keeps no state of its own. The caller owns the following flag and
 * passes onToggle, so the look changes only when the caller recomposes it with a new flag value.
 */
package com.dranovan.android.adapter.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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

@Composable
fun GetUpdatesButton(following: Boolean, onToggle: () -> Unit) {
    // Both states use the same blue container and white content colors, and zero default elevation
    // keeps the button flat, so only the icon and text show which state is active.
    Button(
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF046FCD),
            contentColor = Color.White,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        onClick = onToggle) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon has a null content description because the label next to it already gives
            // the state to accessibility services.
            Image(
                painter = painterResource(
                    id = if (following) R.drawable.bell_checked
                    else R.drawable.bell_unchecked
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(4.dp))
            // The label follows the same flag as the icon, so following = true shows the checked
            // bell together with the following string.
            Text(
                text = stringResource(id = if (following) R.string.following else R.string.get_updates),
                fontSize = 14.sp,
            )
        }
    }
}

private const val PREFS_NAME = "KeyTakeawaysPrefs"
private const val KEY_EXPANDED_STATE = "expanded_state"
