/*
 * Request body that carries an analyst's id, name and orgName for a follow post.
 */
package com.calnetor.irr.gongyong.comm.beans.request

data class AnalystFollowPostBean(var id: String,
                                 var name: String,
                                 var orgName: String)
