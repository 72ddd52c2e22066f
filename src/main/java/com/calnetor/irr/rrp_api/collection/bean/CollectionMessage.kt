package com.calnetor.irr.rrp_api.collection.bean

/**
 * The outcome of adding, removing or checking a favourite: success and the text to show.
 */
data class CollectionMessage(val success: Boolean, val message: String?)
