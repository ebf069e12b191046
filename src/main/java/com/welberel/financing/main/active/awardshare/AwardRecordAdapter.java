/*
 * Displays award records with a header row at position 0 and a record row at every later position.
 * items holds mixed types: the header expects a String[] with at least four texts, and record rows
 * expect an AwardRecordItemEntity. An element of any other type leaves its row's views as
 * inflated. setItems fills the list and triggers a redraw.
 */
package com.welberel.financing.main.active.awardshare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.AwardRecordItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AwardRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    /**
     * Untyped so that the header array and the record entities can share one list.
     */
    List<Object> items;
    final int headerType = 1;
    final int itemType = 2;

    public AwardRecordAdapter(Context context){
        this.context = context;
        items = new ArrayList<Object>();
    }

    /**
     * Null or empty input keeps the old items.
     */
    public void setItems(List<Object> items){
        if(items != null && items.size()> 0){
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever type the first element has.
        switch(position){
            case 0:
                return headerType;
            default:
                return itemType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case headerType:
                view = LayoutInflater.from(context).inflate(R.layout.item_award_share_record_header, parent, false);
                return new ItemHeaderHolder(view);
            case itemType:
                view = LayoutInflater.from(context).inflate(R.layout.item_award_share_record, parent, false);
                return new ItemViewHolder(view);
        }
        // Only reached for a type other than the two returned by getItemViewType.
        return null;
    }

    private String buildProfitText(String profit){
        // Example: profit "12.5" gives a colored label, then "12.5" in a second color, then the
        // unit in the label's color.
        return "<font color='#848484'>已获收益</font><font color='#037aff'>"+profit+"</font><font color='#848484'>元</font>";
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case headerType:
                ItemHeaderHolder headerViewHolder = (ItemHeaderHolder) holder;
                // The array must hold at least four elements, or indexing throws.
                if(items.get(position) instanceof  String[]){
                    String[] text = (String[]) items.get(position);
                    headerViewHolder.totalMoneyText.setText(text[0]);
                    // Html.fromHtml turns the font tags into color spans, and SPANNABLE keeps them
                    // editable as spans.
                    headerViewHolder.totalProfitText.setText(Html.fromHtml(buildProfitText(text[1])),
                            TextView.BufferType.SPANNABLE);
                    headerViewHolder.myShareText.setText(text[2]);
                    headerViewHolder.myShareByFriendText.setText(text[3]);
                }
                break;
            case itemType:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                if(items.get(position) instanceof AwardRecordItemEntity){
                    AwardRecordItemEntity entity = (AwardRecordItemEntity) items.get(position);
                    itemHolder.mobileText.setText(entity.getMobile());
                    itemHolder.timeText.setText(entity.getTime());
                    itemHolder.giftMoneyText.setText(entity.getMoney());
                    // The friend marker shows only for type-two records and is hidden otherwise.
                    if(entity.isTypeTwo()){
                        itemHolder.byFriendText.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.byFriendText.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView mobileText;
        TextView byFriendText;
        TextView timeText;
        TextView giftMoneyText;

        public ItemViewHolder(View view){
            super(view);
            // Holders are kept out of recycling, so bound rows are never reused at other
            // positions.
            setIsRecyclable(false);
            mobileText = (TextView) view.findViewById(R.id.tv_mobile);
            byFriendText = (TextView) view.findViewById(R.id.tv_by_friend);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            giftMoneyText = (TextView) view.findViewById(R.id.tv_giftmoney);
        }
    }

    class ItemHeaderHolder extends RecyclerView.ViewHolder{
        TextView totalMoneyText;
        TextView totalProfitText;
        TextView myShareText;
        TextView myShareByFriendText;

        public ItemHeaderHolder(View view){
            super(view);
            setIsRecyclable(false);
            totalMoneyText = (TextView) view.findViewById(R.id.tv_total_money);
            totalProfitText = (TextView) view.findViewById(R.id.tv_total_profit);
            myShareText = (TextView) view.findViewById(R.id.tv_myshare);
            myShareByFriendText = (TextView) view.findViewById(R.id.tv_myshare_by_friend);
        }

    }
}
