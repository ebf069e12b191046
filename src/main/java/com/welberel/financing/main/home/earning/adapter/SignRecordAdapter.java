/*
 * Lists sign-in records. Each row shows the formatted day and either a sign-in status text or the
 * earned amount with a plus sign, and rows at positions listed in checkedPositions also get a year
 * header. The caller fills getItems and checkedPositions, RecyclerView then builds holders and
 * binds each row, and a listener set through setOnItemClickListener receives the tapped position.
 * The footer layout is built only for view type 1, which getItemViewType returns for a position
 * equal to the list size.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.SignRecordInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到记录
 */
@SuppressWarnings("ALL")
public class SignRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //数据集
    private List<SignRecordInfo> items;
    public boolean selectable = true;
    public List<Integer> checkedPositions;

    public SignRecordAdapter() {
        items = new ArrayList<>();
        checkedPositions = new ArrayList<>();
    }

    /**
     * Live backing list; changes made through it show only after the adapter is notified.
     */
    public List<SignRecordInfo> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 1 : 0;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The year header is only ever made visible below, never hidden, so keeping the holder out
        // of the reuse pool stops a header from showing at another position.
        holder.setIsRecyclable(false);
        // getDay() must be non-null, since it is formatted here and searched for a year below.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).dateText.setText(CommonUtil.formatToDate(items.get(position).getDay()));
            // getSigninIncome must be non-null. The literal "已签到" is shown as is; any other value
            // must parse as a number and is shown as "+" followed by CommonUtil.formatMoney of it,
            // so "0.88" becomes "+" plus the formatted 0.88.
            if(items.get(position).getSigninIncome().equals("已签到")){
                ((ItemViewHolder) holder).incomeText.setText(items.get(position).getSigninIncome());
            }else {
                ((ItemViewHolder) holder).incomeText.setText("+"+ CommonUtil.formatMoney(Double.parseDouble(items.get(position).getSigninIncome())));
            }

            // The first year found in the order 2015, 2017, 2016, 2018, 2019 wins, so a day of
            // "2016-08-09" shows "2016年（单位:元）"; a 2015 day only makes the header visible.
            if (checkedPositions.contains(position)) {
                if (items.get(position).getDay().contains("2015")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                } else if (items.get(position).getDay().contains("2017")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2017年（单位:元）");
                } else if (items.get(position).getDay().contains("2016")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2016年（单位:元）");
                }else if (items.get(position).getDay().contains("2018")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2018年（单位:元）");
                }else if (items.get(position).getDay().contains("2019")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2019年（单位:元）");
                }
            }


        }
        // Attached only when a listener exists at bind time and for any holder type, so
        // setOnItemClickListener must be called before rows bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflating without a parent drops the root's layout params, so full width and wrapped
            // height are set explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sign_record_item, null);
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
        TextView dateText;
        TextView incomeText;
        TextView timeText;
        public ItemViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.tv_sign_record_date);
            incomeText = (TextView) view.findViewById(R.id.tv_sign_record_signin_income);
            timeText = (TextView) view.findViewById(R.id.title_item_time_tv);
        }
    }


    /**
     * 点击监听事件
     */
    public interface OnItemClickLitener {
        /**
         * Receives the tapped row view and the position captured when that row was bound.
         */
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener onItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.onItemClickListener = listener;
    }

}
