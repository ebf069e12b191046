/*
 * Shows a list of CardInfo entries in a RecyclerView, where each entry picks its own row layout
 * through getItemType: 0 inflates a card row and 1 inflates a footer whose help text comes from
 * that same entry's button text. Callers fill the list through addCards or clearCards and then
 * notify the adapter themselves, since neither method does so. Binding a card row styles it by its
 * in-use and product-type flags and, only for usable cards, wires taps to the registered
 * OnItemClickLitener. The footerShown flag is shared state rewritten on every bind: it reads the
 * footer's visibility when the footer binds and drops to false whenever a card binds.
 */
package com.welberel.financing.main.active.more;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.ActiveCenterMoreCardEntity.CardInfo;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what CardInfo.getItemType returns, because getItemViewType passes
     * that value through unchanged.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Holds the most recently inflated footer view; onBindViewHolder reads its visibility rather
     * than that of the holder it is given.
     */
    View footerView;

    private boolean showFooter = true;
    Context context;
    List<CardInfo> cards;


    /**
     * Returns the adapter's own backing list, so changes made through it change what the adapter
     * shows.
     */
    public List<CardInfo> getCards() {
        return cards;
    }

    /**
     * True only if the last bind was a footer whose view was VISIBLE; binding any card row
     * afterwards sets it back to false, so the value depends on bind order.
     */
    public boolean isFooterShown() {
        return footerShown;
    }

    private boolean footerShown;

    public CardAdapter(Context context) {
        this.context = context;
        cards = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry decides its own row type, so an entry reporting 1 becomes a footer at its own
        // position, for example the last of five entries; only 0 and 1 get a holder in
        // onCreateViewHolder.
        return cards.get(position).getItemType();
    }

    /**
     * With refresh true the list is replaced by products, otherwise products are appended after
     * the existing entries; no change notification is sent here.
     */
    public void addCards(List<CardInfo> products, boolean refresh) {
        if (refresh) {
            cards.clear();
        }
        cards.addAll(products);

    }

    public void clearCards() {
        cards.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_activitycenter_more_card, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            // Overwrites footerView each time a footer holder is created, so the field always
            // tracks the newest footer.
            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_invest_jxk_footer, parent, false);
            viewHolder = new FooterViewHolder(footerView);
        }
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            // Remember whether the footer is currently visible
            if (footerView.getVisibility() == View.VISIBLE) {
                footerShown = true;
            } else if (footerView.getVisibility() == View.INVISIBLE) {

                // INVISIBLE and GONE both count as not shown.
                footerShown = false;

            } else if (footerView.getVisibility() == View.GONE) {

                footerShown = false;

            }
            FooterViewHolder itemViewHolder = (FooterViewHolder) holder;
            // The footer's text comes from the CardInfo at its own position, so the footer must be
            // a real entry in cards.
            CardInfo cardInfo = cards.get(position);
            itemViewHolder.helpText.setText(cardInfo.getButtonText());

        } else {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Any card bind clears footerShown, even if a footer was bound earlier.
            footerShown = false;
            final CardInfo info = cards.get(position);
            final String rate = info.getRateText();
            final String addDays = info.getAddDays();
            final String status = info.getStatusText();
            final String expireDate = info.getExpireDate();
            String planName = info.getPlanName();
            String cardId = String.valueOf(info.getCardId());
            final boolean isUse = info.isInUse();
            boolean isYellowCard = info.isProductType();
            itemViewHolder.rateText.setText(rate);
            itemViewHolder.addDaysText.setText(addDays);
            // statusText is enabled only for cards in use, and the colour branches below follow
            // the same flag.
            itemViewHolder.statusText.setEnabled(isUse);
            itemViewHolder.statusText.setText(status);
            itemViewHolder.expireDateText.setText(expireDate);
            itemViewHolder.planNameText.setText(planName);
            // In-use cards take the bt_white_bg style with text_color_ff4657 when isProductType is
            // true, else common_btn_blue with text_color_2ca6e0, and only status, rate and rate
            // unit are recoloured there; cards not in use also grey out add-days, expiry and plan
            // name with text_color_c4c4c4.
            if (isUse) {
                if (isYellowCard) {
                    itemViewHolder.statusText.setBackgroundResource(R.drawable.bt_white_bg);
                    itemViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_ff4657));
                    itemViewHolder.rateText.setTextColor(context.getResources().getColor(R.color.text_color_ff4657));
                    itemViewHolder.rateUnitText.setTextColor(context.getResources().getColor(R.color.text_color_ff4657));
                } else {
                    itemViewHolder.statusText.setBackgroundResource(R.drawable.common_btn_blue);
                    itemViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_2ca6e0));
                    itemViewHolder.rateText.setTextColor(context.getResources().getColor(R.color.text_color_2ca6e0));
                    itemViewHolder.rateUnitText.setTextColor(context.getResources().getColor(R.color.text_color_2ca6e0));
                }
            } else {
                itemViewHolder.statusText.setBackgroundResource(R.drawable.common_biankuang);
                itemViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                itemViewHolder.rateText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                itemViewHolder.rateUnitText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                itemViewHolder.addDaysText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                itemViewHolder.expireDateText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                itemViewHolder.planNameText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));

            }
            // Click handlers are attached only to in-use cards; both the status text and the whole
            // row report the row view, the position captured at bind time and the CardInfo, so
            // setOnItemClickListener must have been called before such a tap.
            if (isUse) {
                itemViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(itemViewHolder.itemView, position, info);
                    }
                });
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(itemViewHolder.itemView, position, info);
                    }
                });
            }

        }

    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView statusText, rateText, rateUnitText, addDaysText, expireDateText, planNameText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Marks the holder as not recyclable, so RecyclerView does not put it back in its pool
            // for another position and the per-card styling and listeners from onBindViewHolder
            // stay with this row.
            setIsRecyclable(false);
            rateText = (TextView) itemView.findViewById(R.id.tv_card_rate);
            addDaysText = (TextView) itemView.findViewById(R.id.tv_card_adddays);
            statusText = (TextView) itemView.findViewById(R.id.tv_card_status);
            planNameText = (TextView) itemView.findViewById(R.id.tv_card_planname);
            expireDateText = (TextView) itemView.findViewById(R.id.tv_card_expireDate);
            rateUnitText = (TextView) itemView.findViewById(R.id.tv_cardrate_unit);


        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView helpText;


        public FooterViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            helpText = (TextView) itemView.findViewById(R.id.tv_add_ratecard_help_tip3);


        }

    }


    /**
     * Callback for taps on usable cards, receiving the row view, the bound position and the bound
     * CardInfo.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int postion, CardInfo info);
    }

    private OnItemClickLitener itemClickListener;

    public void setOnItemClickListener(OnItemClickLitener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

}
