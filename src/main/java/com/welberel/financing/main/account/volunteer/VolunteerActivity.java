/*
 * Shows a two-tab list: a two-column grid whose first two positions span the full width, plus a
 * floating tab bar shown once the list scrolls past its first item. onResume asks the interactor
 * for data; setVolunteerIndex parses it into volunteerEntity, creates the adapter once, and
 * refreshList fills it from whichever tab ll_volunteering marks as selected. Tab changes come from
 * the floating bar through onClick or from the in-list header through itemClickListener; both
 * update the selected flags, tell the adapter and refresh.
 */
package com.welberel.financing.main.account.volunteer;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpTransparentTitleActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.domain.VolunteerEntity;
import com.welberel.financing.global.domain.VolunteerItemEntity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerActivity extends AppActivity implements View.OnClickListener, VolunteerView
{
    @InjectView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.ll_floatview)
    LinearLayout ll_floatview;
    @InjectView(R.id.ll_volunteering)
    LinearLayout ll_volunteering;
    @InjectView(R.id.ll_volunteered)
    LinearLayout ll_volunteered;
    @InjectView(R.id.tv_volunteering)
    TextView tv_volunteering;
    @InjectView(R.id.tv_volunteered)
    TextView tv_volunteered;
    @InjectView(R.id.tv_line)
    View tv_line;

    /**
     * Created on the first setVolunteerIndex call and reused after; sychSelectState and the tab
     * clicks dereference it, so they expect data to have arrived.
     */
    VolunteerAdapter adapter;
    GridLayoutManager layoutManager;
    VolunteerInteractor interactor16;
    /**
     * Measured text widths and left positions for the indicator under each floating tab, set once
     * in initTabs.
     */
    int volunteeringWidth, volunteeredWidth;
    float volunteeringX, volunteeredX;




	/**
	 * Null until a response is parsed and reset to null when parsing fails; refreshList does
	 * nothing while it is null.
	 */
	VolunteerEntity volunteerEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_volunteer);
		ButterKnife.inject(this);
		interactor16 = new VolunteerInteractor(this, this);
		initTitle();
	}

	protected void initTitle()
	{
		CommonTitleLayout main_titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);

		main_titleLayout.setLineVisiable(false);

		setupTitleWithRight(main_titleLayout, "心益", R.drawable.game_wenhao_normail, false, this);

        initTabs();
        initRecyclerView();
	}

    private void initTabs()
    {
        int screenWidth = CommonUtil.getScreenWidth(getApplicationContext());
        float widthVolunteering = tv_volunteering.getPaint().measureText(tv_volunteering.getText().toString());
        float widthVolunteered = tv_volunteered.getPaint().measureText(tv_volunteered.getText().toString());

        volunteeringWidth = (int) widthVolunteering;
        volunteeredWidth = (int) widthVolunteered;

        // Centres the indicator under each half of the screen, shifted 10 pixels right, using int
        // arithmetic. For screenWidth 1080 and text widths 100 and 120: volunteeringX = (540 -
        // 100) / 2 + 10 = 230 and volunteeredX = 540 + (540 - 120) / 2 + 10 = 760.
        volunteeringX = (screenWidth/2 - volunteeringWidth)/2 + 10;
        volunteeredX = screenWidth/2 + (screenWidth/2 - volunteeredWidth)/2 + 10;

        ViewGroup.LayoutParams lp = tv_line.getLayoutParams();

        lp.width = volunteeringWidth;
        tv_line.setX(volunteeringX);

        // The floating bar starts on the first tab; refreshList reads this flag to pick which item
        // list to show.
        ll_volunteering.setSelected(true);
        ll_volunteered.setSelected(false);

        ll_volunteering.setOnClickListener(this);
        ll_volunteered.setOnClickListener(this);

    }

	private void initRecyclerView()
	{

		layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
		{
			@Override
			public int getSpanSize(int position)
			{
				// Positions 0 and 1 take their span from layoutManager.getSpanCount(). Every other item fills
				// one of the two columns.
				if (position == 0 || position == 1)
				{
					return layoutManager.getSpanCount();
				}
				else
				{
					return 1;
				}
			}
		});

		recyclerview.setLayoutManager(layoutManager);


		ll_floatview.setVisibility(View.GONE);

		// When a scroll with dy > 0 leaves position 1 as the first visible one, the header's
		// selection is copied into the floating bar and the bar is shown; a scroll the other way
		// that brings position 0 back hides it. Scrolls landing elsewhere leave the bar as it is.
		recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
				if (dy > 0)
				{
					if (firstItemPosition == 1)
					{
                        sychSelectState();
							ll_floatview.setVisibility(View.VISIBLE);

					}
				}
				else
				{
					if (firstItemPosition == 0)
					{
							ll_floatview.setVisibility(View.GONE);
					}
				}
			}

		});

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Requests the index on every resume; setVolunteerIndex keeps the existing adapter and
		// only refreshes its items.
		interactor16.requestVolunteerIndex();
	}

    /**
     * Copies the tab chosen in the adapter's header into the floating bar and moves the indicator
     * there at once, without animation, so the bar matches the list when it appears.
     */
    public void sychSelectState()
    {
        boolean isVolunteeringSelected = adapter.tabHeaderHolder.volunteeringLayout.isSelected();
        if (isVolunteeringSelected)
        {
            moveIndicator(true);
            ll_volunteering.setSelected(true);
            ll_volunteered.setSelected(false);
        }
        else
        {
            moveIndicator(false);
            ll_volunteered.setSelected(true);
            ll_volunteering.setSelected(false);
        }
    }

    private void moveIndicator(boolean ifVolunteering)
    {
        if(ifVolunteering)
        {
            ViewGroup.LayoutParams lp = tv_line.getLayoutParams();
            lp.width = volunteeringWidth;
            tv_line.setLayoutParams(lp);
            tv_line.setX(volunteeringX);

        }
        else
        {
            ViewGroup.LayoutParams lp = tv_line.getLayoutParams();
            lp.width = volunteeredWidth;
            tv_line.setLayoutParams(lp);
            tv_line.setX(volunteeredX);
        }
    }

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.header_layout_leftview_container:
			finish();
			break;

		case R.id.common_title_right_parent_rela:
			new PopupWindowsUtil(this,
					getWindow().getDecorView(),
					getString(R.string.volunteer_agreement), "心益规则");
			break;

        case R.id.ll_volunteering:
		{
            // A click on the tab already selected does nothing. Otherwise the indicator slides for
            // 300 ms from the other tab's x, and the flags change before refreshList, which reads
            // ll_volunteering to choose the items.
            if(!ll_volunteering.isSelected())
            {
                ObjectAnimator animator = ObjectAnimator.ofFloat(tv_line, "translationX", volunteeredX, volunteeringX);
                animator.setDuration(300L);
                animator.start();

                ll_volunteering.setSelected(true);
                ll_volunteered.setSelected(false);
                refreshList();
                // isVolunteeringSelected is read before selectTab, so it reflects the adapter's
                // tab from before this click.
                if (adapter.isVolunteeringSelected())
                {
                    ll_floatview.setVisibility(View.GONE);
                }

                adapter.selectTab(ll_volunteering.isSelected());
            }
            break;
		}

        case R.id.ll_volunteered:
        {
            if(!ll_volunteered.isSelected())
            {
                ObjectAnimator animator = ObjectAnimator.ofFloat(tv_line, "translationX", volunteeringX, volunteeredX);
                animator.setDuration(300L);
                animator.start();


                ll_volunteered.setSelected(true);
                ll_volunteering.setSelected(false);
                refreshList();
                if (adapter.isVolunteeringSelected())
                {
                    ll_floatview.setVisibility(View.GONE);
                }
                adapter.selectTab(ll_volunteering.isSelected());
            }
            break;
        }
		}
	}

    /**
     * Handles clicks from inside the list: an item with a non-empty link opens
     * StaticHelpTransparentTitleActivity with that link and its share data, and the two header
     * tabs copy their choice onto the floating bar flags, the adapter and the list.
     */
    private VolunteerAdapter.OnItemClickLitener itemClickListener = new VolunteerAdapter.OnItemClickLitener()
	{
		@Override
		public void onItemClick(VolunteerItemEntity jsonObjectItem)
		{
			// Any exception while reading the item or starting the activity is printed and the
			// click is dropped.
			try
			{
				String targetUrl = jsonObjectItem.getLinkUrl();

				if (!TextUtils.isEmpty(targetUrl))
				{
					Intent intent = new Intent(VolunteerActivity.this,
							StaticHelpTransparentTitleActivity.class);
					intent.putExtra("url_content", targetUrl);
					CommonShareEntity s = new CommonShareEntity(
							jsonObjectItem.getShareUrl(),
							jsonObjectItem.getTitle(),
							jsonObjectItem.getContent(),
							jsonObjectItem.getShareImgUrl());
					intent.putExtra("share_data", s);
					startActivity(intent);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

        @Override
        public void onVolunteeringClick()
        {
            ll_volunteering.setSelected(true);
            ll_volunteered.setSelected(false);

            adapter.selectTab(ll_volunteering.isSelected());

            refreshList();
        }

        @Override
        public void onVolunteeredClick()
        {
            ll_volunteering.setSelected(false);
            ll_volunteered.setSelected(true);

            adapter.selectTab(ll_volunteering.isSelected());

            refreshList();
        }
    };

	/**
	 * Builds the adapter and its listener only once, so later calls reuse it; any exception, from
	 * parsing or refreshing, sets volunteerEntity to null and leaves the adapter's current items
	 * showing.
	 */
	@Override
	public void setVolunteerIndex(JSONObject jsonObject)
	{
		try
		{
			volunteerEntity = new VolunteerEntity(jsonObject);

			if(adapter==null)
			{
				adapter = new VolunteerAdapter(this);
				adapter.setOnItemClickListener(itemClickListener);
				recyclerview.setAdapter(adapter);
			}
			refreshList();
		}
		catch (Exception e)
		{
			volunteerEntity = null;
			e.printStackTrace();

			DebugUtil.logError("VolunteerEntity parse error ");
		}
	}

	/**
	 * Picks granting items when ll_volunteering is selected and granted items otherwise, and shows
	 * ll_nodata when the chosen set is empty.
	 */
	private void refreshList()
	{
		if(volunteerEntity!=null)
		{
			if(ll_volunteering.isSelected())
			{
				adapter.setItems(volunteerEntity.getGrantingItems());
				if(volunteerEntity.isGrantingEmpty())
				{
					ll_nodata.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_nodata.setVisibility(View.GONE);
				}
			}
			else
			{
				adapter.setItems(volunteerEntity.getGrantedItems());
				if(volunteerEntity.isGrantedEmpty())
				{
					ll_nodata.setVisibility(View.VISIBLE);
				}
				else
				{
					ll_nodata.setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Sends the failed request again with the same action and url; Boolean.parseBoolean gives true
	 * only for "true" in any letter case, so any other loadingFlag, including null, turns the
	 * dialog flag off.
	 */
	@Override
	public void retry(String action, String url, String requestBody, String loadingFlag)
	{
		super.retry(action, url, requestBody, loadingFlag);
		JSONObject jsonObj;
		try
		{
			jsonObj = new JSONObject(requestBody);
            boolean ifShowDialog = Boolean.parseBoolean(loadingFlag);
            interactor16.request(action, url, jsonObj, ifShowDialog);
		}
		catch (JSONException e)
		{
			// If requestBody is not a JSON object, the request is not sent again.
			e.printStackTrace();
		}

	}

}
