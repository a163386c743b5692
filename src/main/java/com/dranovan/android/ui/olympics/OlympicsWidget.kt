/*
 * Renders a medal-count card with a title, an optional tappable logo, and a horizontally scrolling
 * row of up to five country cards ranked by total medals, followed by a card that opens the full
 * list. OlympicsWidget builds both rows. Each country card is a CountryMedalContainer, which lays
 * out four MedalTotalField columns for gold, silver, bronze and total. Taps on country cards and
 * on the final card log an analytics event and open the same medals URL in WebActivity through
 * openWebView, while a logo tap hands its own URL to the system through openUrl. A remembered
 * pointer handler on the scrolling row decides per gesture whether a drag is horizontal, and if so
 * asks the hosting view's parent not to intercept touches, so an enclosing scroller does not take
 * the swipe.
 */
package com.dranovan.android.ui.olympics

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.dranovan.android.R
import com.dranovan.android.activity.WebActivity
import com.dranovan.android.analytics.GTM
import com.dranovan.android.domain.model.OlympicMedal
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.ui.theme.kslColors

/**
 * Medals may arrive in any order because the widget ranks them itself, and sortedByDescending
 * returns a new list, leaving the caller's list untouched. With an empty list only the header, the
 * spacers and the view-all card appear. logoUrl chooses between a remote image and a grey box, and
 * clickUrl only has an effect when a logo is shown.
 */
