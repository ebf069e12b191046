/*
 * Shows recent gift money recipients in a RecyclerView, with a footer row after the entries only
 * when there is at least one entry. replaceItems swaps the contents, getItemViewType and
 * getItemCount together place the footer at position items.size(), and onBindViewHolder binds only
 * entry rows. Taps on a row are passed to the OnItemClickLitener with the name, the avatar, the
 * state icon and the received flag.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.GiftMoneyRecentEntity;

import java.util.ArrayList;

public class GiftMoneyRecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * getItems returns this same list, so outside changes to it show up on the next refresh.
	 */
	ArrayList<GiftMoneyRecentEntity.Item> items;
	private OnItemClickLitener itemClickListener;
	Context context;

	/**
	 * Replaces the contents without a notify call, so the caller must refresh the view.
	 */
	public void replaceItems(ArrayList<GiftMoneyRecentEntity.Item> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	public ArrayList<GiftMoneyRecentEntity.Item> getItems() {
		return items;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with 4 items, positions 0–3 are type 0 and position 4 is the footer.
		return (position == items.size()) ? 1 : 0;
	}

	public GiftMoneyRecentAdapter(Context context) {
		this.context = context;
		items = new ArrayList<GiftMoneyRecentEntity.Item>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,	int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == 0) {
			// 列表项的布局
			View v = LayoutInflater.from(context).inflate(
					R.layout.activity_giftmoney_recentlist_item, parent, false);
			holder = new ItemViewHolder(v);
		} else if (viewType == 1) {
			// Inflating with a null parent drops the layout's root params, so explicit
			// MATCH_PARENT width and WRAP_CONTENT height are set afterwards.
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.activity_giftmoney_ranklist_item_footer, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new FooterViewHolder(view);

		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer holders skip this branch and are left unbound.
		if (holder instanceof ItemViewHolder) {
			final ItemViewHolder itemHolder = (ItemViewHolder) holder;
			final GiftMoneyRecentEntity.Item item = items.get(position);
			// 用户名
			final String name = item.getName();
			final String headImg = item.getHeadImg();
			// 金额
			String totalAmount = "¥" + item.getTotalAmount();
			boolean isActive = item.isActive();
			// 是否已经领取，已经领取 ：true
			final boolean isReceived = item.isReceived();
			// True only for an active item that has not been received.
			boolean isSelected = (isActive && !isReceived) ? true : false;
			// 红包ID
			String redEnvelopeId = item.getRedEnvelopeId();

			// 绑定名称和金额
			itemHolder.moneyText.setText(totalAmount);
			itemHolder.nameText.setText(name);
			itemHolder.topNumberText.setText(String.valueOf(position));
			// 已激活且未领取时选中
			itemHolder.stateIcon.setSelected(isSelected);
			itemHolder.stateIcon.setTag(redEnvelopeId);
			// The rank number is set and then hidden, so recent rows show no number.
			itemHolder.topNumberText.setVisibility(View.GONE);

			// 设置点击事件
			itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(name, headImg , itemHolder.stateIcon, isReceived);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Example: 0 items gives 0 rows with no footer; 3 items gives 4 rows, the last being the
		// footer.
		return items.size() > 0 ? items.size() + 1 : items.size();
	}

	public interface OnItemClickLitener {
		void onItemClick(String name, String headImg, ImageView stateIcon, boolean isReceived);
	}

	public void setOnItemClickListener(OnItemClickLitener listener) {
		itemClickListener = listener;
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView topNumberText;
		TextView nameText;
		TextView moneyText;
		ImageView stateIcon;
		ImageView topIcon;

		public ItemViewHolder(View view) {
			super(view);
			topNumberText = (TextView) itemView
					.findViewById(R.id.gift_money_mainlist_item_top_number);
			nameText = (TextView) itemView
					.findViewById(R.id.gift_money_mainlist_item_name);
			moneyText = (TextView) itemView
					.findViewById(R.id.gift_money_mainlist_item_money);
			stateIcon = (ImageView) itemView
					.findViewById(R.id.gift_money_mainlist_item_state);
			topIcon = (ImageView) itemView
					.findViewById(R.id.gift_money_mainlist_item_topicon);
		}
	}

	/**
	 * Carries the footer view only; nothing in it is bound.
	 */
	class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View view) {
			super(view);
		}

	}
}
