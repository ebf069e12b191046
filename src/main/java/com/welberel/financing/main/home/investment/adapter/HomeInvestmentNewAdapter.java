/*
 * Binds a list of FreedList records to RecyclerView rows that all share one layout and one holder
 * type. A caller fills the public freedLists list, directly or through getFreedLists, and then has
 * to notify the adapter itself, because no method here calls a notify method. onCreateViewHolder
 * inflates the row and caches its views in ItemViewHolder. onBindViewHolder reads the record at
 * the bound position and fills those views according to the record's state.
 */
package com.welberel.financing.main.home.investment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.main.home.investment.investlist.InvestHistoricalRecordActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeInvestmentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with callers by reference; getItemCount reads its size on every call, so changes show
     * up only after the caller notifies the adapter.
     */
    public List<FreedList> freedLists = new ArrayList<>();
    protected InvestHistoricalRecordActivity activity;
    private OnItemClickLitener onItemClickListener;

    public List<FreedList> getFreedLists() {
        return freedLists;
    }

    public HomeInvestmentNewAdapter(InvestHistoricalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return freedLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, and onCreateViewHolder ignores the type it receives.
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FreedList fl = freedLists.get(position);

        // Only states "5" and "7" fill the title, amount and count views and show the layout. Any
        // other state hides the layout and rebinds the rate below. A null state throws NullPointerException, since
        // a switch on a String calls hashCode.
        switch (fl.getState()) {
            // The amount is rounded to a whole number half up before display, so 1234.5 shows as
            // 1235 and 1234.4 as 1234. A BigDecimal with scale 0 prints without a decimal point.
            case "5":
                ((ItemViewHolder) holder).state.setText("售罄");
                ((ItemViewHolder) holder).title.setText(fl.getMoneyManageName());
                ((ItemViewHolder) holder).totalAmount.setText(new BigDecimal(fl.getInvestMoney()).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
                ((ItemViewHolder) holder).number.setText(fl.getPersionNum());
                ((ItemViewHolder) holder).layout.setVisibility(View.VISIBLE);
                break;
            case "7":
                ((ItemViewHolder) holder).state.setText("流标");
                ((ItemViewHolder) holder).title.setText(fl.getMoneyManageName());
                ((ItemViewHolder) holder).totalAmount.setText(new BigDecimal(fl.getInvestMoney()).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
                ((ItemViewHolder) holder).number.setText(fl.getPersionNum());
                ((ItemViewHolder) holder).layout.setVisibility(View.VISIBLE);
                break;
            // Hiding the layout here matters for recycled holders, since a holder last bound to a
            // state "5" or "7" row would otherwise keep its layout visible.
            default:
                ((ItemViewHolder) holder).layout.setVisibility(View.GONE);
                break;
        }

        ((ItemViewHolder) holder).rate.setText(fl.getInvestLimit() + "");

        // A new listener is created on each bind and captures the position bound at that moment. A
        // listener registered later reaches only rows bound after it was set.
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
        // Inflating with a null parent drops the layout parameters of the XML root, so the next
        // line sets full width and content height by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_out_sale, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder = new ItemViewHolder(view);
        return holder;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once per inflated view, so binds avoid repeated findViewById calls.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView state;
        TextView totalAmount;
        TextView rate;
        TextView number;
        LinearLayout layout;

        public ItemViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_adapter_investment_out_sale_title);
            state = (TextView) view.findViewById(R.id.tv_adapter_investment_out_sale_state);
            totalAmount = (TextView) view.findViewById(R.id.tv_adapter_investment_out_sale_total_amount);
            rate = (TextView) view.findViewById(R.id.tv_adapter_investment_out_sale_rate);
            number = (TextView) view.findViewById(R.id.tv_adapter_investment_out_sale_number);
            layout = (LinearLayout) view.findViewById(R.id.ll_investment_out_sale_one);
        }
    }

    /**
     * Takes effect for a row only on its next bind, because onBindViewHolder is where the click
     * handler is attached.
     */
    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
