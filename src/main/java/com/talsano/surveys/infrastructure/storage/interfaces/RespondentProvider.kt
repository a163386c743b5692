/*
 * Supplies the respondent identity for this installation.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.entities.models.Respondent

interface RespondentProvider {

    fun provideRespondent(): Respondent
}
