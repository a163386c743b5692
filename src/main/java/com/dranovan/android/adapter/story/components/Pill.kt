/*
 * Draws a rounded, clickable chip: a row with an optional icon followed by optional text, plus
 * previews of the main combinations. Pill first picks a background color and a content color from
 * the highlighted flag and the system dark setting. It then uses that one content color for both
 * the icon tint and the text, so the two always match. The previews only wrap Pill in KslTheme
 * with a fixed dark flag.
 */
package com.dranovan.android.adapter.story.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslDividerNativeAd
import com.dranovan.android.ui.theme.KslFooter
import com.dranovan.android.ui.theme.KslTextHeader
import com.dranovan.android.ui.theme.KslTheme

/**
 * Pill-shaped button/chip component.
 * Supports text-only, icon-only, or text+icon combinations,
 * and can be toggled between default and highlighted states.
 *
 * @param text Optional text label
 * @param iconRes Optional drawable resource for the icon
 * @param onClick Click handler
 * @param highlighted When true, uses KslTextHeader background with white content
 * @param modifier Optional modifier
 */
@Composable
fun Pill(
  text: String? = null,
  @DrawableRes iconRes: Int? = null,
  onClick: () -> Unit,
  highlighted: Boolean = false,
  modifier: Modifier = Modifier,
) {
  // Highlighted takes priority. Otherwise the background follows isSystemInDarkTheme(), which
  // reads the system setting and not any darkTheme flag given to KslTheme.
  val backgroundColor = if (highlighted) {
    KslTextHeader
  } else {
    if (isSystemInDarkTheme()) KslFooter else KslDividerNativeAd
  }

  // Non-highlighted content takes onBackground from the current MaterialTheme. Highlighted content
  // is white whatever the theme.
  val contentColor = if (highlighted) {
    Color.White
  } else {
    MaterialTheme.colorScheme.onBackground
  }

  // The caller's modifier comes first. Clip precedes background and clickable, so both the fill
  // and the ripple stay inside the shape, and padding comes last so the inset stays within the
  // clickable area. RoundedCornerShape(50) rounds each corner by half the shorter side: 18.dp on
  // the 36.dp height, giving fully round ends.
  Row(
    modifier = modifier
      .height(36.dp)
      .clip(RoundedCornerShape(50))
      .background(backgroundColor)
      .clickable(onClick = onClick)
      .padding(horizontal = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The 6.dp spacing goes only between children. With both iconRes and text null, the pill is
    // empty apart from its 24.dp of horizontal padding.
    if (iconRes != null) {
      // A null contentDescription leaves the icon without a spoken label, so only the text is
      // read.
      Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = contentColor,
      )
    }

    if (text != null) {
      Text(
        text = text,
        color = contentColor,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}

@Preview(name = "Pill - Text Only")
@Composable
private fun PillPreview_TextOnly() {
  KslTheme(darkTheme = false) {
    Pill(
      text = "Save",
      onClick = {},
    )
  }
}

@Preview(name = "Pill - Text Only Dark")
@Composable
private fun PillPreview_TextOnly_dark() {
  KslTheme(darkTheme = true) {
    Pill(
      text = "Save",
      onClick = {},
    )
  }
}

@Preview(name = "Pill - Icon Only")
@Composable
private fun PillPreview_IconOnly() {
  KslTheme(darkTheme = false) {
    Pill(
      iconRes = R.drawable.heart_outline,
      onClick = {},
    )
  }
}

@Preview(name = "Pill - Highlighted")
@Composable
private fun PillPreview_Highlighted() {
  KslTheme(darkTheme = false) {
    Pill(
      text = "Liked",
      iconRes = R.drawable.ic_check,
      onClick = {},
      highlighted = true,
    )
  }
}

@Preview(name = "Pill - Text + Icon")
@Composable
private fun PillPreview_TextAndIcon() {
  KslTheme(darkTheme = false) {
    Pill(
      text = "Like",
      iconRes = R.drawable.heart_outline,
      onClick = {},
    )
  }
}
