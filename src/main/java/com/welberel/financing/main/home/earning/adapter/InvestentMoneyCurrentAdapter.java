/*
 * Shows investment records in a RecyclerView. Each row has a name, a formatted buy amount, a buy
 * time and an optional state description, and rows at positions listed in checkedPositions also
 * get a year header. The caller fills the list from getItems and the public checkedPositions list,
 * then RecyclerView calls onCreateViewHolder and onBindViewHolder; the adapter only reads both
 * lists. A tap reaches the caller through OnItemClickLitener with the record's investRecordId.
 * That happens only for rows without a state description, and only if the listener was set before
 * the row was bound.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.InvestmentMoneyInfo;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description RecyclerView适配器
 */
@SuppressWarnings("ALL")
public class InvestentMoneyCurrentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //数据集
    private List<InvestmentMoneyInfo> items;
    public boolean selectable = true;
    /**
     * Adapter positions that show a year header above their row; contains is called with a boxed
     * Integer, so entries match by value.
     */
    public List<Integer> checkedPositions;
    InvestmentMoneyCurrentActivity activity;

    public InvestentMoneyCurrentAdapter(InvestmentMoneyCurrentActivity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        checkedPositions = new ArrayList<>();
    }

    /**
     * Returns the live backing list, not a copy, so callers add or clear records through it and
     * must then notify the adapter, because it does not watch the list.
     */
    public List<InvestmentMoneyInfo> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size maps to view type 1, which onCreateViewHolder builds
        // from the footer layout; every data position maps to 0.
        return position == items.size() ? 1 : 0;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The year header below is only ever made visible, never hidden, so keeping this holder
        // out of RecyclerView's reuse pool stops a header from carrying over to another position.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).nameText.setText(items.get(position).getMoneyManageName());
            ((ItemViewHolder) holder).moneyText.setText("" + CommonUtil.createMoneyFormat().format(items.get(position).getBuyMoney()));
            ((ItemViewHolder) holder).timeText.setText(items.get(position).getBuyDateTime());
           //如果stateTips不为空则显示否则隐藏
            if (!TextUtils.isEmpty(items.get(position).getInvestStateDesc())) {
                ((ItemViewHolder) holder).stateText.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).stateText.setText(items.get(position).getInvestStateDesc());
            } else {
                ((ItemViewHolder) holder).stateText.setVisibility(View.GONE);
                // The click listener is attached only in this branch, so rows that show a state
                // description are not clickable; the record id is read now and handed to the
                // listener when the row is tapped.
                final String investRecordId = items.get(position).getInvestRecordId();
                // The listener is checked at bind time, so setOnItemClickListener must be called
                // before rows bind, or the adapter must rebind afterwards.
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(holder.itemView, position, investRecordId);
                        }
                    });
                }
            }

            // getBuyDateTime must be non-null here. The first year found in the order 2015, 2017,
            // 2016, 2018, 2019 wins; for example, "2017-05-02 10:00" shows "2017年（单位:元）", while a
            // 2015 time only makes the header visible and keeps the text the layout already has.
            if (checkedPositions.contains(new Integer(position))) {
                if (items.get(position).getBuyDateTime().contains("2015")) {
                    ((ItemViewHolder) holder).titleTimeText.setVisibility(View.VISIBLE);
                } else if (items.get(position).getBuyDateTime().contains("2017")) {
                    ((ItemViewHolder) holder).titleTimeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).titleTimeText.setText("2017年（单位:元）");
                } else if (items.get(position).getBuyDateTime().contains("2016")) {
                    ((ItemViewHolder) holder).titleTimeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).titleTimeText.setText("2016年（单位:元）");
                }else if (items.get(position).getBuyDateTime().contains("2018")) {
                    ((ItemViewHolder) holder).titleTimeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).titleTimeText.setText("2018年（单位:元）");
                }else if (items.get(position).getBuyDateTime().contains("2019")) {
                    ((ItemViewHolder) holder).titleTimeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).titleTimeText.setText("2019年（单位:元）");
                }
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflating without a parent drops the layout root's own layout params, so full width
            // and wrapped height are set explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investmentmnoey_current_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView moneyText;
        TextView timeText;
        CheckBox checkBox;
        TextView titleTimeText;
        TextView stateText;
        public ItemViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.text);
            nameText = (TextView) view.findViewById(R.id.tv_investmentmnoey_current_name);
            moneyText = (TextView) view.findViewById(R.id.tv_investmentmnoey_current_money);
            timeText = (TextView) view.findViewById(R.id.tv_investmentmnoey_current_time);
            checkBox = (CheckBox) view.findViewById(R.id.cb_investmentmnoey_current);
            titleTimeText = (TextView) view.findViewById(R.id.title_item_time_tv);
            stateText = (TextView) view.findViewById(R.id.tv_investmentmnoey_current_state);
        }
    }

    /**
     * Receives the tapped row view, the position captured when the row was bound and that record's
     * investRecordId.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String investRecordId);
    }

    private OnItemClickLitener onItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.onItemClickListener = listener;
    }
}
