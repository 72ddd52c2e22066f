/*
 * Handles favorites through Service: adding one, removing one and asking whether an id is a
 * favorite. Each call is a suspend call against the sub-server prefix
 * CommonConfig.INSTANCE.adventureSubUrl. A response code of 1 counts as success, and any exception
 * becomes false, so callers cannot tell a failure from a negative answer.
 */
package com.calnetor.iia.report.detailv2.common.service

import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class Request {
    private val service = CommonClient.client.retrofit.create(Service::class.java)

    suspend fun addCollection(id: String, type: Int): Boolean {
        return try {
            // The JSON body sends objectId, type and editable, with editable always false.
            val params = JSONObject()
            params.put("objectId", id)
            params.put("type", type)
            params.put("editable", false)
            val body = params.toString().toRequestBody(
                "application/json; charset=UTF-8".toMediaTypeOrNull()
            )
            service.addCollection(CommonConfig.INSTANCE.adventureSubUrl, body).code == 1
        } catch (e: Exception) {
            false
        }
    }

    suspend fun deleteCollection(id: String, type: Int): Boolean {
        return try {
            val result = service.deleteCollection(CommonConfig.INSTANCE.adventureSubUrl, type, id)
            result.code == 1
        } catch (e: Exception) {
            false
        }
    }

    suspend fun isCollection(id: String, type: Int): Boolean {
        return try {
            val result = service.isCollection(CommonConfig.INSTANCE.adventureSubUrl, type, id)
            if (result.code == 1) {
                // info must be exactly the string "true"; any other value, including null, gives
                // false.
                return result.info == "true"
            } else false
        } catch (e: Exception) {
            false
        }
    }
}
