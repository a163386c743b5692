/*
 * Builds a question point's view in code and chooses the layout by the answer type string. TEXT
 * gives an editable field whose contents are kept as a draft in the SurveyViewModel, plus a submit
 * button. Every other type gives one button per answer. Both paths hand the chosen answer to the
 * display engine, which records it and moves on.
 */
package com.talsano.surveys.presentation.design

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyQuestionSurveyPoint
import com.talsano.surveys.presentation.base.SurveyPointFragment

/**
 * A question: one button per answer (SINGLE), or a text field with a submit button (TEXT).
 */
internal class QuestionPointFragment : SurveyPointFragment<SurveyQuestionSurveyPoint>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val point = surveyPoint
        return pointLayout(context, point.title).apply {
            // Only TEXT gets the text field; every other answer type falls to the button branch.
            if (SurveyAnswerType.fromString(point.answerType) == SurveyAnswerType.TEXT) {
                val input = EditText(context).apply {
                    // The draft is restored before the watcher is added, so the restore does not
                    // write a draft back. With no draft, setText(null) leaves the field empty.
                    setText(surveyViewModel?.getTextDraft(point.id))
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            // Each edit overwrites the draft stored under this point's id.
                            surveyViewModel?.saveTextDraft(point.id, s.toString())
                        }
                    })
                }
                addView(input, matchWidth())
                addView(Button(context).apply {
                    text = context.getString(android.R.string.ok)
                    setOnClickListener {
                        // Text answers carry no answer id, only the typed text.
                        displayEngine?.answerPoint(point, answerId = null, text = input.text.toString())
                    }
                }, matchWidth())
            } else {
                point.answers.forEach { answer ->
                    addView(Button(context).apply {
                        text = answer.text
                        // A button answer sends both its id and its text.
                        setOnClickListener { displayEngine?.answerPoint(point, answer.id, answer.text) }
                    }, matchWidth())
                }
            }
        }
    }
}
