/*
 * Shows the favorites menu as a vertical list and forwards each row tap to
 * FavoriteEnum.onItemClick.
 */
package com.calnetor.irr.my.favorite.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.my.R

class FavoriteMainActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_activity_favorite_main
    }

    private fun init() {
        // Users for whom isZuHu() is true see all eleven entries; all others see the six in
        // normalUserItems.
        val list: List<FavoriteEnum> = if (User.INSTANCE.isZuHu()) {
            FavoriteEnum.values().toList()
        } else {
            FavoriteEnum.normalUserItems
        }

        // If the layout has no rv_content, no list or click handling is set up.
        findViewById<RecyclerView>(R.id.rv_content)?.let {
            it.layoutManager = LinearLayoutManager(this)
            // A null from getItem for the tapped position makes the tap do nothing.
            FavoriteRvAdapter(list).let { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.getItem(position)?.let { item ->
                        FavoriteEnum.onItemClick(item)
                    }
                }
                it.adapter = adapter
            }
        }
    }
}
