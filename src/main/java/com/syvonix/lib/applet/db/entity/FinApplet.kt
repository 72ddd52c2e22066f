package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.rest.model.Package

/**
 * An applet as the store keeps it: the server's description of one version, where its package was
 * put and how often it was opened.
 */
class FinApplet {
    var id: String = ""
    var codeId: String? = null
    var name: String? = null
    var appletType: String? = null
    var developer: String? = null
    var developerStatus: Int = 0
    var icon: String? = null
    var description: String? = null
    var thumbnail: String? = null
    var version: String? = null
    var versionDescription: String? = null
    var sequence: Int = 0
    var inGrayRelease: Boolean = false
    var groupId: String? = null
    var groupName: String? = null
    var info: Map<String, Any?>? = null
    var frameworkVersion: String? = null
    var url: String? = null
    var createdBy: String? = null
    var createdTime: Long = 0
    var fileMd5: String? = null
    var packages: List<Package>? = null
    var wechatLoginInfo: Any? = null
    var appTag: String? = null
    var privacySettingType: Int = 0
    var isNeedCrt: Boolean = false
    var path: String? = null
    var finStoreName: String? = null
    var apiUrl: String? = null
    var numberUsed: Int = 0
    var timeLastUsed: Long = 0
}
