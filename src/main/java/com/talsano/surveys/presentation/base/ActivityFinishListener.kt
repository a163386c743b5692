package com.talsano.surveys.presentation.base

/**
 * The screen showing a survey; the display engine asks it to close when the survey ends.
 */
interface ActivityFinishListener {

    fun finishActivity()
}
