/*
 * Supplies a new, empty LiveData holder for a list of rank-board items typed as MultiItemEntity on
 * each invocation.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity

internal object EveningZongHeViewModelRankBoardResource : () -> MutableLiveData<List<MultiItemEntity>>
{
    override fun invoke(): MutableLiveData<List<MultiItemEntity>>
    {
        return MutableLiveData()
    }

}
