package com.calnetor.iia.servicestock.service.level2

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Opens the level-2 payloads, which the server sends AES-encrypted (ECB, PKCS#5 padding) and
 * Base64-encoded. The key is the one shared with the server; the tree does not hold it, so it is
 * the setting `irr.level2.key` (16, 24 or 32 characters). Without it no payload opens.
 */
object AesUtils {

    private const val KEY_SETTING = "irr.level2.key"

    fun decrypt(data: String): String {
        val key = System.getProperty(KEY_SETTING)
            ?: throw IllegalStateException("no level-2 key: setting $KEY_SETTING")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
