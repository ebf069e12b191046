/*
 * Adapts a list of help topics to rows that each show a title. Tapping a row opens
 * StaticHelpContentActivity with the heading 帮助中心 and that topic's URL under url_content. Row
 * views are recycled through a ViewHolder stored as the view's tag.
 */
package com.welberel.financing.main.account.more.helpcenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.domain.HelpCenter;

import java.util.ArrayList;

public class HelpCenterListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HelpCenter> helpCenters;


    /**
     * The list reference is kept as passed; a null list makes getCount throw.
     */
    public HelpCenterListAdapter(Context context, ArrayList<HelpCenter> helpCenters) {
        this.context = context;
        this.helpCenters=helpCenters;
    }

    @Override
    public int getCount() {
        return helpCenters.size();
    }

    @Override
    public Object getItem(int position) {
        return helpCenters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_helpcenter, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_helpcenter_content);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_helpcenter_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contentText.setText(helpCenters.get(position).getTitle());
        // A new listener is set on every bind, so a recycled row opens the topic at its current
        // position, not the one it was first built for.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, StaticHelpContentActivity.class);
                it.putExtra("url_name", "帮助中心");
                it.putExtra("url_content", helpCenters.get(position).getUrl());
                context.startActivity(it);
            }
        });
        return convertView;
    }


    static class ViewHolder{
        RelativeLayout contentLayout;
        TextView contentText;
    }
}
