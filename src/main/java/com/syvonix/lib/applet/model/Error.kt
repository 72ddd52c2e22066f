package com.syvonix.lib.applet.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Why an applet could not start: a title and the message under it. Handed to the applet screen in
 * the launching intent.
 */
class Error(val title: String, val message: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Error(title=$title, message=$message)"

    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error = Error(parcel.readString() ?: "", parcel.readString() ?: "")

        override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
    }
}
