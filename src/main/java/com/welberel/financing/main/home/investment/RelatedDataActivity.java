/*
 * Lists related-material entries taken from the intent's "pageParams" string array and shows an
 * empty-state block with a message when the array is empty. Tapping row n starts
 * ImagePagerActivity with the whole array as image URLs and n as the start index, so the pager
 * opens on the tapped entry.
 */
package com.welberel.financing.main.home.investment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.main.home.earning.adapter.RelatedDataAdapter;
import com.welberel.financing.view.CommonTitleLayout;

/**
 * 相关资料
 * 
 */
public class RelatedDataActivity extends AppActivity {


	@InjectView(R.id.rv_relate_data_list)
	RecyclerView mRecyclerView;
	@InjectView(R.id.note_data)
	LinearLayout note_data;
	@InjectView(R.id.tv_zwjl_ts)
	TextView tv_zwjl_ts;
	@InjectView(R.id.tv_zwjl_tsy)
	TextView tv_zwjl_tsy;
	
    /**
     * Kept as a field so the click listener passes the same array the adapter shows.
     */
    private String[] pageParams = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_data);
		// Binding must happen before initViews touches the injected views.
		ButterKnife.inject(this);
		initViews();
	}

    void initViews() {
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "相关资料");


        pageParams = getIntent().getStringArrayExtra("pageParams");

        // Expects the caller to always send the extra. An empty array still builds the adapter,
        // leaving an empty list behind the message.
        if (pageParams.length == 0)
        {
            note_data.setVisibility(View.VISIBLE);
            tv_zwjl_ts.setText("暂无相关资料");
            // Clears the second line so only the first message shows.
            tv_zwjl_tsy.setText("");
        }

		RelatedDataAdapter adapter = new RelatedDataAdapter(this,pageParams);
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        //设置显示的模式RecyclerView中有三种模式
        // （LinearLayout，GridLayout和StaggerdGridLayout），每种模式都有水平和垂直两种显示方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置增加或删除条目的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        
        //设置Item的点击事件
		adapter.setOnItemClickListener(new RelatedDataAdapter.OnItemClickLitener() {
            
            @Override
            public void onItemClick(View view, int position) {
            	openImagePager(position, pageParams);
            }
        });
    }

	private void openImagePager(int position, String[] pageParams) {
        Intent intent = new Intent(this, ImagePagerActivity.class);  
        // Row positions match array indexes, so tapping row 0 opens the pager on pageParams[0].
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, pageParams);  
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);  
        startActivity(intent);
	}
}
