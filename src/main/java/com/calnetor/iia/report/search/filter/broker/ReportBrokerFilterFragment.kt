/*
 * A full-screen, cancelable dialog for picking brokers, built from two list-and-presenter pairs:
 * the main broker list and a search list overlaid in fl_search_container. Typing in the input
 * shows the overlay and runs a search on every change, and clearing the text hides it again.
 * Picking a search result passes its name to the main presenter and empties the input, which also
 * hides the overlay. The OK button commits through the main presenter and closes the dialog, while
 * the default button only calls the presenter's reset and leaves the dialog open. All views and
 * presenters are wired in onCreateView before the first broker request is made.
 */
package com.calnetor.iia.report.search.filter.broker

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.widget.CEditText
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.filter.broker.search.BrokerBean
import com.calnetor.iia.report.search.filter.broker.search.SearchPresenter
import com.calnetor.iia.report.search.filter.broker.search.SearchRvWrapper

class ReportBrokerFilterFragment : BaseFullScreenDialogFragment() {
    companion object {
        /**
         * Returns the shown instance so callers can attach a dismiss listener, as
         * ReportBrokerWrapper does to refresh its label.
         */
        fun show(manager: FragmentManager): BaseFullScreenDialogFragment {
            ReportBrokerFilterFragment().run {
                show(manager, ReportBrokerFilterFragment::class.java.simpleName)
                return this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    /**
     * These lateinit fields are assigned only in onCreateView, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: Presenter
    lateinit var mSearchRvWrapper: SearchRvWrapper
    lateinit var mSearchPresenter: SearchPresenter
    lateinit var mBtnDetault: View
    lateinit var mBtnOk: View
    lateinit var mEditText: CEditText

    lateinit var mSearchContianer: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            val rvWrapper = RvWrapper(requireContext(), this).also {
                mPresenter = Presenter(requireContext(), it, bindToLifecycle())

                it.setPresenter(mPresenter)
            }
            mSearchContianer = this.findViewById(R.id.fl_search_container)
            // This must run after mPresenter is assigned, because initSearch passes the
            // presenter's selected brokers to the search list.
            initSearch(mSearchContianer)
            mBtnDetault = this.findViewById(R.id.btn_cancel)
            mBtnDetault.setOnClickListener {
                mPresenter.onDefault()
            }
            mBtnOk = this.findViewById(R.id.btn_ok)
            mBtnOk.setOnClickListener {
                mPresenter.onOk()
                dismiss()
            }
            mEditText = this.findViewById(R.id.input)
            mEditText.getEditText().addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s)) { //内容为空展示主页
                        mSearchContianer.visibility = View.GONE
                    } else {
                        //展示搜索页面
                        mSearchContianer.visibility = View.VISIBLE

                        // The search runs on every edit, so typing "abc" issues three searches:
                        // "a", "ab", then "abc".
                        mSearchPresenter.doSearchBrokers(s.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // This request is made last, once both presenters and all listeners are in place.
            mPresenter.requestBroker()
        }
    }

    fun initSearch(view: View) {
        val rvBroker = view.findViewById<View>(R.id.common_broker_recyclerview)
        // The list's id is switched to common_recyclerview only while SearchRvWrapper is being
        // built, and is restored right after.
        rvBroker.id = R.id.common_recyclerview
        mSearchRvWrapper = SearchRvWrapper(requireContext(), view, BaseClickHolder.IClickListener { holder ->
            if (holder.bean != null) {
                val name = holder.bean as BrokerBean
                mPresenter.onSearchCellSelected(name.name)
                // Clearing the input fires afterTextChanged with empty text, which hides the
                // search overlay again.
                mEditText.getEditText().setText("")
            }
        }, mPresenter.getMSelectBrokers())
        rvBroker.id = R.id.common_broker_recyclerview
        mSearchPresenter = SearchPresenter(requireContext(), mSearchRvWrapper, bindToLifecycle())
        mSearchRvWrapper.setPresenter(mSearchPresenter)
    }

    override fun getLayoutResId(): Int = R.layout.rrp_report_broker_fragment


}
