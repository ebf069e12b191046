/*
 * Feeds the supported-bank list into a ListView, one row per bank showing its name, its single and
 * daily limits, and its logo. updateBanks swaps in a new list and context and triggers a redraw;
 * getView recycles rows through a ViewHolder kept in each row's tag.
 */
package com.welberel.financing.main.account.rankcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.SupporrtBank;

import java.util.ArrayList;
import java.util.List;

public class SupportBankAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before the first update; updateBanks replaces this reference
     * rather than copying the list.
     */
    protected List<SupporrtBank> banks = new ArrayList<>();
    Context context;
    public List<SupporrtBank> getBanks(){
        return banks;
    }

    public void updateBanks(Context context, List<SupporrtBank> banks) {
        // getView inflates rows and loads logos with this context; since the list is empty until
        // this call, no row is built before it is set.
        this.context = context;
        this.banks = banks;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupporrtBank bank = banks.get(position);
        ViewHolder holder;
        // A recycled row already holds its views in the tag, so findViewById runs only for newly
        // inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_support_bankcard, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_support_bank);
            holder.logoView = (ImageView) convertView.findViewById(R.id.img_support_bank);
            holder.limitView = (TextView) convertView.findViewById(R.id.tv_support_xe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(bank.getName());
        holder.limitView.setText("单笔限额:"+bank.getLimitSingle()+"\t 单日限额:"+bank.getLimitDay());
        Glide.with(context).load(bank.getLogo()).into(holder.logoView);
        return convertView;
    }

    class ViewHolder {
        public TextView nameView,limitView;
        public ImageView logoView;
    }
}
