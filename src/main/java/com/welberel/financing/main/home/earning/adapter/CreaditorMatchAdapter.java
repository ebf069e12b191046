/*
 * Binds a list of CreditorMatchInfo records to RecyclerView rows that show a name, a month-day
 * date and a money amount. The owner fills the list through setItems or by changing getItems, and
 * may register an OnItemClickLitener. onCreateViewHolder picks a layout by view type, and
 * onBindViewHolder fills the row and attaches the click handler. The year header layout is shown
 * on the first row only.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.CreditorMatchInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CreaditorMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional; while it is null, onBindViewHolder attaches no click handler to rows.
     */
    private OnItemClickLitener onItemClickListener;

    public boolean expanded = true;
    /**
     * Shared with callers by reference through getItems, so any change made there needs a notify
     * call before the rows redraw.
     */
    private List<CreditorMatchInfo> items = new ArrayList<>();

    public List<Integer> selectedPositions = new ArrayList<>();

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView timeText;
        TextView moneyText;
        TextView yearTimeText;
        RelativeLayout yearTimeLayout;


        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_creditor_match_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_creditor_match_time);
            moneyText = (TextView) itemView.findViewById(R.id.tv_creditor_match_money);
            yearTimeText = (TextView) itemView.findViewById(R.id.tv_year_time);
            yearTimeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_year_time);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public List<CreditorMatchInfo> getItems() {
        return items;
    }

    public void setItems(List<CreditorMatchInfo> item) {
        // Replaces the backing list by reference and does not copy it; passing null makes the next
        // getItemCount call throw.
        this.items = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the footer layout in onCreateViewHolder, and type 0 selects the creditor
        // row.
        return position == items.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, so the header visibility set for row 0 stays
        // with that holder and is not carried onto another position's row.
        holder.setIsRecyclable(false);
        // Money goes through Double.parseDouble, so a null or non-numeric string throws. The
        // pattern ###,##0.00 groups thousands and keeps two decimals, so 1234.5 shows as 1,234.50
        // and 0 shows as 0.00.
        if (holder instanceof ItemViewHolder) {
            // 只有第一项显示年份标题
            if(position==0){
                ((ItemViewHolder) holder).yearTimeLayout.setVisibility(View.VISIBLE);
            }else {
                ((ItemViewHolder) holder).yearTimeLayout.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).nameText.setText(items.get(position).getName());
            ((ItemViewHolder) holder).timeText.setText(CommonUtil.formatToMonthDay(items.get(position).getDate()));
            ((ItemViewHolder) holder).moneyText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getMoney())));

        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so the callback reports the
                    // index from this holder's latest bind.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflated without a parent, so the LayoutParams set on the next line are what give
            // the row full width and content height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_creditor_match_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }

        // Null is returned for any view type other than 0 or 1.
        return holder;
    }

    public void setOnItemClickListener(
            final OnItemClickLitener listener) {
        // Takes effect only for rows bound after this call; rows already on screen keep the
        // handler, or the lack of one, from their last bind.
        this.onItemClickListener = listener;
    }

}
