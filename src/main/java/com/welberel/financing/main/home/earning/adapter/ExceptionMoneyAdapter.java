/*
 * Shows ExceptionMoneyInfo records as rows with a name, an amount, a start–end date range and a
 * count of remaining days; the days text switches to a gray ended style when the count is zero or
 * less. The constructor keeps a Context for looking up colours and creates empty lists. Callers
 * fill the list through getItems and list in selectedPositions the rows that carry a year tag,
 * which is chosen from the record's start time.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.ExceptionMoneyInfo;
import com.welberel.financing.global.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExceptionMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used in onBindViewHolder to look up colour resources, so it must not be null when rows are
     * bound.
     */
    private Context context;
    private OnItemClickLitener onItemClickListener;

    public boolean expanded = true;
    /**
     * Created empty by the constructor and shared by reference through getItems.
     */
    private List<ExceptionMoneyInfo> items;

    // 需要显示年份标题的位置
    public List<Integer> selectedPositions;

    /**
     * Both lists are created here, so getItemCount and the selectedPositions check work before any
     * data arrives.
     */
    public ExceptionMoneyAdapter(Context context){
        this.context = context;
        this.items = new ArrayList<>();
        selectedPositions = new ArrayList<>();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView moneyText;
        TextView timeText;
        TextView enjoyDaysText;
        TextView timeTagText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_excepion_money_name);
            moneyText = (TextView) itemView.findViewById(R.id.tv_excepion_money_money);
            timeText = (TextView) itemView.findViewById(R.id.tv_excepion_money_time);
            timeTagText = (TextView) itemView.findViewById(R.id.title_item_time_tv);
            enjoyDaysText = (TextView) itemView.findViewById(R.id.tv_excepion_money_enjoydays);
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public List<ExceptionMoneyInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the footer layout and type 0 the record row.
        return position == items.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are never recycled, which keeps each row's days styling and tag visibility from
        // appearing on another position.
        holder.setIsRecyclable(false);
        // The amount is parsed with Double.parseDouble and formatted as ###,##0.00, so 2500 shows
        // as 2,500.00. The date range joins the formatted start and end times with " - ".
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).nameText.setText(items.get(position).getName());
            ((ItemViewHolder) holder).moneyText.setText(CommonUtil.createDecimalFormat("###,##0.00").format(Double.parseDouble(items.get(position).getMoney())));
            ((ItemViewHolder) holder).timeText.setText(CommonUtil.formatToMonthDay(items.get(position).getStartTime()) + " - " + CommonUtil.formatToMonthDay(items.get(position).getEndTime()));

            // The days string must parse as an integer or a NumberFormatException is thrown. "0"
            // or "-2" shows the gray ended label at size 11, and "7" shows （7天） in red at size 14
            // with no padding.
            if(Integer.parseInt(items.get(position).getEnjoyDays())<=0){
                ((ItemViewHolder) holder).enjoyDaysText.setText("结束");
                ((ItemViewHolder) holder).enjoyDaysText.setTextColor(context.getResources().getColor(R.color.text_color_a8a8a8));
                ((ItemViewHolder) holder).enjoyDaysText.setBackgroundResource(R.drawable.bg_transfer_text_gray);
                ((ItemViewHolder) holder).enjoyDaysText.setTextSize(11);
            }else {
                ((ItemViewHolder) holder).enjoyDaysText.setText("（" + items.get(position).getEnjoyDays() + "天）");
                ((ItemViewHolder) holder).enjoyDaysText.setTextColor(context.getResources().getColor(R.color.text_color_ff4657));
                ((ItemViewHolder) holder).enjoyDaysText.setTextSize(14);
                ((ItemViewHolder) holder).enjoyDaysText.setPadding(0,0,0,0);
            }


            // Only positions that the caller listed get a tag, and the year is tested against the
            // start time.
            if (selectedPositions.contains(position)) {
                // Years are checked as 2015, 2017, 2016, 2018, 2019, and the first match wins. A
                // 2015 start only makes the tag visible and keeps the layout's text. A start with
                // none of these years leaves the tag as it was.
                if (items.get(position).getStartTime().contains("2015")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                } else if (items.get(position).getStartTime().contains("2017")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2017年（单位:元）");
                } else if (items.get(position).getStartTime().contains("2016")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2016年（单位:元）");
                } else if (items.get(position).getStartTime().contains("2018")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2018年（单位:元）");
                } else if (items.get(position).getStartTime().contains("2019")) {
                    ((ItemViewHolder) holder).timeTagText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).timeTagText.setText("2019年（单位:元）");
                }
            }
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time together with the row view.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflated without a parent, so explicit LayoutParams set next give the row full width
            // and wrap-content height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exception_money_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_investment_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }

        // Stays null when the view type is neither 0 nor 1.
        return holder;
    }

    public void setOnItemClickListener(
            final  OnItemClickLitener listener) {
        this.onItemClickListener = listener;
    }
}
