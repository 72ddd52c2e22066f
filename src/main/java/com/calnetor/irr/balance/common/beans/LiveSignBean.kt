package com.calnetor.irr.balance.common.beans

/**
 * The signature that the live-show page is opened with.
 */
data class LiveSignBean(val sign: String?)
