/*
 * Describes a survey's look: a classic or micro type and an optional micro colour scheme. Type
 * names are lower-case in JSON, and a missing type reads as CLASSIC.
 */
package com.talsano.surveys.entities.survey.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ThemeType {
    @SerialName("classic")
    CLASSIC,

    @SerialName("micro")
    MICRO,
}

interface ColorScheme

/**
 * Colours as "#RRGGBB".
 */
@Serializable
data class MicroColorScheme(
    val answer: String,
    val background: String? = null,
    val question: String? = null,
) : ColorScheme

@Serializable
data class SurveyTheme(
    val type: ThemeType = ThemeType.CLASSIC,
    val colorScheme: MicroColorScheme? = null,
)
