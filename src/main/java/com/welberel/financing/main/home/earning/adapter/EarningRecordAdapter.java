/*
 * Shows earning records as rows that open and close on a tap: a row shows the date and the total
 * earning, and its hidden layout lists the current, term, sign-in and experience-gold parts. One
 * row at most is open at a time. selectedPosition holds the open row, ListCollect toggles it and
 * then rebinds every row. Callers fill the list through getItems and mark, in selectedPositions,
 * the rows that start a new year so that those rows show a year tag.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.EarningRecordInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class EarningRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickLitener onItemClickListener;
    /**
     * Index of the single open row; -1 means every row is closed. Only ListCollect changes it.
     */
    int selectedPosition = -1;

    public boolean expanded = true;
    /**
     * There is no setter, so callers add records through getItems and then call a notify method.
     */
    private List<EarningRecordInfo> items = new ArrayList<>();
    // 需要显示年份标题的位置
    public List<Integer> selectedPositions = new ArrayList<>();

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView amountText;
        TextView currentEarningText;// 活期理财收益
        TextView termEarningText;// 定期理财收益
        TextView signEarningText;// 签到收益
        TextView experienceGoldText;// 体验金
        TextView timeTagText;
        // 点击展开，隐藏view
        LinearLayout detailsLayout;
        RelativeLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_earningrecord_date);
            amountText = (TextView) itemView.findViewById(R.id.tv_earningrecord_yuan);
            currentEarningText = (TextView) itemView.findViewById(R.id.tv_earningrecord_hqlcsy);
            termEarningText = (TextView) itemView.findViewById(R.id.tv_earningrecord__dqlcsy);
            signEarningText = (TextView) itemView.findViewById(R.id.tv_earningrecord_qdsy);
            experienceGoldText = (TextView) itemView.findViewById(R.id.tv_earningrecord_tyj);
            timeTagText = (TextView) itemView.findViewById(R.id.title_item_time_tv);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.ll_earningrecord_showview);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_earning_record);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public List<EarningRecordInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so every row uses the earning item layout and the footer branch in
        // onCreateViewHolder is never selected.
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Each row keeps its own holder, so the tag and detail visibility set here are not
            // carried over when the list scrolls.
            holder.setIsRecyclable(false);
            // Only dates longer than seven characters are formatted. A value such as 2018-05-12
            // (10 characters) is shown, while one such as 2018-05 (7 characters) leaves dateText
            // as the layout set it.
            if(items.get(position).getDate().length()>7){
                ((ItemViewHolder) holder).dateText.setText(CommonUtil.formatToMonthDay(items.get(position).getDate()));
            }

            ((ItemViewHolder) holder).amountText.setText("+" + CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getTotalEarning())));
            ((ItemViewHolder) holder).currentEarningText.setText("" + CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getCurrentEarning())));
            ((ItemViewHolder) holder).termEarningText.setText("" + CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getTermEarning())));
            ((ItemViewHolder) holder).signEarningText.setText("" + CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getSignEarning())));
            ((ItemViewHolder) holder).experienceGoldText.setText("" + CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getExperienceGold())));
            ((ItemViewHolder) holder).timeTagText.setTag(position);
            // Only positions that the caller listed get their tag changed; on other rows
            // timeTagText keeps its layout default.
            if (selectedPositions.contains(position)) {
                // The years are tested in the order 2015, 2017, 2016, 2018, 2019, and the first
                // substring match wins. A 2015 date makes the tag visible but keeps the layout's
                // text. A date that matches none of them leaves the tag untouched.
                if (items.get(position).getDate().contains("2015")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                } else if (items.get(position).getDate().contains("2017")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2017年（单位:元）");
                } else if (items.get(position).getDate().contains("2016")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2016年（单位:元）");
                } else if (items.get(position).getDate().contains("2018")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2018年（单位:元）");
                } else if (items.get(position).getDate().contains("2019")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2019年（单位:元）");
                }
            }
            ((ItemViewHolder) holder).itemLayout.setOnClickListener(new ListCollect(position));

            // The detail layout opens only on the row matching selectedPosition, so rebinding
            // after a toggle closes any row that was open before.
            if(selectedPosition ==  position){

                ((ItemViewHolder)holder).detailsLayout.setVisibility(View.VISIBLE);
            }else{
                ((ItemViewHolder)holder).detailsLayout.setVisibility(View.GONE);
            }
        }
        // This listener is set on the whole row view and reports the position captured at bind
        // time. The open/close toggle is set separately on itemLayout.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_earningrecord_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    public void setOnItemClickListener(
            final OnItemClickLitener listener) {
        this.onItemClickListener = listener;
    }


    // 点击切换展开/收起的条目
    private class ListCollect implements View.OnClickListener {
        /**
         * Fixed when the row is bound; a later rebind creates a new ListCollect with the current
         * position.
         */
        private int position;
        public ListCollect(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Tapping the open row closes it. With row 3 open, a tap on 3 sets -1 and a tap on 5
            // sets 5.
            if(selectedPosition == position){
                selectedPosition = -1;
            }else{
                selectedPosition =position;
            }
            // Every row is rebound, so the row that was open before reads the new selectedPosition
            // and closes.
            notifyDataSetChanged();
        }

    }
}
