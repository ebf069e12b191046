/*
 * Shows a ranking list in which each row has a rank marker, a name and an income formatted as
 * money. setData replaces the list, stores the rank type and refreshes the whole view.
 * onBindViewHolder then picks the marker by position: an icon for the first three rows and a
 * number for the rest.
 */
package com.welberel.financing.main.home.investment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.Rank;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表的 adapter
 */
public class RankAdapter extends RecyclerView.Adapter {

    private List<Rank> ranks = new ArrayList<>();

    Context context;
    int rankType;

    /**
     * Keeps the list reference passed in without copying it, and calls notifyDataSetChanged so
     * rows rebind with the new rankType. A null list makes getItemCount throw.
     */
    public void setData(Context context, List<Rank> list, int rankType) {
        this.context = context;
        this.rankType = rankType;
        ranks = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rank_day,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TradeRecoderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TradeRecoderViewHolder){
            TradeRecoderViewHolder modelHolder=(TradeRecoderViewHolder)holder;
            Rank bean=ranks.get(position);

            modelHolder.rankName.setText(bean.getName());
            // Income is parsed as a double first, so a null value throws NullPointerException and
            // non-numeric text throws NumberFormatException.
            modelHolder.rankValue.setText(CommonUtil.createMoneyFormat().format(Double.parseDouble(bean.getIncome())));

            // Each branch sets both visibilities, so a recycled row does not keep the marker of
            // its previous position.
            if (position < 3) {
                modelHolder.rankNumber.setVisibility(View.GONE);
                modelHolder.rankIcon.setVisibility(View.VISIBLE);
                // Rank type 1 gets one icon; every other type falls to the second.
                if (rankType == 1) {
                    modelHolder.rankIcon.setImageResource(R.drawable.img_rank_day);
                } else {
                    modelHolder.rankIcon.setImageResource(R.drawable.img_rank_month);
                }
            } else if (position < 9) {
                modelHolder.rankNumber.setVisibility(View.VISIBLE);
                modelHolder.rankIcon.setVisibility(View.GONE);
                modelHolder.rankNumber.setText("0" + (position + 1));
            } else {
                modelHolder.rankNumber.setVisibility(View.VISIBLE);
                modelHolder.rankIcon.setVisibility(View.GONE);
                modelHolder.rankNumber.setText("" + (position + 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    class TradeRecoderViewHolder extends RecyclerView.ViewHolder {
        public TextView rankNumber;
        public TextView rankName;
        public TextView rankValue;
        public ImageView rankIcon;

        public TradeRecoderViewHolder(View view) {
            super(view);
            rankNumber= (TextView) view.findViewById(R.id.tv_paihangbang_left);
            rankName= (TextView) view.findViewById(R.id.tv_paihangbang_middle);
            rankValue= (TextView) view.findViewById(R.id.tv_paihangbang_right);
            rankIcon= (ImageView) view.findViewById(R.id.img_paihangbang_tubiao);
        }
    }

}
