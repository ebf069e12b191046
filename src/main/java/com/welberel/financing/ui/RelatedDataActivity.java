/*
 * Lists the strings passed in the "pageParams" extra and, when a row is tapped, opens
 * ImagePagerActivity on the same array at the tapped index.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.RelatedDataAdapter;

/**
 * @ClassName: RelatedDataActivity
 * @Description: 相关资料
 */
public class RelatedDataActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    ListView listView;
    private RelatedDataAdapter adapter;
    /**
     * pageParams is filled from the launching intent in initData, and the same array is handed to
     * the image pager.
     */
    private String[] pageParams = null;

    @Override
    protected void bindViews() {
        listView = (ListView) findViewById(R.id.xl_shouyijilu);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position is used directly as the pager's start index, so rows and array entries
        // must stay in the same order.
        openImagePager(position, pageParams);
    }

    private void openImagePager(int pagerPosition, String[] urlParams) {
        Intent intent = new Intent(RelatedDataActivity.this,
                ImagePagerActivity.class);
        intent.putExtra("image_urls", urlParams);
        intent.putExtra("image_index", pagerPosition);
        startActivity(intent);
    }

    @Override
    protected void setupLayout() {
        this.setContentView(R.layout.activity_rativedata);
    }

    @Override
    protected void initData() {
        this.setTitle("相关资料");
        // Requires the launching intent to carry extras. A missing "pageParams" key gives null.
        pageParams = getIntent().getExtras().getStringArray("pageParams");
        // Only the first run builds the adapter. A later run just notifies the existing adapter,
        // which keeps the array it was built with.
        if (listView.getAdapter() == null) {
            adapter = new RelatedDataAdapter(currentActivity,
                    pageParams);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void onActivityResultOk() {
    }

    @Override
    protected void onTitleRightClick() {
    }
}
