/*
 * Holds nullable launch id, signature and QR code URL values for sharing.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.model

data class MiniProgramShareBean(
        val launchId : Int?,
        val signature : String?,
        val qrCodeUrl : String?
)
