/*
 * Lists the supported brokers, each keyed by a domain string.
 */
package com.calnetor.irr.balance.securities.platform

enum class SecuritiesEnum(val domain: String) {
    SHGSEC("vendor_shgsec.com"),
}
