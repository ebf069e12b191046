/*
 * Shows one card per month of account statistics: total income with a "￥" prefix, plus the
 * recharge, invest, redeem, withdraw, investment income and activity reward figures, each parsed
 * from a string and formatted to two decimals. Positions listed in checkedPositions also show a
 * year header, and the first card gets its own background and total-income color. Tapping a card's
 * statistics area toggles it as the one selected card through selectedPosition, and
 * notifyDataSetChanged rebinds every row so only that card shows its expanded line layout. A
 * separate whole-row listener reports taps to the caller.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.MonthStatisticsInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description RecyclerView适配器
 */
@SuppressWarnings("ALL")
public class MonthStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //数据集
    private List<MonthStatisticsInfo> items;
    /**
     * Used only to resolve the total-income text colors for the first card and for the others.
     */
    private Context context;
    /**
     * Positions that show a year header; the caller fills this public list and the adapter only
     * reads it.
     */
    public List<Integer> checkedPositions;

    public MonthStatisticsAdapter(Context context) {
        items = new ArrayList<>();
        checkedPositions = new ArrayList<>();
        this.context = context;
    }

    /**
     * Live backing list; callers add months through it and then notify the adapter.
     */
    public List<MonthStatisticsInfo> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Position of the expanded card, or -1 when no card is expanded; changed only by ListCollect
     * and compared with each position during binding.
     */
    int selectedPosition = -1;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The year header is only ever made visible below, never hidden, so keeping the holder out
        // of the reuse pool stops a header from appearing on another month.
        holder.setIsRecyclable(false);
        // Every figure field must be a numeric string, since Double.parseDouble throws on null or
        // non-numeric text and ends the bind. The "###,##0.00" pattern groups thousands and keeps
        // two decimals, so "12345.6" shows as "12,345.60".
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).totalIncomeText.setText("￥" + CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getTotalIncome())));

            // The month comes from characters 5 and 6 of the date, so "2018-03-01" gives "03月收益";
            // a date of seven characters or fewer leaves the title the layout set.
            if (items.get(position).getDate().length() > 7) {
                ((ItemViewHolder) holder).incomeTitleText.setText(items.get(position).getDate().substring(5, 7) + "月收益");
            }
            ((ItemViewHolder) holder).rechargeText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getRecharge())));  //充值
            ((ItemViewHolder) holder).investText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getInvest()))); //投资
            ((ItemViewHolder) holder).redeemText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getRedeem()))); //赎回
            ((ItemViewHolder) holder).withdrawText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getWithdraw()))); //提现
            ((ItemViewHolder) holder).investIncomeText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getInvestIncome()))); //投资收益
            ((ItemViewHolder) holder).activityText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getActivityReward())));

            // The int position is autoboxed for the lookup. The first year found in the order
            // 2015, 2017, 2016, 2018, 2019 wins, so "2018-03-01" shows "2018年（单位:元）"; a 2015 date
            // only makes the header visible.
            if (checkedPositions.contains(position)) {
                if (items.get(position).getDate().contains("2015")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                } else if (items.get(position).getDate().contains("2017")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2017年（单位:元）");
                } else if (items.get(position).getDate().contains("2016")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2016年（单位:元）");
                }else if (items.get(position).getDate().contains("2018")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2018年（单位:元）");
                }else if (items.get(position).getDate().contains("2019")) {
                    ((ItemViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeText.setText("2019年（单位:元）");
                }
            }

            // 改变背景
            if (position == 0) {
                ((ItemViewHolder) holder).statisticsLayout.setBackgroundResource(R.drawable.earning_img_bg_tongji);
                ((ItemViewHolder) holder).totalIncomeText.setTextColor(context.getResources().getColor(R.color.text_color_ff4657));
            } else {
                ((ItemViewHolder) holder).statisticsLayout.setBackgroundResource(R.drawable.earning_img_bg_tongji_other);
                ((ItemViewHolder) holder).totalIncomeText.setTextColor(context.getResources().getColor(R.color.text_color_848484));
            }

            ((ItemViewHolder) holder).statisticsLayout.setOnClickListener(new ListCollect(position));


            // Only the selected card shows its line layout and hides the divider; every other card
            // shows the divider and hides the line layout.
            if (selectedPosition == position) {
                ((ItemViewHolder) holder).lineLayout.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).lineLayout.setVisibility(View.GONE);
                ((ItemViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }


        }
        // Whole-row listener, separate from the ListCollect handler on statisticsLayout; a tap
        // that lands on statisticsLayout is consumed by ListCollect instead.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_monthstatistics_item, null);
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
        TextView totalIncomeText;
        TextView incomeTitleText;
        TextView rechargeText;
        TextView withdrawText;
        TextView investText;
        TextView redeemText;
        TextView investIncomeText;
        TextView activityText;

        LinearLayout lineLayout;
        RelativeLayout statisticsLayout;
        TextView timeText;
        View divider;

        public ItemViewHolder(View view) {
            super(view);
            totalIncomeText = (TextView) view.findViewById(R.id.tv_month_zongshouyi);
            incomeTitleText = (TextView) view.findViewById(R.id.title_sysy);

            rechargeText = (TextView) view.findViewById(R.id.tv_month_cz);
            withdrawText = (TextView) view.findViewById(R.id.tv_month_tx);
            investText = (TextView) view.findViewById(R.id.tv_month_tz);
            redeemText = (TextView) view.findViewById(R.id.tv_month_sh);
            investIncomeText = (TextView) view.findViewById(R.id.tv_month_tzsy);
            activityText = (TextView) view.findViewById(R.id.tv_month_hdjl);

            lineLayout = (LinearLayout) view.findViewById(R.id.ll_line_showview);
            statisticsLayout = (RelativeLayout) view.findViewById(R.id.rl_month_statics);
            timeText = (TextView) view.findViewById(R.id.title_item_time_tv);
            divider = view.findViewById(R.id.view_show);
        }
    }

    /**
     * Per-card click handler holding the position it was bound with; it toggles the expanded card
     * instead of reporting to the caller.
     */
    private class ListCollect implements View.OnClickListener {
        private int position;

        public ListCollect(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (selectedPosition == this.position) { // 如果点击同一个则隐藏
                selectedPosition = -1;
            } else {
                selectedPosition = this.position;
            }
            // Rebinds every row so the old selection collapses and the new one expands; for
            // example, tapping card 2 and then card 3 moves selectedPosition from 2 to 3.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the tapped row view and the position captured when it was bound.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener onItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.onItemClickListener = listener;
    }
}
