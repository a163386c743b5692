package com.talsano.surveys.entities.colors

/**
 * Opacities (0..1) that micro-themed surveys apply to their scheme's colours.
 */
enum class MicroColorControlOpacity(val opacityValue: Float) {
    SurveyBackgroundDim(0.5f)
}
