/*
 * Shows investment records as rows with the investor name, a formatted amount, a short date-time
 * and a sequence number. The caller supplies the list through setRecords or edits the one returned
 * by getRecords, and must notify the adapter afterwards, since neither method does.
 * onCreateViewHolder maps view type 0 to a record row and type 1 to an empty footer holder.
 * onBindViewHolder fills only record rows and attaches the click listener to any holder.
 */
package com.welberel.financing.main.home.investment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.InvestRecordInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean loadMoreEnabled = true;
    private List<InvestRecordInfo> records = new ArrayList<>();
    private OnItemClickLitener onItemClickListener;

    public List<InvestRecordInfo> getRecords() {
        return records;
    }

    /**
     * Replaces the list reference without copying, so later edits to the passed list show through;
     * a null list makes getItemCount throw.
     */
    public void setRecords(List<InvestRecordInfo> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == records.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The instanceof check keeps footer holders, which have no text views, out of the filling
        // code. The amount pattern groups thousands and keeps exactly two decimals, so 1234567.5
        // shows as 1,234,567.50 and 0 as 0.00.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).name.setText(records.get(position).getInvestPersonName());
            ((ItemViewHolder) holder).money.setText(CommonUtil.createDecimalFormat("###,##0.00").format(records.get(position).getBuyMoney()) + "");
            ((ItemViewHolder) holder).time.setText(CommonUtil.formatToShortDateTime(records.get(position).getBuyDateTime()));
            ((ItemViewHolder) holder).number.setText(records.get(position).getSequenceNum());
        }

        // Attached for every holder type, footer included, and captures the position at bind time.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than 0 or 1 leaves holder null, and it is returned as is.
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invest_record_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ItemViewHolder(view);
        } else if (type == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView money;
        TextView time;
        TextView number;

        public ItemViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_invest_record_item_name);
            money = (TextView) view.findViewById(R.id.tv_invest_record_item_money);
            time = (TextView) view.findViewById(R.id.tv_invest_record_item_time);
            number = (TextView) view.findViewById(R.id.tv_invest_record_item_number);
        }
    }

    /**
     * Holds only the inflated footer view; it has no fields to bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
