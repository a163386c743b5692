/*
 * Shared building blocks of the image details cards: fixed vertical gaps, a rounded shape, status
 * colors, two draft notices, the sheet's drag handle, and lazy-list item lambdas. The gaps are
 * composable property getters, so reading one emits its Spacer at that point. Both draft notices
 * go through NoticeRow, which tints a rounded strip with the status color. The
 * ContactCardViewFrame values wrap the contact card items so they can be handed to a lazy list as
 * item content.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Vertical gaps of the details cards, L1 (smallest) to L7. */
val VSpaceL1: Unit
    /**
     * Reading the property inside a composable emits a 4 dp Spacer; its Unit value itself carries
     * nothing.
     */
    @Composable get() = Spacer(Modifier.height(4.dp))
val VSpaceL2: Unit
    /**
     * 8 dp gap.
     */
    @Composable get() = Spacer(Modifier.height(8.dp))
val VSpaceL3: Unit
    /**
     * 12 dp gap.
     */
    @Composable get() = Spacer(Modifier.height(12.dp))
val VSpaceL7: Unit
    /**
     * 40 dp gap, the largest of the set.
     */
    @Composable get() = Spacer(Modifier.height(40.dp))

/**
 * 12 dp corners; NoticeRow clips to this shape.
 */
val MediumExtraRoundedCornerShape: Shape = RoundedCornerShape(12.dp)

/** Status colors of the details cards. */
object AlertTheme {
    // Property names are capitalised, so callers write AlertTheme.colorScheme.Warning.
    class ColorScheme(val Unavailable: Color, val Warning: Color)

    // Unavailable is a neutral grey and Warning an orange; the draft notices below use them.
    val colorScheme = ColorScheme(Unavailable = Color(0xFF8E8E93), Warning = Color(0xFFFF9F0A))
}

/** Top of the product card; the image itself is in the dialog's top part. */
@Composable
fun HeroImageSection() {
    // Only a 16 dp gap: in ImageDetailsView the picture itself is drawn in the dialog's top
    // content.
    Spacer(Modifier.height(16.dp))
}

/** Shown on draft images: only the owner sees them. */
@Composable
fun DraftPrivacyBanner() {
    // Grey lock notice built from the Unavailable color.
    NoticeRow(Icons.Filled.Lock, "Draft: only you can see this IR code", AlertTheme.colorScheme.Unavailable)
}

/** Shown on draft product cards: the shop links are not live yet. */
@Composable
fun DisclaimerWarning() {
    // Orange info notice built from the Warning color.
    NoticeRow(Icons.Filled.Info, "Draft: products and links are not public yet", AlertTheme.colorScheme.Warning)
}

/**
 * One status strip: the color fills the background at 20% alpha and tints the icon at full
 * strength, while the text stays white.
 */
@Composable
private fun NoticeRow(icon: androidx.compose.ui.graphics.vector.ImageVector, text: String, color: Color) {
    // Clip comes before background so the tinted fill follows the 12 dp rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MediumExtraRoundedCornerShape)
            .background(color.copy(alpha = 0.2f))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon is 18 dp with no description; the text next to it carries the meaning.
        Icon(imageVector = icon, contentDescription = null, tint = color, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(text = text, color = Color.White, fontSize = 14.sp)
    }
}

/** The grip at the top of the details sheet; shorter while the keyboard is up. */
@Composable
fun DragHandle(isKeyboardVisible: Boolean, isDark: Boolean) {
    // A 4 dp-high bar, 36 dp wide or 24 dp while the keyboard is up, faint white on dark sheets
    // and faint black on light ones.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .width(if (isKeyboardVisible) 24.dp else 36.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(if (isDark) Color.White.copy(alpha = 0.4f) else Color.Black.copy(alpha = 0.2f))
    )
}

/**
 * Frames 10 to 18 map one to one onto ContactCardViewItem1 to ContactCardViewItem9; each runs with
 * a LazyItemScope receiver, so it can be passed as a lazy list's item content.
 */
internal val ContactCardViewFrame10: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem1() }
internal val ContactCardViewFrame11: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem2() }
internal val ContactCardViewFrame12: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem3() }
internal val ContactCardViewFrame13: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem4() }
internal val ContactCardViewFrame14: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem5() }
internal val ContactCardViewFrame15: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem6() }
internal val ContactCardViewFrame16: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem7() }
internal val ContactCardViewFrame17: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem8() }
internal val ContactCardViewFrame18: @Composable LazyItemScope.() -> Unit = { ContactCardViewItem9() }
