package com.dranovan.android.domain.model

/** Fila de la tabla de medallas de los Juegos Olímpicos. */
data class OlympicMedal(
    val nocId: String,
    val nocGeoId: String,
    val noc: String,
    val nocShort: String,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    val total: Int,
    val rankGold: Int,
    val rankSortGold: Int,
    val rankTotal: Int,
    val rankSortTotal: Int,
)
