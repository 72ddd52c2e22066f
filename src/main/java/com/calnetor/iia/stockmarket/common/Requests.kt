package com.calnetor.iia.stockmarket.common

/** The market services' Request; the plate and F10 services build theirs through this. */
fun createRequest(): Request = Request()
