/*
 * Binds a list of MyBankCard entries to ListView rows, inflating adapter_bankcard rows and reusing
 * them through a ViewHolder kept in each row's tag. setData must come before rows are drawn,
 * because getView inflates rows and loads logos with the stored context; until then the list is
 * empty and no rows are requested. Each row shows bank name, card number, a formatted balance and
 * a Glide-loaded logo. A set listener is told of row taps.
 */
package com.welberel.financing.main.account.rankcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.MyBankCard;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends BaseAdapter {
	Context context;
	/**
	 * Starts empty so getCount is 0 before setData. setData then points this field at the caller's
	 * list.
	 */
	private List<MyBankCard> cards = new ArrayList<MyBankCard>();
	private OnItemClickLitener itemClickListener;


	public void setData(Context context, List<MyBankCard> cards) {
		this.context = context;
		this.cards = cards;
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

	/**
	 * 侦听器
	 *
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(OnItemClickLitener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final MyBankCard card = cards.get(position);
		// A null convertView means no row can be reused, so a new row is inflated and its child
		// views are found once and stored in the tag. Recycled rows read the holder back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_bankcard, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_bankcard_name);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_bankcard_num);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_bankcard_money);
			holder.logoView = (ImageView) convertView.findViewById(R.id.img_bankcard_logo);
			holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.ll_bank);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(card.getBankName());
		holder.numView.setText(card.getCardNum());
		// The balance string is parsed as a double. Above 9,999,999.00 the text size becomes 14,
		// and above 999,999.00 it becomes 15; for example, 12,000,000 gets 14 and 1,500,000 gets
		// 15. Smaller balances leave the size unchanged.
		if (Double.parseDouble(card.getBalance())>9999999.00) {
			holder.moneyView.setTextSize(14);
		} else if (Double.parseDouble(card.getBalance())>999999.00){
			holder.moneyView.setTextSize(15);
		}
		// The pattern groups digits by thousands and always keeps two decimals, so 1234567.5 shows
		// as 1,234,567.50 and 0 shows as 0.00.
		holder.moneyView.setText(CommonUtil.createDecimalFormat("###,##0.00").format(
				Double.parseDouble(card.getBalance())));
		Glide.with(context).load(card.getLogo()).into(holder.logoView);

		// A listener is attached only if one was set before this row was bound. Each bind replaces
		// the row's click listener, so a recycled row reports its new position.
		if (itemClickListener != null) {
			final ViewHolder finalHolder = holder;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the bank layout inside the row, not the tapped row view.
					itemClickListener.onItemClick(finalHolder.bankLayout, position);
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
		public TextView numView;
		public TextView moneyView;
		public ImageView logoView;
		public LinearLayout bankLayout;
	}

}
