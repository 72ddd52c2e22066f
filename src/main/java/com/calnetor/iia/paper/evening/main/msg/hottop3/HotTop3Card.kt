/*
 * Reuses the favourable-news top-3 card with its own titles, its own "more" keyword and the
 * hotTop3Data stream of the shared activity-scoped EveningMsgViewModel. Rendering, hiding on empty
 * input and row binding all come from the inherited refreshList.
 */
package com.calnetor.iia.paper.evening.main.msg.hottop3

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.paper.evening.main.msg.EveningMsgViewModel
import com.calnetor.iia.paper.evening.main.msg.favourablenewstop3.FavourableNewsTop3Card

class HotTop3Card(context: Context) : FavourableNewsTop3Card(context) {
    override fun onViewCreated(view: View?) {
        visibility = GONE
        setTopTitle("自选论坛热度TOP3", "热度变化")
        setMoreListener("论坛热度线索") {
            ARouter.getInstance().build("/feed/column/list").withString("keyword", "论坛舆情热度").navigation()
        }
        val viewModel = ViewModelProvider(context as FragmentActivity).get(EveningMsgViewModel::class.java)
        viewModel.hotTop3Data.observe(getContext() as FragmentActivity, Observer {
            refreshList(it)
        })
        // As in the parent card, the fetch starts after the observer is attached.
        viewModel.fetchHotTop3()
    }
}
