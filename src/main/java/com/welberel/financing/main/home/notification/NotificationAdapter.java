/*
 * Keeps notification items in one list and shows each as a row with two titles and an image. The
 * activity calls updateItems to replace or extend the list, and every update redraws all rows. In
 * onBindViewHolder each row fills its titles, loads the image URL with Glide, and sets a click
 * handler. That handler passes the item's URL to the listener registered through
 * setOnItemClickListener, so the listener must be set before any row can be tapped.
 */
package com.welberel.financing.main.home.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welberel.financing.R;
import com.welberel.financing.global.domain.NotificationEntity;
import com.welberel.financing.view.RoundCornerImageView;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    ArrayList<NotificationEntity.NotifycationItem> items;


    /**
     * With append false, the list is cleared first. For example, 10 old items plus 5 new give 5
     * items, while append true gives 15. notifyDataSetChanged redraws every row, not only the
     * added ones.
     */
    public void updateItems(ArrayList<NotificationEntity.NotifycationItem> items, boolean append) {
        if (!append) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public NotificationAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 before the first update and the list is never
        // null.
        items = new ArrayList<>();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        TextView tvTitle1, tvTitle2;
        RoundCornerImageView ivImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title1);
            tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
            ivImage = (RoundCornerImageView) itemView.findViewById(R.id.iv_image);
            ivImage.setType(1);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // position comes from the RecyclerView and ranges from 0 to getItemCount() − 1, which is
        // the size of this list.
        NotificationEntity.NotifycationItem item = items.get(position);

        viewHolder.tvTitle1.setText(item.getTitle());
        viewHolder.tvTitle2.setText(item.getSubTitle());
        final String url = item.getUrl();
        Glide.with(context).load(item.getImageUrl()).centerCrop().into(new GlideDrawableImageViewTarget(viewHolder.ivImage, 1));

        // A new handler is built on each bind and captures this item's URL, so a recycled row
        // always reports the URL of the item it shows now.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(url);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Used by every row's click handler; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickLitener itemClickListener;


    public interface OnItemClickLitener {
        void onItemClick(String url);
    }

    public void setOnItemClickListener(OnItemClickLitener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
