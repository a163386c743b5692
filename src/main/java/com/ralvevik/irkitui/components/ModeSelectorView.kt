package com.ralvevik.irkitui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvevik.irkitui.CameraMode

/**
 * The live / snapshot switch: the current mode is highlighted and a tap on the other one is
 * reported through [onModeChange]. The creator mode is entered from the add icon, not from here,
 * so in creator mode neither is highlighted. The names sit on a black pill of [backgroundAlpha]
 * opacity, which keeps them readable over the camera picture.
 */
@Composable
fun ModeSelectorView(
    currentMode: CameraMode,
    onModeChange: (CameraMode) -> Unit,
    modifier: Modifier = Modifier,
    backgroundAlpha: Float,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .background(Color.Black.copy(alpha = backgroundAlpha), RoundedCornerShape(50))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            listOf(CameraMode.LIVE, CameraMode.SNAPSHOT).forEach { mode ->
                Text(
                    text = mode.displayName.uppercase(),
                    modifier = Modifier.clickable { if (mode != currentMode) onModeChange(mode) },
                    color = if (mode == currentMode) Color(0xFFFFD60A) else Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
