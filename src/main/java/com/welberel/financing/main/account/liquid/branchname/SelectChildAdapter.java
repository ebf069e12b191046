/*
 * Binds a list of LiquidChildBankItem to rows showing each bank name, reusing inflated rows
 * through a ViewHolder kept as the row's tag. It holds the caller's list reference rather than a
 * copy. The caller can change that list and call notifyDataSetChanged to redraw.
 */
package com.welberel.financing.main.account.liquid.branchname;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.domain.LiquidChildBankItem;

import java.util.ArrayList;

public class SelectChildAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LiquidChildBankItem> items;

    public SelectChildAdapter(Context context, ArrayList<LiquidChildBankItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiquidChildBankItem item = items.get(position);
        ViewHolder holder;

        // A row is inflated and its TextView looked up only when ListView has no recycled row.
        // That is why the text is set on every call, outside this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_liquid_select_child, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_tx_zhmc);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.bankName);

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
    }
}
