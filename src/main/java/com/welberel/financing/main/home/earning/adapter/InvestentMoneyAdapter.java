/*
 * Lists InvestmentMoneyInfo purchases as rows with a product name, the amount bought and a
 * transfer state. A record with an interest end time shows its interest period, its promised
 * income and, if it is not in transfer, an added-rate label. A record without an end time shows a
 * placeholder. The caller fills the list through getItems, sets selectedPositions for rows that
 * carry a year tag taken from the interest start time, and may register an OnItemClickLitener.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.InvestmentMoneyInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestentMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickLitener onItemClickListener;

    public boolean expanded = true;
    /**
     * Shared by reference through getItems; callers change it there and then notify the adapter.
     */
    private List<InvestmentMoneyInfo> items = new ArrayList<>();

    // 需要显示年份标题的位置
    public List<Integer> selectedPositions = new ArrayList<>();

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView moneyText;
        TextView timeText;
        TextView earningText;
        TextView timeTagText;
        TextView addRateText;
        TextView transferText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_investmentmnoey_name);
            moneyText = (TextView) itemView.findViewById(R.id.tv_investmentmnoey_money);
            timeText = (TextView) itemView.findViewById(R.id.tv_investmentmnoey_time);
            earningText = (TextView) itemView.findViewById(R.id.tv_investmentmnoey_earning);
            timeTagText = (TextView) itemView.findViewById(R.id.title_item_time_tv);
            addRateText = (TextView) itemView.findViewById(R.id.tv_investmentmnoey_addrate);
            transferText = (TextView) itemView.findViewById(R.id.tv_investmentmnoey_transfer);
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public List<InvestmentMoneyInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the footer layout, and type 0 the investment row.
        return position == items.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders stay out of the recycle pool, so the visibility set on addRateText and
        // timeTagText remains with its own position.
        holder.setIsRecyclable(false);
        // The buy money is passed straight to the ###,##0.00 format without parsing, and the
        // transfer state text is set on every row whatever its interest times are.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).nameText.setText(items.get(position).getMoneyManageName());
            ((ItemViewHolder) holder).moneyText.setText("" + CommonUtil.createDecimalFormat("###,##0.00").format(items.get(position).getBuyMoney()));

            ((ItemViewHolder) holder).transferText.setText(items.get(position).getTransferStateStr());
            // An empty end time marks a record with no interest period yet; it then gets the
            // placeholder text and blank earning and rate fields. A null end time would throw
            // here.
            if (items.get(position).getEndinInterestTime().length() > 0) {
                ((ItemViewHolder) holder).timeText.setText(CommonUtil.formatToShortDate(items.get(position).getStartinInterestTime()) + "-" + CommonUtil.formatToShortDate(items.get(position).getEndinInterestTime()));
                ((ItemViewHolder) holder).earningText.setText("+ " + CommonUtil.formatTwoDecimals(items.get(position).getPromisIncomeSum()));
                // The added rate shows only when a rate string exists and the transfer state is
                // empty. For example, a rate of +1% with no transfer shows the label, while the
                // same rate with any transfer text hides it.
                if(items.get(position).getAddRateString().length()>0&&items.get(position).getTransferStateStr().length()==0){
                    ((ItemViewHolder) holder).addRateText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).addRateText.setText(items.get(position).getAddRateString());
                }else {
                    ((ItemViewHolder) holder).addRateText.setVisibility(View.GONE);
                }

            } else {
                ((ItemViewHolder) holder).timeText.setText("售罄后可查看详情");
                ((ItemViewHolder) holder).earningText.setText("");
                ((ItemViewHolder) holder).addRateText.setText("");
                ((ItemViewHolder) holder).addRateText.setVisibility(View.GONE);
            }

            // Only positions that the caller listed are tagged, using the interest start time
            // rather than the end time.
            if (selectedPositions.contains(position)) {
                // The checks run in the order 2015, 2017, 2016, 2018, 2019, and the first match
                // wins. 2015 only makes the tag visible, and a start time with none of these years
                // leaves the tag unchanged.
                if (items.get(position).getStartinInterestTime().contains("2015")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                } else if (items.get(position).getStartinInterestTime().contains("2017")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2017年（单位:元）");
                } else if (items.get(position).getStartinInterestTime().contains("2016")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2016年（单位:元）");
                } else if (items.get(position).getStartinInterestTime().contains("2018")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2018年（单位:元）");
                } else if (items.get(position).getStartinInterestTime().contains("2019")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2019年（单位:元）");
                }
            }


        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the row is bound, so the callback reports the
                    // index from the latest bind.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflated without a parent, so the LayoutParams set next decide the row's full width
            // and wrap-content height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investmentmnoey_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    public void setOnItemClickListener(
            final InvestentMoneyAdapter.OnItemClickLitener listener) {
        // Rows bound before this call keep their earlier click wiring until they are bound again.
        this.onItemClickListener = listener;
    }
}
