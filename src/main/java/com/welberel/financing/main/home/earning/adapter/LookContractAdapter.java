/*
 * Lists contract titles in a RecyclerView and reports taps back to the caller with the tapped
 * position. The caller fills the list from getItems. RecyclerView then creates an item holder per
 * row and binds its title, and a listener already set through setOnItemClickListener is attached
 * to the row during that bind.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.LookContractListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示合同列表
 */
@SuppressWarnings("ALL")
public class LookContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //数据集
    private List<LookContractListInfo.ContractList> items;
    public boolean selectable = true;
    public List<Integer> checkedPositions;

    public LookContractAdapter() {
        items = new ArrayList<>();
        checkedPositions = new ArrayList<>();
    }

    /**
     * Live backing list; changes made through it show only after the adapter is notified.
     */
    public List<LookContractListInfo.ContractList> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses view type 0, so onCreateViewHolder always builds an item holder from
        // adapter_look_contract_item.
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not return it to its pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).nameText.setText(items.get(position).getTitle());
        }
        // Attached only when a listener exists at bind time, and for any holder type; the position
        // passed on is the one captured in this bind.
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
            // height are set here instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_look_contract_item, null);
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
        public ItemViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_look_contract_name);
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
