package com.talsano.surveys.entities.models

/**
 * The anonymous identity of this installation as a survey respondent.
 */
data class Respondent(val uuid: String)
