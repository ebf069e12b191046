/*
 * Renders the merged trade records as rows in one of two layouts, with a footer row once 20 or
 * more records are listed. RecordAllFragment fills the list returned by getRecords, rebuilds
 * yearHeaderPositions and sets mode, then calls notifyDataSetChanged; the adapter only reads this
 * state. Each row binds type, date and money text, colors the amount by trade state and sign, and
 * shows a year header when its position is in yearHeaderPositions. category decides what the
 * income line of the transfer layout shows.
 */
package com.welberel.financing.main.account.trandrecord;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.TradeRecoderAll;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordAdapter extends RecyclerView.Adapter {
    /**
     * The same list object for the adapter's whole lifetime. RecordAllFragment clears it and
     * appends to it directly.
     */
    private List<TradeRecoderAll> records;
    private Activity activity;
    /**
     * 0 selects the standard row layout; any other value selects the transfer layout, view type 2.
     */
    int mode;
    /**
     * The fragment's type string. Only "2" changes binding, and only in transfer rows.
     */
    String category;

    public TradeRecordAdapter(Activity activity, int mode, String category) {
        records = new ArrayList<>();
        this.activity = activity;
        yearHeaderPositions = new ArrayList<>();
        this.mode=mode;
        this.category=category;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<TradeRecoderAll> getRecords() {
        return records;
    }

    /**
     * Row positions that get a year header, written by RecordAllFragment.updateYearHeaders. Each
     * bind checks membership with a linear contains.
     */
    public List<Integer> yearHeaderPositions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 1, returned for the footer position, falls to the footer layout, as does any
        // other value.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trade_recoder, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new TradeRecoderViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trade_recoder_transfer, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new NEWTTransferTadeRecoderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_footer, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding only ever makes yearView and flowView visible and never hides them. Holders are
        // therefore kept out of reuse, so a header or label cannot carry over to a later row.
        holder.setIsRecyclable(false);
        // The footer position reaches neither branch below because its holder is a
        // FooterViewHolder, so records.get is never called with the footer's index.
        if (position < getItemCount()){
            if (holder instanceof TradeRecoderViewHolder) {
                TradeRecoderViewHolder newHolderchiyou = (TradeRecoderViewHolder) holder;
                bindTradeRecord(holder, position, newHolderchiyou);
                //通用改变字体颜色
                bindMoneyColor(newHolderchiyou.typeView, newHolderchiyou.moneyView, position);
                // Runs last, so a non-empty freeMatchDesc replaces the raw date set in
                // bindTradeRecord.
                bindDate(newHolderchiyou.dateView, position);
            }else if (holder instanceof NEWTTransferTadeRecoderViewHolder) {
                NEWTTransferTadeRecoderViewHolder holderzhuanrang = (NEWTTransferTadeRecoderViewHolder) holder;
                bindTransferRecord(holder, position, holderzhuanrang);
                TradeRecoderAll tradeRecoderAll = records.get(position);
                //通用改变字体颜色
                bindMoneyColor(holderzhuanrang.typeView, holderzhuanrang.moneyView,position);
                // category "2" shows the withdraw fee text. Otherwise the line reads, for example,
                // "本金:100 收益:5" for redeem money 100 and income 5.
                if(isTransferType()){
                    String incomeAnDprofit = tradeRecoderAll.getWithdrawFeeDesc();
                    holderzhuanrang.incomeProfitView.setText(incomeAnDprofit);
                } else {
                    String incomeAnDprofit = "本金:"+tradeRecoderAll.getRedeemMoney() +" 收益:"+tradeRecoderAll.getRedeemIncome();
                    holderzhuanrang.incomeProfitView.setText(incomeAnDprofit);
                }
            }
        }
    }

    private void bindDate(TextView dateView, int position) {
        TradeRecoderAll tradeWitAll = records.get(position);
        // With no freeMatchDesc, the raw createDate from bindTradeRecord is left as it is.
        if(tradeWitAll != null && !TextUtils.isEmpty(tradeWitAll.getFreeMatchDesc())) {
            String tradeDate = CommonUtil.formatToMinuteDateTime(tradeWitAll.getCreateDate());
            dateView.setText(tradeDate + " " + tradeWitAll.getFreeMatchDesc());
        }
    }

    private boolean isTransferType() {
        return "2".equals(category);
    }

    private void bindMoneyColor(TextView typeView, TextView moneyView, int position) {
        TradeRecoderAll trade = records.get(position);
        // States 0 and 3 turn both the type and the amount green. Other states keep the colors
        // already set.
        if (trade != null && (trade.getTradeStateValue() == 0 || 3 == trade.getTradeStateValue())) {
            typeView.setTextColor(activity.getResources().getColor(R.color.green_00AC69));
            moneyView.setTextColor(activity.getResources().getColor(R.color.green_00AC69));
        }
    }


    @Override
    public int getItemCount() {
        // A footer row is added only at 20 or more records: 20 records give 21 items, 19 give 19.
        // The fragment's scroll check lands on this footer at the end of a full page.
        return records.size()>19?records.size()+1:records.size();
    }

    @Override
    public int getItemViewType(int position) {
            // The position just past the last record is the footer, type 1. Every other row is
            // type 0 in mode 0, and type 2 otherwise.
            return position==records.size()?1:mode==0?0:2;
    }

    /**
     * Views of the standard row. flowView is the extra state label that only this layout has.
     */
    class TradeRecoderViewHolder extends RecyclerView.ViewHolder{
        public TextView typeView;
        public TextView dateView;
        public TextView moneyView;
        public TextView yearView;
        public TextView flowView;
        public TradeRecoderViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView)itemView.findViewById(R.id.tv_trade_type);
            dateView = (TextView)itemView.findViewById(R.id.tv_trade_date);
            moneyView = (TextView)itemView.findViewById(R.id.tv_trade_money);
            yearView = (TextView)itemView.findViewById(R.id.title_item_time_tv);
            flowView = (TextView)itemView.findViewById(R.id.tv_trade_flow);
        }
    }
    /**
     * Views of the transfer row, which has the income line in place of flowView.
     */
    class NEWTTransferTadeRecoderViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView dateView;
        public TextView moneyView;
        public TextView yearView;
        public TextView incomeProfitView;
        public NEWTTransferTadeRecoderViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_trade_type);
            dateView = (TextView) itemView.findViewById(R.id.tv_trade_date);
            moneyView = (TextView) itemView.findViewById(R.id.tv_trade_money);
            yearView = (TextView) itemView.findViewById(R.id.title_item_time_tv);
            incomeProfitView = (TextView) itemView.findViewById(R.id.tv_trade_income_and_profit);
        }
    }
    /**
     * Binds nothing; the footer is shown as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }
    /**
     * State 3 adds the 流标 label. The amount is green for state 0; otherwise it is red-toned if it
     * contains "+" and gray if it contains "-", and an amount with neither keeps the layout's
     * color. tradeMoney must be non-null whenever the state is not 0.
     */
    public void bindTradeRecord(RecyclerView.ViewHolder holder, int position, TradeRecoderViewHolder recoderViewHolder){
            TradeRecoderAll trade = records.get(position);
            recoderViewHolder.typeView.setText(trade.getTradeType());
            if (trade.getTradeStateValue()==3){
                recoderViewHolder.flowView.setVisibility(View.VISIBLE);
                recoderViewHolder.flowView.setText("流标");
            }
            if (trade.getCreateDate()!=null){
                recoderViewHolder.dateView.setText(trade.getCreateDate());
            }
            if(trade.getTradeStateValue()==0){
                recoderViewHolder.moneyView.setTextColor(activity.getResources().getColor(R.color.green_00AC69));
            } else if (trade.getTradeMoney().contains("+"))
                recoderViewHolder.moneyView.setTextColor(activity.getResources().getColor(R.color.text_color_ff4657));
            else if (trade.getTradeMoney().contains("-"))
                recoderViewHolder.moneyView.setTextColor(activity.getResources().getColor(R.color.text_color_585858));
            recoderViewHolder.moneyView.setText(trade.getTradeMoney());
            // The year checks run in the same order as in updateYearHeaders, so the header names
            // the year that earned the position. A 2015 row only becomes visible and keeps the
            // layout's own text. The other years set text such as "2018年（单位:元）", and the last
            // branch uses the first four characters of createDate.
            if (yearHeaderPositions.contains(position)) {
                if (records.get(position).getCreateDate().contains("2015")){
                    recoderViewHolder.yearView.setVisibility(View.VISIBLE);
                }
                else if (records.get(position).getCreateDate().contains("2017")){
                    recoderViewHolder.yearView.setVisibility(View.VISIBLE);
                    recoderViewHolder.yearView.setText("2017年（单位:元）");}
                else  if (records.get(position).getCreateDate().contains("2016")){
                    recoderViewHolder.yearView.setVisibility(View.VISIBLE);
                    recoderViewHolder.yearView.setText("2016年（单位:元）");}
                 else  if (records.get(position).getCreateDate().contains("2018")){
                     recoderViewHolder.yearView.setVisibility(View.VISIBLE);
                    recoderViewHolder.yearView.setText("2018年（单位:元）");
                 }
                 else  if (records.get(position).getCreateDate().contains("2019")){
                     recoderViewHolder.yearView.setVisibility(View.VISIBLE);
                     recoderViewHolder.yearView.setText("2019年（单位:元）");
                 }
                 else {
                     recoderViewHolder.yearView.setVisibility(View.VISIBLE);
                     recoderViewHolder.yearView.setText(records.get(position).getCreateDate().substring(0, 4) + "年（单位:元）");
                 }
            }
    }
    /**
     * Works like bindTradeRecord but has no 流标 label. The date stays raw because onBindViewHolder
     * calls bindDate only for the standard layout.
     */
    public void bindTransferRecord(RecyclerView.ViewHolder holder, int position, NEWTTransferTadeRecoderViewHolder transferViewHolder){
            TradeRecoderAll trade = records.get(position);
            transferViewHolder.typeView.setText(trade.getTradeType());
            if (trade.getCreateDate() != null) {
                transferViewHolder.dateView.setText(trade.getCreateDate());
            }
            if (trade.getTradeStateValue() == 0) {
                transferViewHolder.moneyView.setTextColor(activity.getResources().getColor(R.color.green_00AC69));
            } else if (trade.getTradeMoney().contains("+"))
                transferViewHolder.moneyView.setTextColor(activity.getResources().getColor(R.color.text_color_ff4657));
            else if (trade.getTradeMoney().contains("-"))
                transferViewHolder.moneyView.setTextColor(activity.getResources().getColor(R.color.text_color_585858));
            transferViewHolder.moneyView.setText(trade.getTradeMoney());
            // Same header rules as bindTradeRecord, including the 2015 branch that keeps the
            // layout's text.
            if (yearHeaderPositions.contains(position)) {
                if (records.get(position).getCreateDate().contains("2015")) {
                    transferViewHolder.yearView.setVisibility(View.VISIBLE);
                } else if (records.get(position).getCreateDate().contains("2017")) {
                    transferViewHolder.yearView.setVisibility(View.VISIBLE);
                    transferViewHolder.yearView.setText("2017年（单位:元）");
                } else if (records.get(position).getCreateDate().contains("2016")) {
                    transferViewHolder.yearView.setVisibility(View.VISIBLE);
                    transferViewHolder.yearView.setText("2016年（单位:元）");
                } else if (records.get(position).getCreateDate().contains("2018")) {
                    transferViewHolder.yearView.setVisibility(View.VISIBLE);
                    transferViewHolder.yearView.setText("2018年（单位:元）");
                } else if (records.get(position).getCreateDate().contains("2019")) {
                    transferViewHolder.yearView.setVisibility(View.VISIBLE);
                    transferViewHolder.yearView.setText("2019年（单位:元）");
                } else {
                    transferViewHolder.yearView.setVisibility(View.VISIBLE);
                    transferViewHolder.yearView.setText(records.get(position).getCreateDate().substring(0, 4) + "年（单位:元）");
                }

        }
    }
}
