/*
 * Shows the user's collected clues as a paged list. onCreate wires a list wrapper and a Presenter
 * to each other, and the Presenter reloads the list each time the screen resumes.
 */
package com.calnetor.irr.my.favorite.clue

import android.os.Bundle
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.my.R

class CollectionClueListActivity : BaseTitleActivity() {

    lateinit var presenter: Presenter

    override fun getContentLayoutRes(): Int {
        return R.layout.my_activity_collection_clue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wrapper = RvWrapper(this, rootView)
        // The wrapper is the Presenter's page view, and bindToLifecycle() ties its request
        // subscriptions to this activity's lifecycle.
        presenter = Presenter(this, wrapper, bindToLifecycle())
        wrapper.setPresenter(presenter)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning to this screen requests the list
        // again.
        presenter.start()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
