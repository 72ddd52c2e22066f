/*
 * Gson-mapped study record linking a course to a learning record by id and name, with a type
 * string and a recommend flag, any of which may be null.
 */
package com.calnetor.iia.paper.common.beans.response

import com.google.gson.annotations.SerializedName

data class CourseStudyBean(
        @SerializedName("courseId")
        var courseId: Long?,
        @SerializedName("courseName")
        var courseName: String?,
        @SerializedName("learnRecordId")
        var learnRecordId: Long?,
        @SerializedName("learnRecordName")
        var learnRecordName: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("recommend")
        var recommend: Boolean?
)
