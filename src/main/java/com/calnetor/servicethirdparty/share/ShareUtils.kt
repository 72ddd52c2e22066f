package com.calnetor.servicethirdparty.share

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

/**
 * Saves a shared picture into the device's photo album.
 */
object ShareUtils {

    /**
     * Writes the bitmap as a new picture of the album; false when the album refuses it.
     */
    fun addBitmapToAlbum(context: Context, bitmap: Bitmap, mimeType: String, format: Bitmap.CompressFormat): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "share_${System.currentTimeMillis()}")
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
