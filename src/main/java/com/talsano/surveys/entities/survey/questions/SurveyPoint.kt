package com.talsano.surveys.entities.survey.questions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * One screen of a survey. It travels in fragment arguments as its JSON form, whose "type" names the
 * kind of point ("question" or "cta").
 */
@Serializable
abstract class SurveyPoint : Parcelable {

    abstract val id: Long
    abstract val answerType: String
    abstract val title: String

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.encodeToString(serializer(), this))
    }

    companion object {

        internal val json = Json {
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                polymorphic(SurveyPoint::class) {
                    subclass(SurveyQuestionSurveyPoint::class)
                    subclass(SurveyCtaSurveyPoint::class)
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SurveyPoint> = object : Parcelable.Creator<SurveyPoint> {
            override fun createFromParcel(source: Parcel): SurveyPoint =
                json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<SurveyPoint?> = arrayOfNulls(size)
        }
    }
}

@Serializable
data class QuestionPointAnswer(val id: Long, val text: String)

/**
 * A question: SINGLE offers its answers to pick one; TEXT asks for typed text.
 */
@Serializable
@SerialName("question")
data class SurveyQuestionSurveyPoint(
    override val id: Long,
    override val answerType: String,
    override val title: String,
    val answers: List<QuestionPointAnswer> = emptyList(),
) : SurveyPoint()
