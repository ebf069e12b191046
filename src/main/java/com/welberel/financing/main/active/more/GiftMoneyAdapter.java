/*
 * Shows a list of GiftInfo entries in a RecyclerView where position 0 is always a header row and
 * every later position is a gift row, so entry 0 of the list supplies the header's data rather
 * than a gift. The header shows how much money is still missing and enables its get button only
 * when that amount is zero. Gift rows show the share amount and enable a use button while the gift
 * is under its share limit. Callers fill the list with addGifts or clearGifts and must notify the
 * adapter themselves, and header and row taps both go to one OnItemClickLitener that receives the
 * tapped button.
 */
package com.welberel.financing.main.active.more;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.ActiveCenterMoreGiftMoneyEntity.GiftInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private OnItemClickLitener itemClickListener;


    @Override
    public int getItemViewType(int position) {
        // Position alone picks the type, so with three entries the types are header, item, item;
        // an empty list shows no header at all because getItemCount is the list size.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    Context context;
    List<GiftInfo> gifts;

    public List<GiftInfo> getGifts() {
        return gifts;
    }

    public GiftMoneyAdapter(Context context) {
        this.context = context;
        gifts = new ArrayList<>();
    }

    /**
     * With refresh true, products replace the list; otherwise they are appended. Either way the
     * first entry must carry the header data, since position 0 is rendered as the header.
     */
    public void addGifts(List<GiftInfo> products, boolean refresh) {
        if (refresh) {
            gifts.clear();
            gifts.addAll(products);
        } else {
            gifts.addAll(products);
        }

    }

    public void clearGifts() {
        gifts.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_activitycenter_more_giftmoney, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.activity_more_active_cj_header, parent, false);
            viewHolder = new HeaderHolder(headerView);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header reads differMoney from entry 0 and compares it to zero with exact double
            // equality.
            double differMoney = gifts.get(position).getDifferMoney();

            // Zero means nothing is missing: the fixed tip string is shown and the get button is
            // enabled and selected.
            if (differMoney == 0) {
                headerHolder.amountDiffText.setText(R.string.active_center_more_lottery_tip);
                headerHolder.amountDiffText.setTextColor(context.getResources().getColor(R.color.text_color_585858));
                headerHolder.getButton.setEnabled(true);
                headerHolder.getButton.setSelected(true);


            } else {
                // Otherwise the amount is formatted by CommonUtil.formatTwoDecimals and wrapped in
                // two font-tagged spans, a label and the ￥-prefixed amount, which Html.fromHtml
                // turns into styled text; the button is then disabled and deselected.
                String moreText = "<font color='#A8A8A8'>还差</font><font color='#333333'>￥" + CommonUtil.formatTwoDecimals(differMoney) + "</font>";
                headerHolder.amountDiffText.setText(Html.fromHtml(moreText), TextView.BufferType.SPANNABLE);
                headerHolder.getButton.setEnabled(false);
                headerHolder.getButton.setSelected(false);

            }

            // The empty tip is visible when the list holds only the header entry, for example size
            // 1, and hidden once any gift follows it.
            if (gifts.size() > 1) {
                headerHolder.emptyTipText.setVisibility(View.GONE);
            } else {
                headerHolder.emptyTipText.setVisibility(View.VISIBLE);
            }
            // The listener is attached whatever differMoney is, and passes the header's button so
            // the receiver can inspect it.
            headerHolder.getButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(headerHolder.itemView, position, headerHolder.getButton);
                }
            });


        } else if (holder.getItemViewType() == TYPE_ITEM) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            GiftInfo giftInfo = gifts.get(position);
            String investIncomeText = giftInfo.getInvestIncomeText();
            String shareAmount = giftInfo.getFormattedShareAmount();
            boolean isUnderShareLimit = giftInfo.isUnderShareLimit();
            // The lottery id is stored below as the use button's tag, so the click receiver can
            // read it from the TextView it is given.
            int giftId = giftInfo.getLotteryId();
            String text = "￥" + shareAmount;
            itemViewHolder.giftAmountText.setText(text);
            // The use button is enabled, coloured and wired only when the gift is under its share
            // limit; otherwise it gets white text and no click handler.
            itemViewHolder.useButton.setEnabled(isUnderShareLimit);
            if (isUnderShareLimit) {
                itemViewHolder.useButton.setTextColor(context.getResources().getColor(R.color.text_color_ff4657));
                itemViewHolder.useButton.setTag(giftId);
                itemViewHolder.useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(itemViewHolder.itemView, position, itemViewHolder.useButton);
                    }
                });
            } else {
                itemViewHolder.useButton.setTextColor(context.getResources().getColor(R.color.white));

            }


        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView giftNameText, giftAmountText, useButton;
        View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Gift rows are not put back in the recycle pool, while the header holder leaves
            // recycling on.
            setIsRecyclable(false);
            giftNameText = (TextView) itemView.findViewById(R.id.tv_giftmoney);
            giftAmountText = (TextView) itemView.findViewById(R.id.tv_giftmoney_amount);
            useButton = (TextView) itemView.findViewById(R.id.btn_use);
            dividerView = itemView.findViewById(R.id.line_to_hide);
        }

    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView amountDiffText, getButton, emptyTipText;

        public HeaderHolder(View itemView) {
            super(itemView);
            amountDiffText = (TextView) itemView.findViewById(R.id.tv_differMoney);
            getButton = (TextView) itemView.findViewById(R.id.bt_get_giftmoney);
            emptyTipText = (TextView) itemView.findViewById(R.id.nolisttip);
        }

    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }


    /**
     * Receives the tapped row's view, the bound position and the tapped button: getButton for the
     * header, or useButton carrying its lottery-id tag for a gift.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int postion, TextView text);
    }


    public void setOnItemClickListener(OnItemClickLitener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

}
