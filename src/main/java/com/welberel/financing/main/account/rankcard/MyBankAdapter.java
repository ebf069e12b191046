/*
 * Binds the cards of a MyBankCardList to ListView rows for MyBankCardActivity, reusing inflated
 * rows through a ViewHolder stored in each row's tag. Each row shows bank name, holder name, card
 * number, account type, an optional delete label and a logo, over a background filled with the
 * card's color. setData must come first, because rows are inflated and logos loaded with the
 * stored activity; before that the list is empty. A set listener receives row taps together with a
 * type string.
 */
package com.welberel.financing.main.account.rankcard;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.MyBankCard;
import com.welberel.financing.global.domain.MyBankCardList;

import java.util.ArrayList;
import java.util.List;

public class MyBankAdapter extends BaseAdapter {
	MyBankCardActivity activity;
	private MyBankCardList cardList;
	private List<MyBankCard> cards = new ArrayList<MyBankCard>();
	//声明自定义的监听器
	private OnItemClickLitener itemClickListener;


	public void setData(MyBankCardActivity activity, MyBankCardList cardList) {
		this.activity = activity;
		this.cardList = cardList;
		// The rows show whatever list getCards returns, and the cardList reference is kept as
		// well.
		cards = cardList.getCards();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemClickListener(OnItemClickLitener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickLitener {
		/**
		 * type names the kind of tap; this adapter only ever sends "item".
		 */
		void onItemClick(View view, int position,String type);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final MyBankCard card = cards.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.adapter_my_bankcard, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_bankcard_name);
			holder.accountNameView = (TextView) convertView.findViewById(R.id.tv_account_name);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_bankcard_num);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_bankcard_type);
			holder.logoView = (ImageView) convertView.findViewById(R.id.img_bankcard_logo);
			holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
			holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.ll_bank_card);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(card.getBankName());
		holder.accountNameView.setText("持卡人："+card.getAccountName());
		holder.numView.setText(card.getCardNum());
		holder.typeView.setText(card.getAccountType());
		// The label is shown only when the card supplies delete text, and empty or null text hides
		// it. Both branches set visibility, so a recycled row never keeps the previous card's
		// state.
		if (TextUtils.isEmpty(card.getDeleteText())) {
			holder.deleteView.setVisibility(View.GONE);
		} else {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView.setText(card.getDeleteText());
		}
		
		
		// mutate gives this row's background its own drawable state, so recoloring one card does
		// not recolor other rows built from the same resource. The background must be a
		// GradientDrawable or the cast fails.
		GradientDrawable myGrad = (GradientDrawable)holder.bankLayout.getBackground().mutate();
		// The card color is hex digits without the leading #, so ff4657 becomes #ff4657. An empty
		// color falls back to that default.
		if(!"".equals(card.getColor())){
			myGrad.setColor(Color.parseColor("#"+card.getColor()));
		}else{
			myGrad.setColor(Color.parseColor("#ff4657"));
		}
		Glide.with(activity).load(card.getLogo()).into(holder.logoView);
		// Attached only when a listener exists at bind time. Each bind sets a new click listener,
		// so a recycled row reports its current position.
		if (itemClickListener != null) {
			final ViewHolder finalHolder = holder;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the card layout, not the row view, along with the fixed type "item".
					itemClickListener.onItemClick(finalHolder.bankLayout, position,"item");
				}
			});
		}
		
		return convertView;
	}

	/**
	 * Caches a row's child views so that reused rows skip findViewById.
	 */
	class ViewHolder {
		public TextView nameView;
		public TextView accountNameView;
		public TextView numView;
		public TextView typeView;
		public TextView deleteView;
		public ImageView logoView;
		public LinearLayout bankLayout;
	}

}