@Composable
fun OlympicsWidget(
    medals: List<OlympicMedal>,
    modifier: Modifier = Modifier,
    logoUrl: String? = null,
    clickUrl: String? = null
) {
    val colors = MaterialTheme.kslColors()
    val context = LocalContext.current
    val view = LocalView.current
    // Lets nested scroll events from the Compose row be passed on to an enclosing View-based
    // scrolling parent.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    // Remembered so the row keeps its scroll offset when the widget recomposes with new medals.
    val scrollState = rememberScrollState()

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the click lambdas that later use this value.
    val medalsUrl = stringResource(R.string.olympics_medals_url)

    // Sort by total descending, take top 5
    val topMedals = medals.sortedByDescending { it.total }.take(5)

    // The ranked list feeds the country row. For example, totals 12, 30, 7, 30, 5, 18 become 30,
    // 30, 18, 12, 7: the stable sort keeps the two 30s in input order, and the 5 is dropped.
    // Vertical padding comes before background, so the 10dp bands outside the card are not tinted.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .background(colors.olympicsWidgetBackground)
    ) {
        // Header row: title + logo
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.olympics_medal_count),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
                color = MaterialTheme.colorScheme.onBackground
            )

            // Both branches are 30dp tall, so the header height does not depend on whether a logo
            // URL was given.
            if (logoUrl != null) {
                AsyncImage(
                    model = logoUrl,
                    contentDescription = stringResource(R.string.olympics_sponsor_logo_cd),
                    modifier = Modifier
                        .height(30.dp)
                        .widthIn(max = 250.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(enabled = clickUrl != null) {
                            // The clickable is disabled when clickUrl is null, so this let only
                            // unwraps the value. The logo link opens through the system rather
                            // than the in-app WebActivity.
                            clickUrl?.let { openUrl(context, it) }
                        },
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colors.olympicsSponsorTint)
                )
            } else {
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .widthIn(max = 250.dp)
                        .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Horizontally scrollable countries row
        val pointerHandler = remember(view) {
            // The handler loops for as long as the pointerInput block is active, reading every
            // event and fixing a direction once per gesture. It never consumes changes, so
            // horizontalScroll and the cards' clickable still receive the same events.
            PointerInputEventHandler {
                // Track the initial press position to determine scroll direction
                awaitPointerEventScope {
                    // Origin of the gesture, taken from the first change. Later deltas are
                    // measured from here, not from the previous event.
                    var downX = 0f
                    var downY = 0f
                    var isHorizontalScroll: Boolean? = null // null = not determined yet
                    
                    while (true) {
                        val event = awaitPointerEvent()
                        val firstChange = event.changes.firstOrNull()
                        
                        if (firstChange != null) {
                            // Check for new press
                            val isNewPress = event.changes.any { it.pressed && !it.previousPressed }
                            // A change that is pressed now but was not pressed before starts a new
                            // gesture. A second finger going down also counts, and re-anchors the
                            // origin at the first change's position.
                            if (isNewPress) {
                                // Reset state on new press - don't consume the event
                                downX = firstChange.position.x
                                downY = firstChange.position.y
                                isHorizontalScroll = null
                                // Let the parent view intercept touches again
                                view.parent?.requestDisallowInterceptTouchEvent(false)
                            } else if (event.changes.any { it.pressed }) {
                                // Dragging - determine direction if not yet determined
                                val currentX = firstChange.position.x
                                val currentY = firstChange.position.y
                                val deltaX = kotlin.math.abs(currentX - downX)
                                val deltaY = kotlin.math.abs(currentY - downY)
                                
                                // Direction is fixed once either axis moves more than 2 from the
                                // origin, and it is not revisited until the next press or release.
                                // For example, moving from (100, 200) to (104, 201) gives deltaX 4
                                // and deltaY 1, so the gesture is horizontal. A tie of 3 and 3 is
                                // vertical because deltaX > deltaY is false.
                                val threshold = 2f
                                val direction = isHorizontalScroll
                                if (direction == null && (deltaX > threshold || deltaY > threshold)) {
                                    // Determine user intent: horizontal or vertical
                                    isHorizontalScroll = deltaX > deltaY
                                }
                                
                                // Apply the determination
                                val finalDirection = isHorizontalScroll
                                // A horizontal gesture sends true on every move, blocking the
                                // parent. A vertical gesture sends false, leaving the parent free
                                // to scroll. Before the threshold is crossed nothing is sent.
                                finalDirection?.let { shouldDisallowIntercept ->
                                    view.parent?.requestDisallowInterceptTouchEvent(shouldDisallowIntercept)
                                }
                            } else {
                                // Touch ended - reset
                                isHorizontalScroll = null
                                // No pointer is pressed any more, so the gesture has ended and the
                                // parent may intercept again.
                                view.parent?.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }

        // Padding is applied after horizontalScroll, so the 16dp side insets belong to the
        // scrolled content and move with the cards instead of staying fixed.
        Row(
            modifier = Modifier
                .nestedScroll(nestedScrollInterop)
                .pointerInput(Unit, pointerHandler)
                .horizontalScroll(scrollState)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Every country card opens the same medals page. Only the analytics label differs from
            // the view-all card.
            topMedals.forEach { medal ->
                CountryMedalContainer(
                    medal = medal,
                    onClick = {
                        GTM.customEventTracker("olympics widget", "click", "medal count")
                        openWebView(context, medalsUrl)
                    }
                )
            }

            // Always added after the countries, even when topMedals is empty.
            ViewMedalCountsCard(
                onClick = {
                    GTM.customEventTracker("olympics widget", "click", "view all")
                    openWebView(context, medalsUrl)
                }
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * A fixed 160dp card. clickable comes before padding, so taps anywhere in the card, including its
 * 12dp inset, trigger onClick.
 */
@Composable
fun CountryMedalContainer(
    medal: OlympicMedal,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val colors = MaterialTheme.kslColors()
    Column(
        modifier = modifier
            .width(160.dp)
            .background(
                colors.olympicsContainerBackground,
                RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
            .padding(12.dp)
    ) {
        // Country flag + NOC
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag is loaded from a remote path built from nocGeoId, while noc fills the
            // content description placeholder. Both come from the same medal, so a mismatch
            // between them shows one country's flag under another's label.
            AsyncImage(
                model = "https://img.news.example/slc/logos/olympics/${medal.nocGeoId}.svg",
                contentDescription = stringResource(R.string.olympics_country_flag_cd, medal.noc),
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(8.dp))

            // maxLines 2 lets a long noc wrap once beside the 32dp flag. Anything past two lines
            // is cut off.
            Text(
                text = medal.noc,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                ),
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 2
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Medal counts
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The gold, silver and bronze columns use the default medal icon tinted with their own
            // colour. The total column passes a different icon and tints it with onBackground.
            MedalTotalField(
                value = medal.gold,
                color = colors.medalGold
            )

            MedalTotalField(
                value = medal.silver,
                color = colors.medalSilver
            )

            MedalTotalField(
                value = medal.bronze,
                color = colors.medalBronze
            )

            MedalTotalField(
                value = medal.total,
                color = MaterialTheme.colorScheme.onBackground,
                iconRes = R.drawable.ic_t_icon
            )
        }
    }
}

/**
 * Shows one count under a 20dp icon. The tint affects only the icon, and the number is always
 * drawn in onBackground. All four columns share the same content description, whatever medal they
 * show.
 */
@Composable
fun MedalTotalField(
    value: Int,
    color: Color,
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_olympic_medal
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(R.string.olympics_medal_cd),
            modifier = Modifier.size(20.dp),
            tint = color
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = value.toString(),
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

/**
 * Hands the URL to whichever app handles ACTION_VIEW. Any failure, such as no matching activity,
 * is printed and swallowed, so a logo tap cannot crash the screen.
 */
private fun openUrl(context: Context, url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Opens the URL in-app by passing it to WebActivity as a string extra under the key "url". Start
 * failures are printed and dropped, as in openUrl.
 */
private fun openWebView(context: Context, url: String) {
    try {
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra("url", url)
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The card is 160dp wide, matching the country cards, with a fixed 108dp height. contentAlignment
 * centres the text block in the box, and TextAlign.Center centres each line when the label wraps.
 */
@Composable
fun ViewMedalCountsCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = MaterialTheme.kslColors()
    Box(
        modifier = modifier
            .width(160.dp)
            .height(108.dp)
            .background(
                colors.olympicsContainerBackground,
                RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.olympics_view_medal_counts),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )
    }
}

// Previews
@Preview(showBackground = true)
@Composable
private fun OlympicsWidgetPreview() {
    KslTheme(darkTheme = false) {
    }
}

@Preview(name = "Olympics Widget Dark", showBackground = true)
@Composable
private fun OlympicsWidgetPreview_dark() {
    KslTheme(darkTheme = true) {
    }
}

@Preview(showBackground = true)
@Composable
private fun CountryMedalContainerPreview() {
    KslTheme(darkTheme = false) {
    }
}

@Preview(name = "Medal Card — Dark", showBackground = true)
@Composable
private fun CountryMedalContainerPreview_dark() {
    KslTheme(darkTheme = true) {
    }
}
