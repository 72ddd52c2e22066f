/*
 * Lists every stored crash and lets the user clear them. refreshView loads all rows from the crash
 * DAO into a CrashAdapter. It runs once on creation and again after the clear button deletes every
 * row. The RecyclerView is wired on the first refresh, so later refreshes only replace the data.
 */
package com.calnetor.common.whoseyourdaddy.crash.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.common.dao.CrashDaoBeanDao

class DYCrashActivity : AppCompatActivity() {
    private var dao: CrashDaoBeanDao? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wyd_dycrash_activity)
        dao = WhoseYourDaddy.INSTANCE.daoSession.crashDaoBeanDao
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_clear).setOnClickListener {
            if (dao != null) {
                // Each row is deleted before refreshView reloads, so the list empties at once.
                dao!!.deleteAll()
            }
            refreshView()
        }
        refreshView()
    }

    private var adapter: CrashAdapter? = null

    private fun refreshView() {
        // A non-null adapter means the RecyclerView is already wired, so the layout manager and
        // adapter are attached only once.
        if (adapter == null) {
            val rv = findViewById<RecyclerView>(R.id.common_recycler_view)
            rv.layoutManager = LinearLayoutManager(this)
            adapter = CrashAdapter(this)
            rv.adapter = adapter
        }
        if (dao == null || adapter == null) {
            return
        }
        // Both callers are UI callbacks, so every row is read on the main thread.
        val datas = dao!!.loadAll()
        adapter!!.setData(datas)
    }
}
