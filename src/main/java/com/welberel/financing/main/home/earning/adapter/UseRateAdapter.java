/*
 * Shows a list of add-rate cards in a RecyclerView, one row per entry of the list returned by
 * getCardList, which callers fill and then notify the adapter about. Each row shows the plan name,
 * added days, expiry date and a "+" rate. The card whose id equals the activity's myCardId gets
 * the selected background. getItemViewType returns 0 for every position, so onCreateViewHolder
 * builds item rows. Taps on the whole row and on the status label go to the listener set through
 * setOnItemClickLitener, with the position captured when the row was bound.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.UseAddRateCardInfo;
import com.welberel.financing.main.home.investment.imdiateinvest.UseRateActivity;

import java.util.ArrayList;
import java.util.List;

public class UseRateAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean showFooter = true;
    /**
     * Returned as is by getCardList, so changes made by callers show up only after they call a
     * notify method on this adapter.
     */
    private List<UseAddRateCardInfo.SearchResult.AddRateCard> cardList = new ArrayList<>();
    /**
     * Read during binding for its myCardId, the id of the card to highlight.
     */
    private UseRateActivity activity;

    public UseRateAdapter(UseRateActivity useRateActivity) {
        super();
        this.activity = useRateActivity;
    }

    public List<UseAddRateCardInfo.SearchResult.AddRateCard> getCardList() {
        return cardList;
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The selected background is set here but never put back to the default, so holders are
        // kept out of recycling to stop one card's highlight from showing on another row.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).nameView.setText(cardList.get(position)
                    .getPlanName());
            ((ItemViewHolder) holder).addDaysView.setText(cardList.get(
                    position).getAddDays());
            ((ItemViewHolder) holder).statusView.setText("使用");
            ((ItemViewHolder) holder).expireDateView.setText(cardList.get(
                    position).getExpireDate());
            ((ItemViewHolder) holder).addRateView.setText("+"
                    + cardList.get(position).getRate());
            // Compares this row's card id with the activity's current card id; only an equal id
            // switches the row to the selected background.
            if (cardList.get(position).getCardId().equals(activity.myCardId)) {
                ((ItemViewHolder) holder).groupLayout
                        .setBackgroundResource(R.drawable.bg_add_rate_card_selected);
            }
            ((ItemViewHolder) holder).statusView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onItemClick(holder.itemView, position);
                        }
                    });
        }

        // The whole-row listener is attached only if one was set before this row was bound; a
        // listener set later reaches only rows bound afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        // create different view holder
        // depending on the view type
        if (viewType == 0) {
            // Inflated with no parent, so the root's layout params from XML are not applied; the
            // next line sets full width and content height instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_use_rate_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // create ViewHolder
            holder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_investment_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // create ViewHolder
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    /**
     * ****************************************************************************
     * ViewHolder type for add-rate card item
     * ***************************************************************
     * ************
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addDaysView;
        TextView statusView;
        TextView expireDateView;
        TextView addRateView;
        LinearLayout groupLayout;

        /**
         * Finds each child view once per holder, so binding can set text without searching the
         * layout again.
         */
        public ItemViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_use_rate_name);
            addDaysView = (TextView) v.findViewById(R.id.tv_use_rate_adddays);
            statusView = (TextView) v.findViewById(R.id.tv_use_rate_status);
            expireDateView = (TextView) v
                    .findViewById(R.id.tv_use_rate_expiredate);
            addRateView = (TextView) v.findViewById(R.id.tv_use_rate_addrate);
            groupLayout = (LinearLayout) v
                    .findViewById(R.id.ll_use_rate_group);
        }
    }

    /**
     * ****************************************************************************
     * ViewHolder type for load footer object
     * ***************************************************************
     * ************
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Item click listener
     */
    private OnItemClickLitener itemClickListener;
    /**
     * Receives the tapped row view and the adapter position it had when it was bound.
     */
    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

    /**
     * Takes effect for rows bound after this call, so it should be set before the adapter's rows
     * are first bound.
     */
    public void setOnItemClickLitener(OnItemClickLitener clickListener) {
        this.itemClickListener = clickListener;
    }
}
