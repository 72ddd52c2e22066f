/*
 * A search screen that queries the local analyst table when a search is submitted and lists the
 * matches. It switches between the list and the base class's no-data state. Typing alone does not
 * search, because onInputChanged is empty. A follow tap goes through ContactManager.INSTANCE, and
 * a non-null callback result counts as success, which the adapter then writes back into the row.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.BaseNetStateActivity;
import com.calnetor.irr.gongyong.comm.view.DYSearchBar;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;

import java.util.List;

public class AnalystSearchActivity extends BaseNetStateActivity implements DYSearchBar.ISearchBarListener {

	DYSearchBar mDYSearchBar;
	RecyclerView mList;

	private AnalystSearchAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.activity_analyst_search;
	}

	private void init() {
		mDYSearchBar = findViewById(R.id.searchBar);
		mList = findViewById(R.id.rv_list);

		mDYSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL);
		mDYSearchBar.setISearchBarListener(this);

		mAdapter = new AnalystSearchAdapter();
		// By the time this runs, the adapter has already marked the row as added; the callback
		// overwrites that flag with the real outcome.
		mAdapter.setOnAttentionClickListener(new OnItemClickListener<AnalystEntity>() {
			@Override
			public void onItemClicked(View view, AnalystEntity data, final int position) {
				ContactManager.INSTANCE.attentToAAnalyst(String.valueOf(data.getCid()),
						data.getName(), data.getOrgName(), data.getTitle(),
						data.getTelephone(), "", "", new CallBackListener() {
							@Override
							public void callbackMethod(Object object) {
								// A null result turns the row back to "+关注", and any other object
								// keeps it as "已关注".
								mAdapter.updateItemData(position, object != null);
							}
						});
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

		HorizontalDividerItemDecoration itemDecoration =
				new HorizontalDividerItemDecoration.Builder(this)
						.color(ContextCompat.getColor(this, R.color.color_H2))
						.marginResId(R.dimen.activity_horizontal_margin)
						.showLastDivider()
						.size(1)
						.build();
		mList.setLayoutManager(layoutManager);
		mList.addItemDecoration(itemDecoration);
		mList.setAdapter(mAdapter);
	}

	private void startSearchHandler(CharSequence s) {
		// An empty query is ignored and the previous results stay on screen.
		if (!TextUtils.isEmpty(s)) {
			AnalystManager manager = AnalystManager.getInstance();
			// Its size is read right away, so findAnalystByKeyword must return a list, not null.
			List<AnalystEntity> analystEntityList = manager.findAnalystByKeyword(s.toString());
			mAdapter.setList(analystEntityList);
			if (analystEntityList.size() > 0) {
				onNormal();
			} else {
				onNoDataFail();
			}
		}
	}

	@Override
	public void onNoDataFail() {
		super.onNoDataFail();
		mList.setVisibility(View.GONE);
	}

	@Override
	public void onNormal() {
		super.onNormal();
		mList.setVisibility(View.VISIBLE);
	}

	/**
	 * onSearch 当按下搜索的时候执行这里
	 */
	@Override
	public void onSearch(CharSequence s) {
		startSearchHandler(s);
	}

	@Override
	public void onInputChanged(CharSequence s) {
	}

	@Override
	public void onSearchStatusChanged(DYSearchBar.ESearchStatus status) {

	}
}
