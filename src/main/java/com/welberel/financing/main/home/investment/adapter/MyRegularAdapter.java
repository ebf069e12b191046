/*
 * Lists transferable holdings as rows showing name, amount, rate, limit and income, and runs a
 * countdown on each row whose transfer state is "2". Each bind disables recycling of its holder.
 * It then either starts a CountDownTimer bound to the row's cancel TextView or cancels the timer
 * already stored there, so one TextView holds at most one running timer started here. The timer is
 * kept as a keyed tag on that TextView, and startCountDown, cancelCountDown and the detach
 * listener in ItemViewHolder all go through that tag. When a countdown ends, it hides the view and
 * asks the owning MyRegularListActivity to reload.
 */
package com.welberel.financing.main.home.investment.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.MyRegularListInfo;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.home.investment.transfer.MyRegularListActivity;

import java.util.ArrayList;
import java.util.List;

public class MyRegularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected MyRegularListActivity activity;
    public List<MyRegularListInfo.TransferAllow> transferAllows = new ArrayList<>();
    /**
     * Holds only the most recently started timer. Each row's own timer is kept on its cancel
     * TextView and is cancelled when the row is rebound or leaves the window.
     */
    public CountDownTimer countDownTimer;
    private OnItemClickLitener onItemClickListener;

    public List<MyRegularListInfo.TransferAllow> getTransferAllows() {
        return transferAllows;
    }

    public MyRegularAdapter(MyRegularListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return transferAllows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Marking the holder non-recyclable keeps it from being handed to another position while
        // its timer may still write to its views.
        holder.setIsRecyclable(false);

        MyRegularListInfo.TransferAllow transferAllow = transferAllows.get(position);

        // Only the first row shows the divider line and only the last shows the submit area; a
        // one-row list shows both.
        if (position == 0) {
            ((ItemViewHolder) holder).line.setVisibility(View.VISIBLE);
        } else {
            ((ItemViewHolder) holder).line.setVisibility(View.GONE);
        }

        if (position == transferAllows.size() - 1) {
            ((ItemViewHolder) holder).submit.setVisibility(View.VISIBLE);
        } else {
            ((ItemViewHolder) holder).submit.setVisibility(View.GONE);
        }

        ((ItemViewHolder) holder).name.setText(transferAllow.getMoneyManageName());
        ((ItemViewHolder) holder).amount.setText("￥" + transferAllow.getBuyMoney());
        ((ItemViewHolder) holder).totalRate.setText(transferAllow.getActualRate());
        ((ItemViewHolder) holder).limit.setText(transferAllow.getOrderLimit());
        ((ItemViewHolder) holder).earnings.setText(transferAllow.getObtainIncome());

        // A null transfer state throws NullPointerException here. The remaining seconds come from
        // transferValidTime. Other states stop any timer this view was running before hiding it.
        if (transferAllow.getTransferState().equals("2")) {
            ((ItemViewHolder) holder).cancel.setVisibility(View.VISIBLE);
            startCountDown(CommonUtil.getSecondsFromNow(transferAllow.getTransferValidTime()), ((ItemViewHolder) holder).cancel);
        } else {
            cancelCountDown(((ItemViewHolder) holder).cancel);
            ((ItemViewHolder) holder).cancel.setVisibility(View.GONE);
        }

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    private void startCountDown(int time, final TextView textView) {
        // Cancelling the stored timer first keeps a rebind of the same view from leaving an older
        // timer writing into it.
        cancelCountDown(textView);
        // time * 1000 is int arithmetic, so times above 2147483 seconds overflow before widening
        // to the long parameter; ticks come every 1000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            long minute;
            long second;
            String s;
            String m;

            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes are not capped at 60: 125000 ms left gives 02:05, while 3700000 ms gives
                // 61:40. Values below 10 get a leading zero.
                minute = millisUntilFinished / 1000 / 60;
                m = minute >= 10 ? String.valueOf(minute) : "0" + minute;
                second = (millisUntilFinished / 1000) % 60;
                s = second >= 10 ? String.valueOf(second) : "0" + second;
                textView.setText(m + ":" + s + "后转让   查看详情");
                textView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                textView.setVisibility(View.GONE);
                // The flag is set before the reload call so that getTransferList already sees it.
                activity.isListClean = true;
                activity.getTransferList(0, 20, false);
            }
        }.start();
        // The keyed tag uses the view's own id resource as its key, which setTag(int, Object)
        // requires to be a resource id; cancelCountDown reads the timer back from it.
        textView.setTag(R.id.tv_adapter_my_regular_item_cancel, countDownTimer);
    }

    private void cancelCountDown(TextView textView) {
        Object timer = textView.getTag(R.id.tv_adapter_my_regular_item_cancel);
        if (timer instanceof CountDownTimer) {
            ((CountDownTimer) timer).cancel();
            // Clearing the tag makes a second call a no-op, which matters because bind, start and
            // detach can each reach this method for the same view.
            textView.setTag(R.id.tv_adapter_my_regular_item_cancel, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_regular, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        holder = new ItemViewHolder(view);
        return holder;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView amount;
        TextView totalRate;
        TextView limit;
        TextView earnings;
        TextView cancel;
        TextView line;
        RelativeLayout submit;

        public ItemViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_adapter_my_regular_item_name);
            amount = (TextView) view.findViewById(R.id.tv_adapter_my_regular_item_amount);
            totalRate = (TextView) view.findViewById(R.id.tv_adapter_my_regular_item_total_rate);
            limit = (TextView) view.findViewById(R.id.tv_adapter_my_regular_item_limit);
            earnings = (TextView) view.findViewById(R.id.tv_adapter_my_regular_item_earnings);
            cancel = (TextView) view.findViewById(R.id.tv_adapter_my_regular_item_cancel);
            // Registered once per inflated view, this stops the row's timer whenever the cancel
            // view leaves the window, for example when it is scrolled away or when the list is
            // torn down.
            cancel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    cancelCountDown((TextView) v);
                }
            });
            line = (TextView) view.findViewById(R.id.tv_my_regular_item_line);
            submit = (RelativeLayout) view.findViewById(R.id.rl_adapter_my_regular_item_submit);
        }
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
