/*
 * Holds nullable support-request data; only qrcode can be reassigned.
 */
package com.calnetor.irr.rrp_api.selfstock.bean

data class FriendSupportBean(var qrcode: String?, val miniProgram:String?, val supportUrl:String?, val launchId:Int?, val signature:String?){

}
