/*
 * Hosts the followed-columns page: onCreate builds an RvWrapper over rootView and a Presenter
 * bound to it, then gives the presenter back to the wrapper so each can call the other.
 */
package com.calnetor.iia.news.clue.follow

import android.os.Bundle

import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.news.R

@Deprecated("换用新的关注页面了")
class MyAttentionActivity : BaseTitleActivity() {
    lateinit var presenter: Presenter
    lateinit var rvWrapper: RvWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("线索专栏")
        rvWrapper = RvWrapper(this, rootView)
        presenter = Presenter(this, rvWrapper)
        rvWrapper.setPresenter(presenter)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so both lists are refetched each time.
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun getContentLayoutRes(): Int = R.layout.news_attention_my_activity

}
