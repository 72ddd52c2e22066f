package com.calnetor.rrp.cloud.user.common.utils

/**
 * Checks of the phone numbers the account screens take.
 */
object MobileUtils {

    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /**
     * A mainland mobile number: 11 digits starting 13 to 19. A number shown masked from the cache
     * (138****5678) counts too, since the screens send the cached number in its place.
     */
    @JvmStatic
    fun isMobilePhone(number: String?): Boolean {
        if (number == null) {
            return false
        }
        if (MOBILE.matches(number)) {
            return true
        }
        return number.length == 11 && number.substring(3, 7) == "****" &&
                MOBILE.matches(number.replace("****", "0000"))
    }
}
