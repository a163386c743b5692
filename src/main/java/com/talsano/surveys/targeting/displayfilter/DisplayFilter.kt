package com.talsano.surveys.targeting.displayfilter

/**
 * One condition of a survey's targeting; a survey can be displayed when all of its filters are
 * fulfilled.
 */
interface DisplayFilter {

    fun isFulfilled(): Boolean
}
