/*
 * Shows a list of images that Glide loads from an array of URLs, and reports taps with the tapped
 * position. The array is passed to the constructor and never replaced, so the row count is always
 * urls.length. Each bind starts an image load into the row's ImageView and attaches the click
 * listener if one is set.
 */
package com.welberel.financing.main.home.earning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;

/**
 * @Description RecyclerView适配器
 */
@SuppressWarnings("ALL")
public class RelatedDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //数据集
    private String[] urls;

    Context context;
    /**
     * urls must be non-null, because getItemCount reads its length; the array is stored as given,
     * so the caller's later edits show after a rebind.
     */
    public RelatedDataAdapter(Context context, String[] urls) {
        this.context=context;
        this.urls=urls;
    }



    @Override
    public int getItemCount() {
        return urls.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only builds ItemViewHolder. Any exception
        // thrown while starting the load is caught, so the click listener below is still attached.
        try {
            Glide.with(context).load(urls[position]).into(((ItemViewHolder) holder).image);
        }catch (Exception e){
            e.getStackTrace();
        }

        // Attached only when a listener exists at bind time; the position passed on is the one
        // captured in this bind.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent drops the root's layout params, so full width and wrapped
            // height are set explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_relativedata, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return  new ItemViewHolder(view);
    }




    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public ItemViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.data_img);

        }
    }

    /**
     * Receives the tapped row view and the position of the image in urls.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener onItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.onItemClickListener = listener;
    }
}
