/*
 * Shows the user's slot list by placing MySlotListFragment inside a titled activity whose content
 * layout comes from getContentLayoutRes. The fragment is added only on a fresh start.
 */
package com.calnetor.irr.gongyong.modules.slotv2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.gongyong.R
import com.growingio.android.sdk.autoburry.VdsAgent

class MySlotListActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh onCreate adds a new MySlotListFragment into fl_container; a restored one keeps the restored fragment.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = MySlotListFragment()
        // The simple class name as tag lets other code find this fragment with findFragmentByTag.
        val tag = MySlotListFragment::class.java.simpleName
        val added = transaction.add(R.id.fl_container, fragment, tag)
        // Gets the staged add and its returned transaction before commit.
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_container, fragment, tag, added)
        // commit only schedules the transaction, so the fragment is not attached yet at this line.
        added.commit()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.gongyong_my_slot_list_activity
    }
}
