package com.calnetor.irr.balance.common.beans

/**
 * Reply of the mystery box check; no caller reads a field of it.
 */
class BlindBoxCheckBean
