/*
 * Lists transfer offers as rows with total rate, limit, amount and valid time, and styles each
 * row's invest button by the offer's state. A caller fills the public transfers list, directly or
 * through getTransfers, and notifies the adapter itself, as nothing here does. The owning
 * TransferListActivity is kept so that color resources can be read while binding. All rows share
 * one layout and one holder type.
 */
package com.welberel.financing.main.home.investment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.TransferListInfo;
import com.welberel.financing.main.home.investment.transfer.TransferListActivity;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected TransferListActivity activity;
    public List<TransferListInfo.TransferInfo> transfers = new ArrayList<>();
    public boolean loadMoreEnabled = true;
    private OnItemClickLitener onItemClickListener;

    public List<TransferListInfo.TransferInfo> getTransfers() {
        return transfers;
    }

    public TransferAdapter(TransferListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TransferListInfo.TransferInfo transferInfo = transfers.get(position);

        // Only the first row shows the top divider line.
        if (position == 0) {
            ((ItemViewHolder) holder).line.setVisibility(View.VISIBLE);
        } else {
            ((ItemViewHolder) holder).line.setVisibility(View.GONE);
        }

        ((ItemViewHolder) holder).totalRate.setText(transferInfo.getRateSum());
        ((ItemViewHolder) holder).limit.setText(transferInfo.getOrderLimit());
        ((ItemViewHolder) holder).amount.setText(transferInfo.getBuyMoney());

        // State "2" enables the invest button with its pressed-style background and matching
        // colors on the button and the rate; any other state disables it with the gray style. Both
        // branches set the same five properties, so a recycled row keeps nothing from its previous
        // offer. A null state throws NullPointerException here.
        if (transferInfo.getState().equals("2")) {
            ((ItemViewHolder) holder).invest.setBackgroundResource(R.drawable.bg_transfer_pressed);
            ((ItemViewHolder) holder).invest.setEnabled(true);
            ((ItemViewHolder) holder).invest.setTextColor(activity.getResources().getColor(R.color.text_color_ff4657));
            ((ItemViewHolder) holder).invest.setText("投资");
            ((ItemViewHolder) holder).totalRate.setTextColor(activity.getResources().getColor(R.color.text_color_ff4657));
        } else {
            ((ItemViewHolder) holder).invest.setBackgroundResource(R.drawable.bg_transfer_text_gray);
            ((ItemViewHolder) holder).invest.setEnabled(false);
            ((ItemViewHolder) holder).invest.setText("售罄");
            ((ItemViewHolder) holder).invest.setTextColor(activity.getResources().getColor(R.color.text_color_a8a8a8));
            ((ItemViewHolder) holder).totalRate.setTextColor(activity.getResources().getColor(R.color.text_color_848484));
        }

        ((ItemViewHolder) holder).details.setText(transferInfo.getValidTime());

        // A new listener is created on each bind and captures the position bound at that time.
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
        // Inflating without a parent drops the root's XML layout parameters, so full width and
        // content height are set by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transfer, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder = new ItemViewHolder(view);

        return holder;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView totalRate;
        TextView limit;
        TextView details;
        TextView amount;
        TextView invest;
        LinearLayout topLayout;
        TextView line;

        /**
         * Finds each row view once per inflation, so binding needs no further lookups.
         */
        public ItemViewHolder(View view) {
            super(view);
            totalRate = (TextView) view.findViewById(R.id.tv_adapter_transfer_item_total_rate);
            limit = (TextView) view.findViewById(R.id.tv_adapter_transfer_item_limit);
            details = (TextView) view.findViewById(R.id.tv_adapter_transfer_item_details);
            amount = (TextView) view.findViewById(R.id.tv_adapter_transfer_item_amount);
            invest = (TextView) view.findViewById(R.id.tv_adapter_transfer_item_invest);
            topLayout = (LinearLayout) view.findViewById(R.id.ll_adapter_transfer_item_total_top);
            line = (TextView) view.findViewById(R.id.tv_transfer_item_line);
        }
    }

    /**
     * Affects only rows bound after the call, because binding is where each row's click handler is
     * attached.
     */
    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
