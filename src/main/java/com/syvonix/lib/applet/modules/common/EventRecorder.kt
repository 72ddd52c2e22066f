/*
 * Each record call gathers its fields into one map, puts the event name first, and appends it as
 * one Gson JSON line to events.log under the app's files folder. record writes "start_result",
 * recordStart "start", recordFailure "start_failure" and recordCrashEvent "crash"; the last two
 * share one field set. All writes go through one synchronized method, and callers share the
 * eventRecorder instance.
 */
package com.syvonix.lib.applet.modules.common

import com.syvonix.lib.applet.client.FinAppClient
import java.io.File

/**
 * Keeps the applet events to be reported (starts, start failures, crashes) as JSON lines in the
 * app's files folder until they are sent. Events before the SDK is set up are dropped.
 */
class EventRecorder {

    /**
     * Null until FinAppClient has an application; the path is built fresh on each call.
     */
    private fun eventFile(): File? = FinAppClient.application?.let { File(it.filesDir, "finapplet/events.log") }

    fun record(
        appletId: String,
        userId: String,
        sequence: Int,
        isSuccess: Boolean,
        version: String,
        reason: String,
        apiUrl: String,
        desc: String,
        timestamp: Long
    ) {
        write(
            "start_result", mapOf(
                "appId" to appletId, "userId" to userId, "sequence" to sequence, "isSuccess" to isSuccess,
                "version" to version, "reason" to reason, "apiUrl" to apiUrl, "desc" to desc, "timestamp" to timestamp
            )
        )
    }

    fun recordStart(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiUrl: String,
        launchSource: String,
        path: String,
        timestamp: Long,
        startType: String,
        pagePath: String
    ) {
        write(
            "start", mapOf(
                "appId" to appId, "appVersion" to appVersion, "sequence" to sequence, "isGrayVersion" to isGrayVersion,
                "frameworkVersion" to frameworkVersion, "groupId" to groupId, "apiUrl" to apiUrl,
                "launchSource" to launchSource, "path" to path, "timestamp" to timestamp, "startType" to startType,
                "pagePath" to pagePath
            )
        )
    }

    fun recordFailure(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiUrl: String,
        desc: String,
        timestamp: Long
    ) {
        write("start_failure", failureFields(appId, appVersion, sequence, isGrayVersion, frameworkVersion, groupId, apiUrl, desc, timestamp))
    }

    fun recordCrashEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiUrl: String,
        desc: String,
        timestamp: Long
    ) {
        write("crash", failureFields(appId, appVersion, sequence, isGrayVersion, frameworkVersion, groupId, apiUrl, desc, timestamp))
    }

    private fun failureFields(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean, frameworkVersion: String,
        groupId: String, apiUrl: String, desc: String, timestamp: Long
    ) = mapOf(
        "appId" to appId, "appVersion" to appVersion, "sequence" to sequence, "isGrayVersion" to isGrayVersion,
        "frameworkVersion" to frameworkVersion, "groupId" to groupId, "apiUrl" to apiUrl, "desc" to desc,
        "timestamp" to timestamp
    )

    /**
     * Synchronized on this instance, so threads sharing eventRecorder append whole lines one after
     * another.
     */
    @Synchronized
    private fun write(event: String, fields: Map<String, Any>) {
        // With no file, the event is dropped.
        val file = eventFile() ?: return
        try {
            file.parentFile?.mkdirs()
            // mapOf keeps insertion order, so a line reads like
            // {"event":"crash","appId":"a","appVersion":"1",...} and then a newline.
            file.appendText(gSon.toJson(mapOf("event" to event) + fields) + "\n")
        } catch (e: Exception) {
            // A failed write is only printed; the caller is not told.
            e.printStackTrace()
        }
    }
}

/**
 * The instance callers share, so all writes lock on the same object.
 */
val eventRecorder = EventRecorder()
