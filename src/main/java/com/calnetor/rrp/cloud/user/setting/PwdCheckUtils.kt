package com.calnetor.rrp.cloud.user.setting

/**
 * The password rule the password screen shows: 8 to 20 characters with letters and digits.
 */
object PwdCheckUtils {

    private val PATTERN = Regex("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,20}$")

    fun checkPwdPattern(password: String?): Boolean {
        return password != null && PATTERN.matches(password)
    }
}
