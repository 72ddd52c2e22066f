package com.calnetor.irr.balance.common.clipboard

/**
 * Handles one kind of clipboard text: returns true when the text was its kind (and is being
 * handled), false to let the next action try.
 */
interface IClipboardAction {
    fun action(type: TypeEnum, result: String): Boolean
}
