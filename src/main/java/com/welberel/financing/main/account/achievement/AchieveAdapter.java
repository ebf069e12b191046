/*
 * Backs a RecyclerView list that mixes two row kinds in one list, achievement items and rank
 * items, and binds both into the same item_achieve_list layout. bindItem picks the binder by
 * runtime type and leaves any other object unbound. A row click goes to the single listener with
 * isRanking true and the rank id for rank rows, or false and the whole item for achievement rows.
 * setOnItemClickListener must be called before any row is clicked, because the click handlers call
 * the listener without a null check.
 */
package com.welberel.financing.main.account.achievement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.AchievePageEntity;
import com.welberel.financing.global.domain.AchieveRankItemEntity;

import java.util.ArrayList;

public class AchieveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    ArrayList<Object> items;
    int itemType;
    private OnItemClickLitener listener;

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until the next call; a null argument throws after the current rows are cleared.
     */
    public void replaceItems(ArrayList<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public AchieveAdapter(Context context, int itemType) {
        this.context = context;
        this.items = new ArrayList<>();
        this.itemType = itemType;
    }

    /**
     * Every view type gets the same holder and layout; the row kind is told apart only at bind
     * time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            default:
                ItemViewHolder viewHolder = null;
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_achieve_list, parent, false);
                viewHolder = new ItemViewHolder(itemView);
                return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    /**
     * Rows whose object is neither type keep whatever the inflated layout shows.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder holder1 = (ItemViewHolder) holder;
            Object o = this.items.get(position);
            if (o instanceof AchievePageEntity.AchieveItem) {
                final AchievePageEntity.AchieveItem item = (AchievePageEntity.AchieveItem) o;
                bindPageItem(holder1, item);
            } else if (o instanceof AchieveRankItemEntity) {
                AchieveRankItemEntity item = (AchieveRankItemEntity) o;
                bindRankItem(holder1, item);
            }
        }
    }

    /*称号*/
    public void bindRankItem(final ItemViewHolder holder, final AchieveRankItemEntity item) {
        holder.titleView.setText(item.getLevelName());
        holder.subtitleView.setText(item.getLevelTitle());
        // The icon loads only for a non-empty URL. With recycling turned off in ItemViewHolder, a
        // rank with no icon keeps the layout's own image.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(context).load(item.getIcon()).error(R.drawable.img_account_touxiang).into(holder.iconView);
        }
        // Rank rows use GONE, so a hidden dot frees its space; achievement rows below use
        // INVISIBLE, which keeps the space.
        if (item.isHasRedPoint()) {
            holder.redNoticeView.setVisibility(View.VISIBLE);
        } else {
            holder.redNoticeView.setVisibility(View.GONE);
        }

        // The id is read once at bind time, so a click reports the id the row was bound with.
        final String id=item.getId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder, true, id);
            }
        });


    }

    /*成就*/
    public void bindPageItem(final ItemViewHolder holder, final AchievePageEntity.AchieveItem item) {
        holder.titleView.setText(item.getTitle());
        // For achievement rows the red dot marks a finished item, not an unread notice.
        if (item.isFinished()) {
            holder.redNoticeView.setVisibility(View.VISIBLE);
        } else {
            holder.redNoticeView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(context).load(item.getIcon()).error(R.drawable.img_account_touxiang).into(holder.iconView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder, false, item);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    /**
     * o is the rank's String id when isRanking is true, and the AchievePageEntity.AchieveItem when
     * it is false.
     */
    public interface OnItemClickLitener {
        void onItemClick(ItemViewHolder holder, boolean isRanking, Object o);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        ImageView redNoticeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Turned off so a holder is not reused for other positions, and no earlier row's icon
            // or dot state carries over.
            this.setIsRecyclable(false);
            titleView = (TextView) itemView.findViewById(R.id.tv_title1);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_title2);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            redNoticeView = (ImageView) itemView.findViewById(R.id.iv_red_notice);
        }
    }

}
