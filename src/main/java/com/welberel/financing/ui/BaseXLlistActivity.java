/*
 * Base for list screens: it holds the item list, the adapter and the paging values, and subclasses
 * fill them through loadPage. On resume, a screen with no adapter yet clears its items and loads
 * the first page with a loading dialog. Once an adapter exists, resume only refreshes the
 * displayed list. The title's right action does nothing, and the empty-state view is kept in
 * list-specific fields.
 */
package com.welberel.financing.ui;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.view.ListRefreshListener;
import com.welberel.financing.view.RefreshListView;

import java.util.ArrayList;

/**
 * 含有列表的界面的基类
 * */
public abstract class BaseXLlistActivity<T> extends BaseActivity implements
		ListRefreshListener {
	protected RefreshListView listView;
	protected ArrayList<T> items = new ArrayList<T>();
	protected BaseAdapter listAdapter;
	protected Handler handler = new Handler();
	protected View listEmptyView;
	protected TextView listEmptyTitle, listEmptyHint;
	protected Button listEmptyButton;
	protected int pageNumber = 1;
	protected int pageSize = 10;
	protected int startIndex = 0;
	protected String className = this.getClass().toString();

	@Override
	protected void onResume() {
		super.onResume();
		// listAdapter stays null until the subclass assigns it. Until then every resume reloads
		// from startIndex 0 with pageSize 10.
		if (listAdapter == null) {
			items.clear();
			loadPage(true, pageSize, startIndex);
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 结束列表的刷新和加载更多状态
	 * */
	public void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 加载数据
	 * */
	protected abstract void loadPage(boolean showDialog, int size, int index);

	@Override
	protected void onTitleRightClick() {
		
	}

	/**
	 * 构造无数据视图
	 * */
	@Override
	protected void showEmptyView(String title, String hint) {
		listEmptyView = this.findViewById(R.id.zanwujilu);
		listEmptyTitle = (TextView) this.findViewById(R.id.tv_zwjl_ts);
		listEmptyHint = (TextView) this.findViewById(R.id.tv_zwjl_tsy);
		listEmptyTitle.setText(title);
		listEmptyHint.setText(hint);
		listEmptyButton = (Button) this.findViewById(R.id.bt_hqtyj);
		listEmptyView.setVisibility(View.VISIBLE);
	}
}
