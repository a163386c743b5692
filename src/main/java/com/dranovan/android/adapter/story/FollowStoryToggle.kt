/*
 * Draws a full-width row that shows whether a story is followed, using a bold title, a smaller
 * subtitle and a switch, all colored and padded from app resources. The function holds no state of
 * its own. The caller passes `isFollowing`, and the text and switch position are all derived from
 * it. The whole row is the only tap target and reports taps through `onClick`.
 */
package com.dranovan.android.adapter.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranovan.android.R

/**
 * The caller owns the follow state and must supply a new `isFollowing` after `onClick` runs,
 * because the switch and text only change when this is recomposed with a different value.
 */
@Composable
fun FollowStoryToggle(isFollowing: Boolean, onClick: () -> Unit) {
    val sidePadding = dimensionResource(R.dimen.story_side_padding)
    val backgroundColor = colorResource(R.color.followStoryBackground)
    val titleTextColor = colorResource(R.color.followStoryTitleText)
    val subtitleTextColor = colorResource(R.color.followStorySubtitleText)
    val toggleThumbColor = colorResource(R.color.followStoryToggleThumb)
    val toggleTrackEnabledColor = colorResource(R.color.followStoryToggleTrackEnabled)
    val toggleTrackDisabledColor = colorResource(R.color.followStoryToggleTrackDisabled)

    // Title and subtitle both branch on the same flag, so the two lines always describe the same
    // state.
    val titleString = if (isFollowing) {
        stringResource(R.string.currently_following_title)
    } else {
        stringResource(R.string.follow_story_title)
    }

    val subtitleString = if (isFollowing) {
        stringResource(R.string.currently_following_subtitle)
    } else {
        stringResource(R.string.follow_story_subtitle)
    }

    // `clickable` comes before `padding`, so the tap area and ripple cover the full background,
    // including the padded margins.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = sidePadding, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` gives the text only the width left after the switch is measured, so a long
        // subtitle wraps instead of pushing the switch out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = titleString,
                color = titleTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.5.sp
            )
            Text(
                text = subtitleString,
                color = subtitleTextColor,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
        
        // The thumb uses one color in both states, so only the track color shows whether the story
        // is followed.
        Switch(
            checked = isFollowing,
            onCheckedChange = null, // Handled by row click
            colors = SwitchDefaults.colors(
                checkedThumbColor = toggleThumbColor,
                checkedTrackColor = toggleTrackEnabledColor,
                uncheckedThumbColor = toggleThumbColor,
                uncheckedTrackColor = toggleTrackDisabledColor
            )
        )
    }
}
