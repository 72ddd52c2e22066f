package com.calnetor.iia.module_common.compat

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream

/**
 * Pictures the app saves under scoped storage: into the user's album (MediaStore, Pictures), or
 * into the app's own pictures folder to hand on (a share) by path.
 */
object ScopedStorageCompatUtils {

    /** Saves the picture as a PNG in the album; whether it was saved. */
    @JvmStatic
    fun addBitmapToAlbum(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Saves the picture as a PNG in the app's pictures folder; its path, or null when it failed. */
    @JvmStatic
    fun saveBitmapAndReturnPath(context: Context, bitmap: Bitmap): String? {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "IMG_${System.currentTimeMillis()}.png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
