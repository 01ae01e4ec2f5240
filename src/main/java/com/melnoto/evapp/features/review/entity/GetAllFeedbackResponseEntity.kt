/*
 * Models a feedback-list reply as a list of statuses plus a nullable list of feedback questions,
 * which defaults to empty and is read from the JSON key feedBackList.
 */
package com.melnoto.evapp.features.review.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetAllFeedbackResponseEntity(

    val statusList: List<StatusEntity>,

    @SerializedName("feedBackList")
    var feedBackList: List<FeedBack>? = emptyList()
) {
    /**
     * Each question's isChecked is transient, so Gson neither reads nor writes it, and it stays
     * false unless set in code.
     */
    data class FeedBack(
        @SerializedName("effectiveFromDate")
        var effectiveFromDate: String? = "",

        @SerializedName("id")
        var id: Int? = 0,

        @SerializedName("question")
        var question: String? = "",

        @SerializedName("questionNumber")
        var questionNumber: Int? = 0,

        @Transient
        var isChecked: Boolean = false
    )
}
