/*
 * Opens one author's feed page: it reads the "author" extra, hands it to the view model, titles
 * the screen when the author's info arrives and lets the list wrapper show the cards.
 */
package com.calnetor.irr.home.homev2.person

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendRvWrapper

/**
 * Route /feed/column/author: the feed cards of one author ("author" extra), titled with the
 * author's name.
 */
class PersonHomeActivity : BaseTitleActivity() {

    @Autowired(name = "author")
    @JvmField
    var author: String? = ""

    private var rvWrapper: HomeRecommendRvWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_base_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model gets the author; otherwise the field still holds its
        // default.
        ARouter.getInstance().inject(this)
        val viewModel = ViewModelProvider(this)[PersonHomeViewModel::class.java]
        // Null becomes an empty string because the view model's field is non-null.
        viewModel.author = author ?: ""
        // A null info or name clears the title to an empty string.
        viewModel.authorInfo.observe(this) { info ->
            setTitleStr(info?.name ?: "")
        }
        rvWrapper = HomeRecommendRvWrapper(this, rootView, viewModel, false)
        viewModel.start()
    }
}
