/*
 * Tutorial holds the settings for one tutorial popup, and callers can create it only through the
 * nested Builder. Each fluent Builder setter changes one property and returns the same builder,
 * and build() hands that builder to the private constructor. The init block then copies every
 * builder property into the Tutorial, so later edits to the builder do not change a Tutorial that
 * was already built. The title string resource is chosen from the id instead of being set by
 * callers.
 */
package com.dranovan.android.ui.tutorial

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dranovan.android.R
import java.lang.ref.WeakReference

/**
 * Represents the configuration object for a tutorial.
 */
class Tutorial private constructor(builder: Builder) {

    val id: Id
    val position: Position
    /**
     * This is the only property that can be reassigned after building. The WeakReference does not
     * keep the view alive, so get() may return null once the view is collected.
     */
    var anchor: WeakReference<View>?
    val arrowVisible: Boolean
    val arrowOrientation: ArrowOrientation
    /**
     * Defaults to 0.5f in the Builder, and nothing here checks its range.
     */
    val arrowPosition: Float
    val arrowConstraints: ArrowConstraints
    /**
     * Both display offsets default to null, meaning no offset was given.
     */
    val displayOffsetX: Int?
    val displayOffsetY: Int?

    @StringRes
    val titleRes: Int
    @DrawableRes
    val iconRes: Int? = null

    val onTutorialDismissListener: OnTutorialDismissListener?
    val onTutorialShowListener: OnTutorialShowListener?

    val displayNext: Boolean

    /**
     * Unique identifier for the tutorial.
     */
    enum class Id {
        TAB_NAVIGATION
    }

    /**
     * The general position of the tutorial view within a host view (e.g. a layout view or screen view).
     */
    enum class Position {
        CENTER, BOTTOM, TOP, LEFT, RIGHT
    }

    enum class ArrowOrientation {
        /**
         * Arrow is pointing to the opposite side relative to the position of the tutorial.
         */
        OPPOSITE,
        BOTTOM, TOP, LEFT, RIGHT
    }

    enum class ArrowConstraints {
        ALIGN_ANCHOR,
        ALIGN_PARENT
    }

    interface OnTutorialDismissListener {
        fun onTutorialWillDismiss()
    }

    interface OnTutorialShowListener {
        fun onTutorialWillShow()
    }

    /**
     * Because the properties are public vars, callers can set them directly or through the chained
     * setters. As a data class, the Builder also gets copy() and equality based on its values.
     */
    data class Builder(
        var id: Id = Id.TAB_NAVIGATION,
        var position: Position = Position.CENTER,
        var anchor: WeakReference<View>? = null,
        var arrowVisible: Boolean = true,
        var arrowOrientation: ArrowOrientation = ArrowOrientation.OPPOSITE,
        var arrowPosition: Float = 0.5f,
        var arrowConstraints: ArrowConstraints = ArrowConstraints.ALIGN_ANCHOR,
        var displayOffsetX: Int? = null,
        var displayOffsetY: Int? = null,
        var displayNext: Boolean = true,
        var onTutorialDismissListener: OnTutorialDismissListener? = null,
        var onTutorialShowListener: OnTutorialShowListener? = null
    ) {
        fun id(id: Id) = apply { this.id = id }
        fun position(position: Position) = apply { this.position = position }
        fun anchor(anchor: WeakReference<View>?) = apply { this.anchor = anchor }
        fun arrowVisible(arrowVisible: Boolean) = apply { this.arrowVisible = arrowVisible }
        fun arrowOrientation(arrowOrientation: ArrowOrientation) = apply { this.arrowOrientation = arrowOrientation }
        fun arrowPosition(arrowPosition: Float) = apply { this.arrowPosition = arrowPosition }
        fun arrowConstraints(arrowConstraints: ArrowConstraints) = apply { this.arrowConstraints = arrowConstraints }
        fun displayOffsetX(displayOffsetX: Int?) = apply { this.displayOffsetX = displayOffsetX }
        fun displayOffsetY(displayOffsetY: Int?) = apply { this.displayOffsetY = displayOffsetY }
        fun onTutorialDismissListener(listener: OnTutorialDismissListener?) = apply { this.onTutorialDismissListener = listener }
        fun onTutorialShowListener(listener: OnTutorialShowListener?) = apply { this.onTutorialShowListener = listener }
        fun displayNext(displayNext: Boolean) = apply { this.displayNext = displayNext }

        /**
         * build() can be called more than once, and each call makes a new Tutorial from the
         * builder's current values.
         */
        fun build() = Tutorial(this)
    }

    companion object {
        /**
         * Returns false for every id and never reads its argument.
         */
        fun alwaysDisplayTutorial(id: Id) = false
    }

    //-----------------//
    // INITIALIZATION
    //-----------------//

    init {
        this.id = builder.id
        this.position = builder.position
        this.anchor = builder.anchor
        this.arrowVisible = builder.arrowVisible
        this.arrowOrientation = builder.arrowOrientation
        this.arrowPosition = builder.arrowPosition
        this.arrowConstraints = builder.arrowConstraints
        this.displayOffsetX = builder.displayOffsetX
        this.displayOffsetY = builder.displayOffsetY
        this.onTutorialDismissListener = builder.onTutorialDismissListener
        this.onTutorialShowListener = builder.onTutorialShowListener
        this.displayNext = builder.displayNext

        // This when is used as an expression, so it must cover every Id. Adding an Id without a
        // matching title branch stops the build until a string resource is mapped for it.
        this.titleRes = when (this.id) {
            Tutorial.Id.TAB_NAVIGATION -> R.string.tutorial_tab_navigation
        }
    }

}
