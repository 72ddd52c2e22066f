package com.syvonix.lib.applet.utils

import java.io.File
import java.util.zip.ZipInputStream

object FileUtils {

    /**
     * Deletes a file or a whole folder; a missing one is no error.
     */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        return File(path).deleteRecursively()
    }

    @JvmStatic
    fun copyFile(from: String, to: String): Boolean {
        return try {
            File(from).copyTo(File(to), overwrite = true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Unpacks a zip archive into dir, replacing what is there. Entries that would land outside dir
     * fail the whole unpack, as does an archive with no files. Encrypted entries cannot be read
     * here (java.util.zip), so a password-protected archive fails like a damaged one.
     */
    @JvmStatic
    fun unzipFile(zipPath: String?, dir: String, password: String?): Boolean {
        if (zipPath.isNullOrEmpty() || !File(zipPath).isFile) {
            return false
        }
        val target = File(dir)
        return try {
            target.mkdirs()
            val base = target.canonicalFile
            ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
                var entry = zip.nextEntry
                var count = 0
                while (entry != null) {
                    val out = File(base, entry.name).canonicalFile
                    if (!out.path.startsWith(base.path + File.separator)) {
                        throw SecurityException("zip entry outside target: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                        count++
                    }
                    entry = zip.nextEntry
                }
                if (count == 0) {
                    throw java.util.zip.ZipException("no readable entries")
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            target.deleteRecursively()
            false
        }
    }
}
