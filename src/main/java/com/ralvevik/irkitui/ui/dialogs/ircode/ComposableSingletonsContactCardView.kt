/*
 * Holds nine composable item bodies for a lazy list, each run inside a LazyItemScope and taken
 * from a ContactCardViewFrame value. Each field is set once when the object is first used, so
 * every list that reads a field gets the same lambda value on each recomposition.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Item bodies shared by the contact card's lazy list.
object `ComposableSingletons$ContactCardViewKt` {
    /**
     * The fields map in order to ContactCardViewFrame10 through ContactCardViewFrame18, so
     * lambda_n is bound to frame n plus 9.
     */
    @Suppress("FunctionName")
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame10
    @Suppress("FunctionName")
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame11
    @Suppress("FunctionName")
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame12
    @Suppress("FunctionName")
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame13
    @Suppress("FunctionName")
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame14
    @Suppress("FunctionName")
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame15
    @Suppress("FunctionName")
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame16
    @Suppress("FunctionName")
    internal val lambda_8: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame17
    /**
     * Pointing a field at another frame changes every list item that uses that field.
     */
    @Suppress("FunctionName")
    internal val lambda_9: @Composable LazyItemScope.() -> Unit = ContactCardViewFrame18
}
