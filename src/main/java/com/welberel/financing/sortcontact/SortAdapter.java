/*
 * Backs a contact ListView in which each row shows a name, an optional letter header, a section
 * title and an invite button, and lets the user tick contacts into the activity's static
 * contactsList. setModels swaps in a new list and rebuilds selectedPositions from contactsList.
 * getView reads that set to restore each checkbox, and checkbox clicks update both collections
 * together and refresh the activity's counter and send button. The two SectionIndexer conversions
 * find the first row for each sort letter, so only that row shows the letter header.
 */
package com.welberel.financing.sortcontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.SortModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	public List<SortModel> models = null;
	private MyContactActivity mContent;
	/**
	 * Static, so every instance shares it, and each constructor call recreates it. Keys are the
	 * row position times 100, so row 3 is stored as 300.
	 */
	public static HashSet<Integer> selectedPositions;

	public SortAdapter(MyContactActivity mContent) {
		this.mContent = mContent;
		models = new ArrayList<SortModel>();
		selectedPositions = new HashSet<Integer>();
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param models
	 */
	public void setModels(List<SortModel> models) {
		// selectedPositions is keyed by position, so it is rebuilt from the picked contacts.
		this.models = models;
		selectedPositions.clear();
		for (int i = 0; i < models.size(); i++) {
			if (MyContactActivity.contactsList.contains(models.get(i))) {
				selectedPositions.add(i * 100);
			}
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.models.size();
	}

	public Object getItem(int position) {
		return models.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		final SortModel sortModel = models.get(position);
		final ViewHolder holder = new ViewHolder();
		// A fresh row is inflated on each call, so no listener or visibility state carries over
		// from a previous row.
		view = LayoutInflater.from(mContent).inflate(R.layout.item, null);
		holder.name = (TextView) view.findViewById(R.id.tv_contactitem_name);
		holder.catalog = (TextView) view.findViewById(R.id.catalog);
		holder.checkBox = (CheckBox) view.findViewById(R.id.cb_contacts);
		holder.title = (TextView) view.findViewById(R.id.tv_contactitem_title);
		holder.invite = (TextView) view.findViewById(R.id.tv_contactitem_invite);
		holder.line = view.findViewById(R.id.v_contactitem_line);
		view.setTag(holder);

		holder.invite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// State "1" texts an invitation to the row's phone and state "2" adds the contact.
				// Any other state does nothing.
				if (models.get(position).getFriendState().equals("1")) {
					mContent.doSendSMSTo(models.get(position).getPhone());
				} else if (models.get(position).getFriendState().equals("2")) {
					mContent.addContact(models.get(position).getPhone());
				}

			}
		});
		int section = getSectionForPosition(position);
		// 根据position值获取相应的section值
		// 选中checkbox
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// onClick runs after the box has toggled, so isChecked gives the new state. When
				// 10 contacts are already picked, the tick is undone.
				if (holder.checkBox.isChecked()) {
					// 至多选中长度为10的序列
					if (mContent.contactsList.size() < 10) {
						holder.checkBox.setChecked(true);
						MyContactActivity.contactsList.add(models.get(position));
						selectedPositions.add(position * 100);
					} else {
						holder.checkBox.setChecked(false);
					}
				} else {
					holder.checkBox.setChecked(false);
					MyContactActivity.contactsList.remove(models.get(position));
					selectedPositions.remove(position * 100);

				}
				// The counter reads as picked out of 10, for example "4/10". The send button is
				// enabled only while at least one contact is picked.
				mContent.tv_num.setText(MyContactActivity.contactsList.size() + "/10");
				if (MyContactActivity.contactsList.size() > 0) {
					mContent.tv_sms.setBackgroundResource(R.drawable.bg_pressed_show);
					mContent.tv_sms.setEnabled(true);
				} else {
					mContent.tv_sms.setBackgroundResource(R.drawable.bt_dl_jxk);
					mContent.tv_sms.setEnabled(false);
				}
			}

		});

		// Addable friends fill the first rows, so titles go on row 0 and on the row just after
		// them: rows 0 and 3 when there are 3 such friends. Otherwise only row 0 gets a title.
		if (mContent.addFriendList.size() > 0) {
			if (position == 0) {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText("示例应用用户可直接加为好友");
				holder.line.setVisibility(View.GONE);
			} else if (mContent.addFriendList.size() == position) {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText("可邀请加为好友");
			} else {
				holder.title.setVisibility(View.GONE);
			}
		} else {
			if (position == 0) {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText("可邀请加为好友");
			} else {
				holder.title.setVisibility(View.GONE);
			}
		}
		// States "2" and "3" hide the header and the checkbox and show a fixed label instead.
		if (models.get(position).getFriendState().equals("2")) {
			holder.catalog.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
			holder.invite.setText("抢红包");
			holder.invite.setTextColor(mContent.getResources().getColor(R.color.white));
			holder.invite.setBackgroundResource(R.drawable.bt_gdhb_lq_bg);
		} else if (models.get(position).getFriendState().equals("3")) {
			holder.catalog.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
			holder.invite.setText("已添加");
			holder.invite.setTextColor(mContent.getResources().getColor(R.color.text_color_a8a8a8));
		} else {
			holder.invite.setText("邀请");
			holder.invite.setBackgroundResource(R.drawable.bg_fangkuang_bg);
			// A letter header shows only on the first row of its group, as found by
			// getPositionForSection.
			if (position == getPositionForSection(section) && models.get(position).getSortLetter().length() > 0) {
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText(sortModel.getSortLetter());
				holder.line.setVisibility(View.GONE);
			} else {
				holder.catalog.setVisibility(View.GONE);
				holder.line.setVisibility(View.VISIBLE);
			}
		}

		holder.checkBox.setChecked(selectedPositions.contains((position * 100)));
		holder.name.setText(models.get(position).getName());
		// While a search is typed, titles and headers are hidden and only the dividers show,
		// except on row 0.
		if(mContent.mClearEditText.getText().toString().length() > 0){
			holder.title.setVisibility(View.GONE);
			holder.catalog.setVisibility(View.GONE);
			if(position == 0){
				holder.line.setVisibility(View.GONE);
			}else{
				holder.line.setVisibility(View.VISIBLE);
			}
		}
		return view;

	}

	final static class ViewHolder {
		TextView name;
		TextView catalog;
		CheckBox checkBox;
		TextView title;
		TextView invite;
		View line;
	}

	/**
	 * Returns the sort letter's first char unchanged, so 'B' gives 66, or 0 when the letter is
	 * null.
	 */
	public int getSectionForPosition(int position) {
		char mFirstChar = 0;
		if (models != null && models.get(position).getSortLetter() != null) {
			mFirstChar = models.get(position).getSortLetter().charAt(0);
		}
		return mFirstChar;
		
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * 重写getPositionForSection()方法
	 * 
	 * @param section
	 * @return section值获取第一次出现该值的位置
	 */
	public int getPositionForSection(int section) {
		// Returns the first row whose upper-cased initial equals section, or -1 when no row
		// matches.
		for (int i = 0; i < getCount(); i++) {
			if (models.get(i).getSortLetter().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

}
