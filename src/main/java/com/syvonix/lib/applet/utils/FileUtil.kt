package com.syvonix.lib.applet.utils

/**
 * The same file helpers under the name some callers use.
 */
typealias FileUtil = FileUtils
