/*
 * Holds LuckyDrawRecordEntity rows and shows each one with item_lucky_draw_record. getExpMoneyText
 * goes into the amount view and getMultipleText into the times view. setItems changes the list and
 * then redraws every row.
 */
package com.welberel.financing.main.active.luckydraw;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.LuckyDrawRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class LuckyDrawRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Created empty in the constructor and never reassigned, so setItems can clear it and add to
     * it without a null check.
     */
    List<LuckyDrawRecordEntity> items;

    /**
     * With refresh true, data replaces the held rows; with false, it is appended.
     */
    public void setItems(List<LuckyDrawRecordEntity> data, boolean refresh) {
        if (refresh) {
            items.clear();
            items.addAll(data);
        } else {
            items.addAll(data);
        }
        // Rebinds every row rather than just the changed range.
        notifyDataSetChanged();
    }

    public LuckyDrawRecordAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lucky_draw_record,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int index) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder.
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final LuckyDrawRecordEntity entity = items.get(index);
        holder.amountText.setText(entity.getExpMoneyText());
        holder.timesText.setText(entity.getMultipleText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends  RecyclerView.ViewHolder {
        TextView timesText;
        TextView amountText;

        public ItemViewHolder(View itemView) {
            super(itemView);
             // Keeps this holder from being reused for other positions, so each row gets its own
             // holder.
             setIsRecyclable(false);
            timesText = (TextView) itemView.findViewById(R.id.tv_times);
            amountText = (TextView) itemView.findViewById(R.id.tv_giftmoney_amount);
        }
    }
}
