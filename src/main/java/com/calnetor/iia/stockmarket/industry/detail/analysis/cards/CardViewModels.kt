package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model of type T that the card's hosting activity holds, so a card shares the page's
 * state; null when the card does not sit in a FragmentActivity.
 */
inline fun <reified T : ViewModel> createViewModel(context: Context): T? {
    return (context as? FragmentActivity)?.let { ViewModelProvider(it).get(T::class.java) }
}
