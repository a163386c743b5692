/*
 * Builds an account settings screen in Jetpack Compose: a scrollable column under a top app bar
 * holds a title, an optional account-details section and a security section. AccountSetupScreen
 * receives the sign-in flag and every navigation action from its caller and only forwards taps to
 * those callbacks. Its only remembered state is the scroll position and one interaction source per
 * row. Sections are built from two private helpers, SectionHeader for titles and SettingsRow for
 * tappable rows ending in an arrow, and a preview renders the signed-in variant.
 */
package com.dranovan.android.ui.accountsetup

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranovan.android.R
import com.dranovan.android.ui.components.KslTopAppBar

/**
 * The caller owns isLoggedIn and must recompose with a new value before the sections and labels
 * change.
 */
@Composable
fun AccountSetupScreen(
    onPersonalInfoClick: () -> Unit,
    onLoginLogoutClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onBackClick: () -> Unit,
    isLoggedIn: Boolean
) {
    val edgePadding = dimensionResource(R.dimen.edge_padding)
    val mediumPadding = dimensionResource(R.dimen.medium_padding)
    val imageBackground = colorResource(R.color.imageBackgroundColor)

    // innerPadding is applied before verticalScroll, so the scrolling area starts below the top
    // bar; edgePadding is applied after, so it scrolls along with the content.
    Scaffold(
        topBar = { KslTopAppBar(onBackClick = onBackClick) },
        containerColor = imageBackground
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(edgePadding)
        ) {
            // Page title, drawn at 30sp, larger than the 20sp section headers and rows.
            Text(
                text = stringResource(R.string.profile_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = mediumPadding, bottom = mediumPadding),
                color = colorResource(R.color.textColorSecondary),
                fontSize = 30.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily.SansSerif
            )

            // Account details are only shown to signed-in users
            if (isLoggedIn) {
                SectionHeader(R.string.account_details, mediumPadding, mediumPadding)
                SettingsRow(R.string.personal_information, onPersonalInfoClick, R.color.drawerHighlight, 56.dp)
                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.dividerLineColor))
            }

            // The top padding is edgePadding whether or not the account-details section is shown
            // above it, while that section's header uses mediumPadding.
            SectionHeader(R.string.security, edgePadding, mediumPadding)
            // One row and one callback serve both actions, and only the label follows isLoggedIn
            // (true shows logout). The callback must therefore decide for itself whether to sign
            // in or sign out.
            SettingsRow(
                labelRes = if (isLoggedIn) R.string.logout else R.string.login,
                onClick = onLoginLogoutClick,
                tintRes = R.color.drawerHighlight,
                height = 56.dp
            )
            // The create-account and forgot-password rows are shown in both sign-in states.
            SettingsRow(R.string.create_account, onCreateAccountClick, R.color.drawerHighlight, 56.dp)
            SettingsRow(R.string.forgot_password, onForgotPasswordClick, R.color.drawerHighlight, 56.dp)
        }
    }
}

/**
 * The caller passes the vertical spacing, so headers keep one text style but can sit at different
 * places in the list.
 */
@Composable
private fun SectionHeader(titleRes: Int, topPadding: Dp, bottomPadding: Dp) {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding, bottom = bottomPadding),
        color = colorResource(R.color.header_text),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.SansSerif
    )
}

/**
 * The row has a fixed height and its whole width is clickable. tintRes colours only the trailing
 * arrow; the label always uses the secondary text colour.
 */
@Composable
private fun SettingsRow(
    labelRes: Int,
    onClick: () -> Unit,
    tintRes: Int,
    height: Dp
) {
    // remember keeps the same interaction source for this row across recompositions, so press
    // state reaches the indication from LocalIndication without being reset.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width left after the 24dp arrow, which pushes the
        // arrow to the row's end.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.textColorSecondary),
            fontSize = 20.sp,
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily.SansSerif
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_next_grey_24),
            contentDescription = stringResource(R.string.content_desc_navigate),
            modifier = Modifier.height(24.dp),
            colorFilter = ColorFilter.tint(colorResource(tintRes))
        )
    }
}

/**
 * isLoggedIn is true here, so the preview shows the account-details section and the logout label.
 */
@Preview(showBackground = true)
@Composable
private fun AccountSetupScreenPreview() {
    AccountSetupScreen(
        onPersonalInfoClick = {},
        onLoginLogoutClick = {},
        onCreateAccountClick = {},
        onForgotPasswordClick = {},
        onBackClick = {},
        isLoggedIn = true
    )
}
