package com.calnetor.iia.module_common.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a request block (suspending calls of the app's Retrofit services) in the view model's
 * scope off the main thread; a failure of the block reaches onFailed (by default it is printed).
 * The block ends with the view model.
 */
@JvmName("callNetworkOf")
fun ViewModel.callNetwork(
    block: suspend CoroutineScope.() -> Unit,
    onFailed: (Throwable) -> Unit = { it.printStackTrace() }
): Job = callNetwork(this, block, onFailed)

/**
 * The same with the block as the last argument (`callNetwork { ... }`); a failure is printed.
 */
@JvmName("callNetworkBlock")
fun ViewModel.callNetwork(block: suspend CoroutineScope.() -> Unit): Job = callNetwork(this, block)

/**
 * The same, for the given view model.
 */
fun callNetwork(
    viewModel: ViewModel,
    block: suspend CoroutineScope.() -> Unit,
    onFailed: (Throwable) -> Unit = { it.printStackTrace() }
): Job = viewModel.viewModelScope.launch(Dispatchers.IO) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onFailed(e)
    }
}
