/*
 * Converts an OlympicMedalsDTO into the domain OlympicMedal by passing its twelve fields straight
 * through, unchanged.
 */
package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.OlympicMedal

fun OlympicMedalsDTO.toDomainModel(): OlympicMedal {
    // Arguments bind by position, so their order must match OlympicMedal's constructor.
    return OlympicMedal(
            nocId,
            nocGeoId,
            noc,
            nocShort,
            gold,
            silver,
            bronze,
            total,
            rankGold,
            rankSortGold,
            rankTotal,
            rankSortTotal
    )
}
