/*
 * Keeps route strings as constants; the detail route carries its query parameters inside the
 * string.
 */
package com.calnetor.modulehighpoint.common

interface HighPointRouterPaths {
    companion object {
        const val HIGHEND_MAIN = "/highend/main"
        const val HIGHEND_MAIN_REAL = "/highend/main_real"
        const val HIGHEND_DETAIL = "/highend/detail?dyNewVC=1&hideNavBar=1"
    }
}
