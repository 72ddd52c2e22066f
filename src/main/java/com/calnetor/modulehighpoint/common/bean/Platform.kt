package com.calnetor.modulehighpoint.common.bean

/**
 * The app the high point pages run in; its name goes to the server as appName.
 */
abstract class Platform(val platform: String)
