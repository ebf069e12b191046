/*
 * An adapter shared by the province and city screens that renders each LiquidProvinceItem as one
 * text row, in the same layout the branch adapter uses. The mode fixed at construction picks which
 * name each row shows. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package com.welberel.financing.main.account.liquid.branchname;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.LiquidProvinceItem;

import java.util.ArrayList;

public class SelectProvinceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LiquidProvinceItem> items;
    /**
     * This is set once per adapter: SelectProvinceActivity passes 0 and SelectCityActivity passes
     * 1.
     */
    private int mode;

    public SelectProvinceAdapter(Context context, ArrayList<LiquidProvinceItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiquidProvinceItem item = items.get(position);
        ViewHolder holder;

        // Only a fresh row is inflated and given a holder, and a recycled row reuses the holder in
        // its tag. The name is therefore set on every call, after this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_liquid_select_child, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_tx_zhmc);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mode 0 shows the province name, otherwise the area name
        if (mode == 0) {
            holder.nameView.setText(item.getName());
        } else {
            holder.nameView.setText(item.getAreaName());
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
    }
}
