package com.dranovan.android

import com.google.android.gms.ads.AdSize

/**
 * App-wide settings.
 *
 * The three WEATHER_CITIES arrays are parallel: index i names one city by its app code (the key
 * of the cached conditions and of the default-city preference), by the label shown to the user,
 * and by the key of its object in the forecast API's "response".
 */
object Constants {
    /** Extra logging and test-only behaviour; off in the shipped app. */
    const val APP_TESTING = false

    /** Turns off native ads in the lists. */
    const val DISABLE_ADS = false

    /** Size of the banner requested for story and weather pages. */
    @JvmField
    val DEFAULT_AD_SIZE: AdSize = AdSize.BANNER

    /** Targeting pairs (key, value) sent with a banner request that has no story of its own. */
    @JvmField
    val DEFAULT_AD_EXTRAS: Array<Array<String>> = arrayOf(arrayOf("section", "news"))

    /** Devices that get test ads. */
    @JvmField
    val DEFAULT_AD_TEST_DEVICES: List<String> = emptyList()

    @JvmField
    val WEATHER_CITIES: Array<String> = arrayOf(
        "slc", "ogden", "provo", "logan", "stgeorge", "cedarcity", "moab"
    )

    @JvmField
    val WEATHER_CITIES_LABELS: Array<String> = arrayOf(
        "Salt Lake City", "Ogden", "Provo", "Logan", "St. George", "Cedar City", "Moab"
    )

    @JvmField
    val WEATHER_CITIES_API: Array<String> = arrayOf(
        "saltlakecity", "ogden", "provo", "logan", "stgeorge", "cedarcity", "moab"
    )
}
