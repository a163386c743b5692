/*
 * Builds the sheet that starts creating an IR code: a headline, a secondary subtitle and two
 * always-enabled option cards stacked in one padded column. Each card only forwards its tap to one
 * of the two callbacks. The take-photo card calls onCreateWithAI and the choose-photo card calls
 * onCreateManually. All gaps and paddings come from CreateIRCodeBottomSheetDimens.
 */
package com.ralvevik.irkitui.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralvevik.irkitui.R
import com.ralvevik.irkitui.theme.IRKitThemeAccessor
import com.ralvevik.irkitui.ui.components.OptionCard

/**
 * The "create an IR code" sheet: take a new photo or choose one from the gallery.
 */
@Composable
fun CreateIRCodeContent(
    onCreateWithAI: () -> Unit,
    onCreateManually: () -> Unit,
) {
    // optionSpacing separates every child, including the title from the subtitle, not only the two
    // cards.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = CreateIRCodeBottomSheetDimens.horizontalPadding,
                vertical = CreateIRCodeBottomSheetDimens.verticalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(CreateIRCodeBottomSheetDimens.optionSpacing)
    ) {
        Text(
            text = stringResource(R.string.create_ircode_title),
            color = IRKitThemeAccessor.colors.textPrimary,
            style = IRKitThemeAccessor.typography.headlineSmall
        )
        // This bottom padding adds to optionSpacing, so the gap between the subtitle and the first
        // card is textSpacing plus optionSpacing.
        Text(
            text = stringResource(R.string.create_ircode_subtitle),
            modifier = Modifier.padding(bottom = CreateIRCodeBottomSheetDimens.textSpacing),
            color = IRKitThemeAccessor.colors.textSecondary,
            style = IRKitThemeAccessor.typography.bodyMedium
        )
        // Take-photo option; its tap goes to onCreateWithAI.
        OptionCard(
            iconResId = R.drawable.baseline_camera_alt_24,
            title = stringResource(R.string.create_ircode_take_photo),
            subtitle = stringResource(R.string.create_ircode_take_photo_subtitle),
            onClick = onCreateWithAI,
            isEnabled = true
        )
        // Choose-from-gallery option; its tap goes to onCreateManually.
        OptionCard(
            iconResId = R.drawable.baseline_photo_library_24,
            title = stringResource(R.string.create_ircode_choose_photo),
            subtitle = stringResource(R.string.create_ircode_choose_photo_subtitle),
            onClick = onCreateManually,
            isEnabled = true
        )
    }
}
