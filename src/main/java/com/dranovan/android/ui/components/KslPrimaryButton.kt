/*
 * Draws a full-width, 48dp-tall button with a rounded 6dp shape and one centered label, and
 * previews it in both states under the app theme. The enabled flag controls whether the button can
 * be clicked and also which container color it shows.
 */
package com.dranovan.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTheme

/**
 * Enabled defaults to false, so a caller must pass enabled = true or onClick never fires.
 */
@Composable
fun KslPrimaryButton(
    text: String,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Disabled, the button uses disabledContainerColor, which is the same gray as the off branch
    // of containerColor. The label then stays white at 80% alpha. Horizontal content padding is
    // zero, so the label can use the button's full width.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (enabled) MaterialTheme.colorScheme.primary else colorResource(R.color.gray),
            contentColor = Color.White,
            disabledContainerColor = colorResource(R.color.gray),
            disabledContentColor = Color.White.copy(alpha = 0.8f)
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 6.dp)
    ) {
        Text(
            text = text,
            fontSize = 20.sp,
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(name = "Primary – ON")
@Composable
fun KslPrimaryButtonPreview() {
    KslTheme {
        // Stacks the disabled and enabled buttons 12dp apart so both color states can be compared
        // in one preview.
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            KslPrimaryButton(text = "Preview Disabled (OFF)", enabled = false)
            KslPrimaryButton(text = "Preview Popup (ON)", enabled = true)
        }
    }
}
