/*
 * Hands out ViewModelProvider.Factory objects for the four limit-up view models. Each time a
 * factory is asked for a model, it builds its own view model from the repository that
 * LimitUpClueRepository.getInstance returns for a service from ApiServiceGenerator.createService.
 * The requested class is ignored, so each factory must be used only for the view model it was made
 * for.
 */
package com.calnetor.iia.forecast.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.forecast.common.network.api.LimitUpClueService
import com.calnetor.iia.forecast.limitupclue.LimitUpClueViewModel
import com.calnetor.iia.forecast.limitupclue.cluedata.ClueDataViewModel
import com.calnetor.iia.forecast.limitupclue.cluedata.industry.more.IndustryViewModel
import com.calnetor.iia.forecast.limitupclue.common.LimitUpClueRepository
import com.calnetor.iia.forecast.limitupclue.stock.ClueStockViewModel

/**
 * The view model factories of the limit-up screens: each view model gets the one limit-up
 * repository, on the limit-up service as the forecast provider builds it.
 */
object InjectorHelper {

    /**
     * Called on every create, so the service is requested again each time; whether the repository
     * is shared is decided by getInstance.
     */
    private fun repository(): LimitUpClueRepository =
        LimitUpClueRepository.getInstance(ApiServiceGenerator.createService(LimitUpClueService::class.java))

    private fun factory(create: (LimitUpClueRepository) -> ViewModel): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            /**
             * The cast to T is unchecked. A factory asked for another class returns its own view
             * model anyway, and the mismatch only shows where the caller uses the result as the
             * requested type.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create(repository()) as T
        }
    }

    fun getLimitUpClueFactory(): ViewModelProvider.Factory = factory { LimitUpClueViewModel(it) }

    fun getClueDataFactory(): ViewModelProvider.Factory = factory { ClueDataViewModel(it) }

    fun getClueStockFactory(): ViewModelProvider.Factory = factory { ClueStockViewModel(it) }

    fun getIndustryFactory(): ViewModelProvider.Factory = factory { IndustryViewModel(it) }
}
