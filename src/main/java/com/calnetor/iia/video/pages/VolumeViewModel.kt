/*
 * Holds the latest volume value that BaseVideoActivity posts for observers.
 */
package com.calnetor.iia.video.pages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class VolumeViewModel : ViewModel() {
    val curVolumeResource: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
}
