/*
 * Draws a full-screen intro page: a logo, a centered title and body text over the intro background
 * color, plus a full-width button pinned to the bottom edge. The column spreads its contents with
 * weighted spacers. The button sits in the enclosing Box rather than in the column, so it overlays
 * the column's area instead of taking space in it. The title goes through AutoSizeText, which
 * keeps it on one line by lowering its font size over repeated layout passes. Two previews show
 * the screen in the light and dark themes.
 */
package com.dranovan.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.ui.theme.kslIntroBackground
import com.dranovan.android.ui.theme.kslIntroButton
import com.dranovan.android.ui.theme.kslWhite

/**
 * The caller supplies all three strings and the click handler; the modifier is applied to the
 * outer Box before the screen's own size and background.
 */
@Composable
fun IntroScreen(
	title: String,
	body: String,
	buttonText: String,
	onButtonClick: () -> Unit,
	modifier: Modifier = Modifier
) {
	Box(
		modifier = modifier
			.fillMaxSize()
			.background(kslIntroBackground)
	) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = 32.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The weights .15, .25 and .6 add up to 1, so they split all leftover column height;
			// with 400dp left over, these three spacers get 60dp, 100dp and 240dp.
			Spacer(modifier = Modifier.weight(.15f))

			Image(
				painter = painterResource(id = R.drawable.ksl_logo_com),
				contentDescription = stringResource(R.string.kslcomLogoCD),
				modifier = Modifier.height(132.dp)
			)

			Spacer(modifier = Modifier.weight(.25f))

			AutoSizeText(
				text = title,
				fontSize = 36.sp,
				color = kslWhite,
				fontFamily = FontFamily.SansSerif,
				fontWeight = FontWeight.Medium,
				textAlign = TextAlign.Center
			)

			// This gap is fixed rather than weighted, so the title and body stay 16dp apart on
			// every screen height.
			Spacer(modifier = Modifier.height(16.dp))

			Text(
				text = body,
				color = kslWhite,
				fontSize = 20.sp,
				fontFamily = FontFamily.SansSerif,
				fontWeight = FontWeight.Light,
				textAlign = TextAlign.Center,
				lineHeight = 26.sp
			)

			// The column reserves no room for the button, so this spacer is the only gap below the
			// body text.
			Spacer(modifier = Modifier.weight(.6f))
		}

		// navigationBarsPadding comes before the 32dp vertical padding, so the button clears the
		// system navigation bar first and then keeps its own margin.
		Button(
			onClick = onButtonClick,
			modifier = Modifier
				.align(Alignment.BottomCenter)
				.navigationBarsPadding()
				.fillMaxWidth()
				.padding(horizontal = 16.dp, vertical = 32.dp),
			shape = RoundedCornerShape(8.dp),
			colors = ButtonDefaults.buttonColors(
				containerColor = kslIntroButton,
				contentColor = kslWhite
			)
		) {
			Text(text = buttonText, modifier = Modifier.padding(vertical = 8.dp))
		}
	}
}

@Preview(showBackground = true, name = "Intro Screen")
@Composable
private fun IntroScreenPreview() {
	KslTheme(darkTheme = false) {
		IntroScreen(
			title = "Your first step into the most advanced marketplace experience.",
			body = "Sell cars, homes, stuff & more. Buy local and auction.",
			buttonText = "Continue",
			onButtonClick = {}
		)
	}
}

@Preview(showBackground = true, name = "Intro Screen Dark")
@Composable
private fun IntroScreenPreview_dark() {
	KslTheme(darkTheme = true) {
		IntroScreen(
			title = "Your first step into the most advanced marketplace experience.",
			body = "Sell cars, homes, stuff & more. Buy local and auction.",
			buttonText = "Continue",
			onButtonClick = {}
		)
	}
}

@Preview(showBackground = true, name = "IR Code Screen")
@Composable
private fun IntroScreenIRCodePreview() {
	KslTheme(darkTheme = false) {

	}
}

/**
 * Single-line text that shrinks its font by 1sp per layout pass while it overflows,
 * down to [minFontSize]; it stays hidden until the final size is settled.
 */
@Composable
private fun AutoSizeText(
	text: String,
	fontSize: TextUnit,
	modifier: Modifier = Modifier,
	color: Color = Color.Unspecified,
	fontFamily: FontFamily? = null,
	fontWeight: FontWeight? = null,
	textAlign: TextAlign? = null,
	minFontSize: TextUnit = 16.sp
) {
	// Both states are remembered without a key, so they keep their values across recompositions
	// for as long as this call stays in the composition.
	val currentFontSize = remember { mutableStateOf(fontSize) }
	val readyToDraw = remember { mutableStateOf(false) }

	Text(
		text = text,
		modifier = modifier.drawWithContent {
			// Layout passes at too-large sizes still take up space but are never painted, so the
			// shrinking steps stay invisible.
			if (readyToDraw.value) drawContent()
		},
		color = color,
		fontSize = currentFontSize.value,
		fontFamily = fontFamily,
		fontWeight = fontWeight,
		textAlign = textAlign,
		maxLines = 1,
		softWrap = false,
		onTextLayout = { textLayoutResult ->
			if (textLayoutResult.hasVisualOverflow && currentFontSize.value > minFontSize) {
				// Each change to this state triggers another layout pass. Starting at 36sp with
				// the 16sp floor, there are at most 20 steps. Once the size reaches 16sp, the
				// greater-than check fails and the text is drawn even if it still overflows.
				currentFontSize.value = (currentFontSize.value.value - 1f).sp
			} else {
				// Nothing sets readyToDraw back to false, so after the first draw the text stays
				// visible while any further size changes happen.
				readyToDraw.value = true
			}
		}
	)
}
