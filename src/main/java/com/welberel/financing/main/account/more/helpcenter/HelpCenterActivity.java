/*
 * Shows help topics in two lists, investment help and account help, switched by a two-button title
 * bar, with the left list shown first. onCreate creates HelpCenterInteractor with this activity as
 * its view. initViews then starts the load and adds a header to each list for hotline and service
 * time. The interactor calls back setHelpCenterSuccess. On success it writes the service time into
 * both headers and gives each list its adapter; on failure it shows a dialog with the server
 * message. retry re-sends a request through the same interactor.
 */
package com.welberel.financing.main.account.more.helpcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.HelpCenter;
import com.welberel.financing.global.domain.HelpCenterList;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterActivity extends AppActivity implements View.OnClickListener,HelpCenterView {
    @InjectView(R.id.listview_tzbz)
    ListView listView1;
    @InjectView(R.id.listview_tzbz2)
    ListView listView2;

    private CommonTitleLayout titleLayout;
    /**
     * Header text views, one pair per list; the same hotline and time go into both.
     */
    TextView phoneView1, timeView1, phoneView2, timeView2;
    HelpCenterInteractor interactor7;
    String investTime;
    /**
     * Topic lists from the last successful load, one per tab.
     */
    ArrayList<HelpCenter> helpCenters1, helpCenters2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        ButterKnife.inject(this);
        // Created before initViews, which calls loadHelpCenter on it.
        interactor7 = new HelpCenterInteractor(this,this);
        initViews();

    }

    protected void initViews() {
        titleLayout=(CommonTitleLayout)findViewById(R.id.common_title);
        initTwoButtonToolbar(titleLayout, "投资帮助", "账户帮助", this);
        titleLayout.middleButtonLeft.setSelected(true);
        // Starts the single help request whose response arrives in setHelpCenterSuccess.
        interactor7.loadHelpCenter();
        titleLayout.getMiddleButtonLeft().setOnClickListener(this);
        titleLayout.getMiddleButtonRight().setOnClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Each list gets its own header, inflated against that list without attaching, because one
        // view cannot be a header in two lists; headers are added before any adapter is set.
        View headView1 = inflater.inflate(R.layout.layout_helpcenter_header, listView1, false);
        View headView2 = inflater.inflate(R.layout.layout_helpcenter_header, listView2, false);
        phoneView1 =(TextView) headView1.findViewById(R.id.tv_invest_phone);
        timeView1 = (TextView) headView1.findViewById(R.id.tv_invest_time);
        phoneView2 =(TextView) headView2.findViewById(R.id.tv_invest_phone);
        timeView2 = (TextView) headView2.findViewById(R.id.tv_invest_time);
        listView1.addHeaderView(headView1);
        listView2.addHeaderView(headView2);
        // The hotline comes from the launching intent; when it is absent or empty the header text
        // stays as the layout defines it.
        String hotline=getIntent().getStringExtra("hotline");
        if(!TextUtils.isEmpty(hotline)) {
            phoneView1.setText(hotline);
            phoneView2.setText(hotline);
        }

        listView1.setVisibility(View.VISIBLE);
        listView2.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // The left and right buttons swap highlight backgrounds and text colours and choose which
        // list is visible; the back container finishes the activity.
        switch (v.getId()){
            case R.id.button_left:
                titleLayout.middleButtonLeft.setBackgroundResource(R.drawable.radio_title_left);
                titleLayout.middleButtonRight.setBackgroundResource(R.drawable.radio_title_right_other_white);
                titleLayout.middleButtonLeft.setTextColor(HelpCenterActivity.this.getResources().getColor(R.color.white));
                titleLayout.middleButtonRight.setTextColor(HelpCenterActivity.this.getResources().getColor(R.color.text_color_ff4657));
                listView1.setVisibility(View.VISIBLE);
                listView2.setVisibility(View.GONE);
                break;
            case R.id.button_right:
                titleLayout.middleButtonLeft.setBackgroundResource(R.drawable.radio_title_left_other_white);
                titleLayout.middleButtonRight.setBackgroundResource(R.drawable.radio_title_right);
                titleLayout.middleButtonLeft.setTextColor(HelpCenterActivity.this.getResources().getColor(R.color.text_color_ff4657));
                titleLayout.middleButtonRight.setTextColor(HelpCenterActivity.this.getResources().getColor(R.color.white));
                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.VISIBLE);
                break;
            case R.id.header_layout_leftview_container:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setHelpCenterSuccess(JSONObject response) {
        HelpCenterList helpCenterList = new HelpCenterList(response);
        // A response that is neither success nor failure changes nothing on screen.
        if(helpCenterList.isSuccess()){
            investTime = helpCenterList.getWorkDate();
            timeView1.setText(investTime);
            timeView2.setText(investTime);
            helpCenters1 = helpCenterList.getInvestHelpList();
            // Each list gets its own adapter over its own topic list, so the two tabs show
            // separate data.
            HelpCenterListAdapter adapter = new HelpCenterListAdapter(this, helpCenters1);
            listView1.setAdapter(adapter);
            helpCenters2 = helpCenterList.getAccountHelpList();
            HelpCenterListAdapter adapter2 = new HelpCenterListAdapter(this, helpCenters2);
            listView2.setAdapter(adapter2);
        }else if(helpCenterList.isFailure()){
            // Shows the server message with 确定 as the first button label and an empty second
            // label.
            new MYAlertDialog(this, 4, "提示", helpCenterList.getMessage(), "确定", "").show();
        }

    }

    /**
     * Replays a request. requestBody must be JSON text, and only "true" in any case makes loadingFlag
     * true. If the data does not parse, the stack trace is logged and nothing is resent.
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // The superclass runs first, then the request is re-sent through interactor7, whose
        // callbacks return to this activity.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject data = new JSONObject(requestBody);
            boolean dealBoolean = Boolean.parseBoolean(loadingFlag);
            interactor7.request(action, url, data, dealBoolean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
