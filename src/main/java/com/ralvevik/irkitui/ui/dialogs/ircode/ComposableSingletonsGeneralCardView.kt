/*
 * Holds eight fixed lazy-list item bodies: seven Spacers of set heights and one
 * DraftPrivacyBanner. Each is stored once, so callers reuse the same lambda on every composition,
 * and none reads its LazyItemScope receiver.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Item bodies shared by the general card's lazy list: spacers and the draft privacy banner.
object ComposableSingletonsGeneralCardViewKt {
    /**
     * lambda_1 and lambda_6 both give 24 dp but are separate values, so editing one leaves the
     * other unchanged.
     */
    @Suppress("FunctionName", "ObjectPropertyName")
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

    @Suppress("FunctionName")
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(4.dp)) }

    @Suppress("FunctionName")
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(12.dp)) }

    /**
     * This is the only non-Spacer body, and it is called with no arguments, so the list passes it
     * nothing.
     */
    @Suppress("FunctionName")
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = { DraftPrivacyBanner() }

    @Suppress("FunctionName")
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(4.dp)) }

    @Suppress("FunctionName")
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

    /**
     * lambda_7 and lambda_8 repeat 16 dp, just as lambda_2 and lambda_5 repeat 4 dp.
     */
    @Suppress("FunctionName")
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

    @Suppress("FunctionName")
    internal val lambda_8: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
}
