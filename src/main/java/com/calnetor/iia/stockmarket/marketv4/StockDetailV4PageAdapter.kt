/*
 * A pager adapter over a fixed number of StockDetailV4Fragment pages that reuses three fragments
 * by rewriting their curPosition instead of creating new ones. fragmentList tracks each fragment
 * that is created or restored. getItemPosition reports each fragment's stored slot, so
 * notifyDataSetChanged moves the pages. The two change methods rotate slots 0 to 2 and clean the
 * page that wraps around.
 */
package com.calnetor.iia.stockmarket.marketv4

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

class StockDetailV4PageAdapter(fm: FragmentManager, private val pageCount: Int):
    FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT){
    private val fragmentList: MutableList<StockDetailV4Fragment> = ArrayList()

    val fragments: List<StockDetailV4Fragment>
        get() = fragmentList


    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment {
        val fragment = StockDetailV4Fragment.newInstance(position)
        // getItem is not called for fragments restored from saved state, so instantiateItem also
        // records those. Its contains check stops the fragments added here from being added twice.
        fragmentList.add(fragment)
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is StockDetailV4Fragment && !fragmentList.contains(item)) {
            fragmentList.add(item)
        }
        return item
    }

    /**
     * -1 equals PagerAdapter.POSITION_UNCHANGED, so any object that is not a page stays where it
     * is.
     */
    override fun getItemPosition(`object`: Any): Int {
        return if (`object` is StockDetailV4Fragment) {
            `object`.curPosition
        } else -1
    }

    /**
     * Example: with A, B and C in slots 0, 1 and 2, A moves to 2, B to 0 and C to 1, and A is
     * cleaned because it will show a new stock. A slot that has no fragment is skipped.
     */
    fun changeFirstToLast() {
        val firstFrag = getFragmentByPos(0)
        val middleFrag = getFragmentByPos(1)
        val lastFrag = getFragmentByPos(2)

        firstFrag?.curPosition = 2 // 放到最后
        firstFrag?.cleanView()

        middleFrag?.curPosition = 0
        lastFrag?.curPosition = 1
        notifyDataSetChanged()
    }

    fun changeLastToFirst() {
        val firstFrag = getFragmentByPos(0)
        val middleFrag = getFragmentByPos(1)
        val lastFrag = getFragmentByPos(2)

        firstFrag?.curPosition = 1
        middleFrag?.curPosition = 2
        lastFrag?.curPosition = 0 // 放到第一个
        lastFrag?.cleanView()
        notifyDataSetChanged()
    }

    /**
     * A linear search that returns the first fragment whose slot matches.
     */
    private fun getFragmentByPos(pos: Int): StockDetailV4Fragment? {
        for(fragment in fragmentList){
            if(fragment.curPosition == pos) return fragment
        }
        return null
    }
}
