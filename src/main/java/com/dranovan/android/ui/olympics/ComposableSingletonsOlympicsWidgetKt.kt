/*
 * Holds ready-made composable lambdas that draw the Olympics widget and a single-country medal
 * container from fixed OlympicMedal values. Each lambda builds its OlympicMedal objects inside its
 * own body, so no data is shared between them or passed in from outside.
 */
package com.dranovan.android.ui.olympics

import androidx.compose.runtime.Composable
import com.dranovan.android.domain.model.OlympicMedal

object ComposableSingletonsOlympicsWidgetKt {
    /**
     * Draws OlympicsWidget with three hard-coded OlympicMedal rows, in the order usa, chn, jpn,
     * and passes null for logoUrl and clickUrl.
     */
    internal val lambda1009621813: @Composable () -> Unit = {
        OlympicsWidget(listOf(OlympicMedal(
            "usa",
            "USA",
            "United States",
            "USA",
            39,
            41,
            33,
            113,
            1,
            1,
            1,
            1
        ), OlympicMedal(
            "chn",
            "CHN",
            "China",
            "CHN",
            38,
            32,
            18,
            88,
            2,
            2,
            2,
            2
        ), OlympicMedal(
            "jpn",
            "JPN",
            "Japan",
            "JPN",
            27,
            14,
            17,
            58,
            3,
            3,
            3,
            3
        )), logoUrl = null, clickUrl = null)
    }

    /**
     * Same content as lambda1009621813: the same three rows in the same order, with logoUrl and
     * clickUrl both null.
     */
    internal val lambda345469762: @Composable () -> Unit = {
        OlympicsWidget(listOf(OlympicMedal(
            "usa",
            "USA",
            "United States",
            "USA",
            39,
            41,
            33,
            113,
            1,
            1,
            1,
            1
        ), OlympicMedal(
            "chn",
            "CHN",
            "China",
            "CHN",
            38,
            32,
            18,
            88,
            2,
            2,
            2,
            2
        ), OlympicMedal(
            "jpn",
            "JPN",
            "Japan",
            "JPN",
            27,
            14,
            17,
            58,
            3,
            3,
            3,
            3
        )), logoUrl = null, clickUrl = null)
    }

    /**
     * Draws CountryMedalContainer for the single usa row, built with the same values as the first
     * row of the widget lambdas.
     */
    internal val lambda1383640479: @Composable () -> Unit = {
        CountryMedalContainer(OlympicMedal(
            "usa",
            "USA",
            "United States",
            "USA",
            39,
            41,
            33,
            113,
            1,
            1,
            1,
            1
        ))
    }

    /**
     * Identical to lambda1383640479, drawing the same usa row.
     */
    internal val lambda73502446: @Composable () -> Unit = {
        CountryMedalContainer(OlympicMedal(
            "usa",
            "USA",
            "United States",
            "USA",
            39,
            41,
            33,
            113,
            1,
            1,
            1,
            1
        ))
    }
}
