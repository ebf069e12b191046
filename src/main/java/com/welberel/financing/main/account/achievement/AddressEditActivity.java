/*
 * Edits a delivery address (name, mobile, region and detail) in one of two modes picked by the
 * "type" extra: saving the user's own address, or giving the address for a birthday gift. onCreate
 * injects the views and creates the handler and interactor, and initViews asks the interactor for
 * the stored address. initViews also schedules the region list to be read from an asset on a
 * worker thread one second later. That list fills three parallel lists for a three-column picker,
 * and MyHandler sets dataReady on the main thread. The interactor sends the submit request and
 * calls back setBirthdayInfo, setSumitAddressInfo and setTakeAchieveRank, which end the screen
 * with a result or open a success screen.
 */
package com.welberel.financing.main.account.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.JsonBean;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.EmojiFilter;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditActivity extends AppActivity implements View.OnClickListener,AddressView {
    /**
     * Values of the "type" extra; any other value matches neither case in initViews, so no
     * mode-specific setup runs.
     */
    public static final int TYPE_BIRTHDAY = 1;
    public static final int TYPE_MY_INFO = 2;
    MyHandler handler;
    AddresssInteractor interactor;
    /**
     * Set only by MyHandler on loadMessage; the null check there means at most one loading thread
     * per activity.
     */
    private Thread loadThread;
    /**
     * Parallel lists indexed together: provinces[i] has city names cities[i][j], and each city has
     * area names areas[i][j][k]. They are filled on the worker thread by initJsonData.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<JsonBean>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<ArrayList<ArrayList<String>>>();

    @InjectView(R.id.tv_submit)
    TextView tv_submit;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.tv_address1)
    TextView tv_address1;
    @InjectView(R.id.et_address2)
    EditText et_address2;
    @InjectView(R.id.rl_birthday_bg)
    RelativeLayout rl_birthday_bg;
    @InjectView(R.id.ll_address_edit)
    LinearLayout ll_address_edit;
    @InjectView(R.id.tv_birthday_tip)
    TextView tv_birthday_tip;
    @InjectView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Becomes true only when the handler processes readyMessage; it gates opening the picker.
     */
    private boolean dataReady = false;

    int addressType;
    /**
     * Claim id sent by receiveAchieveRank once the address is saved in birthday mode.
     */
    String birthdayTakeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.inject(this);
        // The handler must exist before initViews, because loadAddressData posts to it.
        handler = new MyHandler(this);
        interactor = new AddresssInteractor(this,this);
        initViews();
    }

    void initViews(){
        CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(title, "收货地址");
        tv_submit.setOnClickListener(this);
        tv_address1.setOnClickListener(this);
        et_address2.addTextChangedListener(textWatcher);
        et_name.addTextChangedListener(textWatcher);
        et_mobile.addTextChangedListener(textWatcher);

        birthdayTakeId = getIntent().getStringExtra("birthdayTakeId");

        // A missing extra falls back to TYPE_MY_INFO.
        addressType = getIntent().getIntExtra("type", TYPE_MY_INFO);
        switch (addressType)
        {
            case TYPE_MY_INFO:
                title.setVisibility(View.VISIBLE);
                tv_birthday_tip.setVisibility(View.VISIBLE);
                rl_birthday_bg.setVisibility(View.GONE);
                // With the birthday background hidden, the edit block gets a 15dp top margin,
                // converted to pixels for the layout params.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, CommonUtil.dpToPx(getApplicationContext(),15.0F),0,0);
                ll_address_edit.setLayoutParams(linearParams);
                tv_submit.setText("保存");
                // true is sent as "personal" in the request; birthday mode sends false.
                interactor.loadAddressInfo(true);
                break;

            case TYPE_BIRTHDAY:
                title.setVisibility(View.GONE);
                tv_birthday_tip.setVisibility(View.GONE);
                rl_birthday_bg.setVisibility(View.VISIBLE);
                iv_close.setOnClickListener(this);
                tv_submit.setText("确定");
                interactor.loadAddressInfo(false);
                break;
        }

        //禁止输入emoji表情
        et_address2.setFilters(new InputFilter[]{new EmojiFilter(),new InputFilter.LengthFilter(200)});
        // Only schedules the load; the region list is not ready when initViews returns.
        loadAddressData();
        // Sets the first enabled state from the four fields. Later edits go through
        // updateSubmitState, which also rejects the placeholder region text and recolors the
        // button.
        if(TextUtils.isEmpty(et_name.getText().toString()) || TextUtils.isEmpty(et_mobile.getText().toString())
                || TextUtils.isEmpty(tv_address1.getText().toString()) || TextUtils.isEmpty(et_address2.getText().toString())){
            tv_submit.setEnabled(false);
        } else{
            tv_submit.setEnabled(true);
        }
    }

    /**
     * Request body for the submit call in both modes; "personal" is always the string "true". The
     * keys match those that setBirthdayInfo reads back.
     */
    public JSONObject getTakeBirthdayGiftInfo(){
        JSONObject mJo = new JSONObject();
        try {
            mJo.put("personal", "true");
            mJo.put("addressee", et_name.getText().toString());
            mJo.put("mobile", et_mobile.getText().toString());
            mJo.put("region", tv_address1.getText().toString());
            mJo.put("addr", et_address2.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_address1:
                // False until the worker thread has finished and the handler has run, including
                // during the first second before loading even starts.
                if (dataReady) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard so it does not cover the picker.
                    imm.hideSoftInputFromWindow(tv_address1.getWindowToken(), 0);
                    showAddressPicker(provinces, cities, areas);
                }
                else{
                    MYAlertDialog dialog = new MYAlertDialog(this,4,
                            "提示","初始化省市列表失败","","确定");
                    dialog.show();
                }
                break;

            case R.id.tv_submit:
                // Both modes send the same request; they differ only in what setSumitAddressInfo
                // does after success.
                interactor.submitBirthdayGift(getTakeBirthdayGiftInfo());
                break;
        }
    }

    public void loadAddressData(){
        // Posts loadMessage after 1000 ms; the handler, not this method, starts the worker thread.
        handler.sendEmptyMessageDelayed(handler.loadMessage, 1000);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            DebugUtil.logError("---onTextChanged-----------" + s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every finished edit in the three text fields recomputes whether submit is allowed.
            updateSubmitState();
        }
    };

    private void showAddressPicker(ArrayList<JsonBean> provinceList,
                                                    ArrayList<ArrayList<String>> cityList,
                                                    ArrayList<ArrayList<ArrayList<String>>> areaList) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province_str = provinces.get(options1).getPickerViewText();
                String city_str = cities.get(options1).get(option2);
                String str3 = areas.get(options1).get(option2).get(options3);

                // A city equal to its province, or one of the two directly administered county
                // groupings, is left out of the text. For example, province "P", city "P", area
                // "A" gives "P-A". Province "P", city "C", area "A" gives "P-C-A", and an empty
                // area (the "" placeholder) gives "P-C".
                if ((! province_str.equals(city_str))
                        && ! "省直辖县级行政区划".equals(city_str)
                        && ! "自治区直辖县级行政区划".equals(city_str)) {
                    if (TextUtils.isEmpty(str3)) {
                        tv_address1.setText(province_str + "-" + city_str);
                    } else {
                        tv_address1.setText(province_str + "-" + city_str + "-" + str3);
                    }
                }
                else{
                    tv_address1.setText(province_str + "-" + str3);
                }
                // This color marks a chosen region, as opposed to the placeholder text.
                tv_address1.setTextColor(getResources().getColor(R.color.text_color_585858));

                updateSubmitState();
            }
        }).b(getResources().getColor(R.color.text_color_a8a8a8))
                .a(getResources().getColor(R.color.text_color_333333))
                .f(getResources().getColor(R.color.line_d1d1d1))
                .g(getResources().getColor(R.color.text_color_333333))
                .d(13)
                .e(15)
                .c(getResources().getColor(R.color.white))
                .a(2.0F)
                .a();

        // Gives the picker the same three parallel lists that the select listener indexes.
        pvOptions.a(provinces, cities, areas);
        pvOptions.e();
    }

    /**
     * 初始化生日地址信息
     * @param json
     */
    @Override
    public void setBirthdayInfo(JSONObject json) {
        // optString returns "" for a missing key. So mobile is always overwritten, while the other
        // fields keep their current text when the value is empty.
        String name = json.optString("addressee");
        String mobile = json.optString("mobile");
        String region = json.optString("region");
        String addr = json.optString("addr");

        if(!TextUtils.isEmpty(name)){
            et_name.setText(name);
        }

        et_mobile.setText(mobile);

        if(!TextUtils.isEmpty(region)){
            tv_address1.setText(region);
            tv_address1.setTextColor(getResources().getColor(R.color.text_color_585858));
        }

        if(!TextUtils.isEmpty(addr)){
            et_address2.setText(addr);
        }
    }

    /**
     * 地址保存成功后的处理
     */
    @Override
    public void setSumitAddressInfo() {
        // After a successful save, birthday mode sends a second request to claim the gift. My-info
        // mode returns result code 200 with the region and detail joined with no separator.
        switch (addressType)
        {
            case TYPE_BIRTHDAY:
                interactor.receiveAchieveRank(birthdayTakeId);
                break;

            case TYPE_MY_INFO:
                Intent intent = new Intent();
                intent.putExtra("address", tv_address1.getText().toString() + et_address2.getText().toString());
                setResult(200, intent);
                finish();
                break;
        }
    }

    @Override
    public void setTakeAchieveRank(JSONObject json) {
        String state = json.optString("state");
        String message = json.optString("message");
        String successDate = json.optString("successDate");

        // "10000" is the success state, the same value the interactor checks for the save.
        // successDate is passed to the success screen as applyTime.
        if("10000".equals(state)) {
            Intent intent = new Intent(this, SuccessActivity.class);
            intent.putExtra("type", "achieve_lv8_takegift");
            intent.putExtra("applyTime", successDate);
            startActivity(intent);
            finish();
        }
        else{
            MYAlertDialog dialog = new MYAlertDialog(this,4,
                    "提示",message,
                    "","确定");
            dialog.show();
        }
    }

    /**
     * Submit is enabled only when name, mobile and detail are non-empty and the region is neither
     * empty nor still the placeholder.
     */
    private void updateSubmitState(){
        if(!TextUtils.isEmpty(et_name.getText().toString()) && !TextUtils.isEmpty(et_mobile.getText().toString())
                && !"省、市、区/县".equals(tv_address1.getText().toString()) && !TextUtils.isEmpty(tv_address1.getText().toString()) && !TextUtils.isEmpty(et_address2.getText().toString())){
            tv_submit.setTextColor(getResources().getColor(R.color.text_color_ff4657));
            tv_submit.setEnabled(true);
        } else{
            tv_submit.setEnabled(false);
            tv_submit.setTextColor(getResources().getColor(R.color.text_color_a8a8a8));
        }
    }

    /**
     * Runs on the worker thread started by MyHandler, so it must not touch views. The UI learns it
     * has finished through the readyMessage posted at the end.
     */
    public void initJsonData() {

        //读取address.json文件数据
        String JsonData = CommonUtil.readAssetFile(getApplicationContext(), "address.json");
        ArrayList<JsonBean> jsonBean = parseAddressJson(JsonData);
        // provinces is replaced, while cities and areas are appended to, so one call per activity
        // keeps the three lists aligned.
        provinces = jsonBean;

        /**
         * 添加城市数据
         */
        for (int i=0 ; i<jsonBean.size() ; i++){
            ArrayList<String> cityName = new ArrayList<String>();
            ArrayList<ArrayList<String>> areaList = new ArrayList<ArrayList<String>>();

            for (int m = 0; m<jsonBean.get(i).getCities().size(); m++) {
                String cityNm = jsonBean.get(i).getCities().get(m).getName();
                cityName.add(cityNm);//添加城市

                ArrayList<String> city_Areas = new ArrayList<String>();

                //如果无地区数据，则添加数据为空
                if(jsonBean.get(i).getCities().get(m).getAreas() == null
                        || jsonBean.get(i).getCities().get(m).getAreas().size() == 0) {
                    // A city with no areas still gets one "" entry, so area index 0 is valid for
                    // every city. The select listener then leaves that empty area out of the text.
                    city_Areas.add("");
                }
                else{
                    for (int n = 0; n< jsonBean.get(i).getCities().get(m).getAreas().size(); n++){
                        String Areas = jsonBean.get(i).getCities().get(m).getAreas().get(n);
                        city_Areas.add(Areas);//添加该城市所有地区数据
                    }
                }
                areaList.add(city_Areas);//添加该城市所有地区数据
            }

            cities.add(cityName);//添加城市数据
            areas.add(areaList);//添加地区数据
        }

        // The handler sets dataReady on the main thread when it processes this message.
        handler.sendEmptyMessage(handler.readyMessage);
    }

    /**
     * Expects a JSON array of provinces, each with "name" and a "city" array. Each city has "name"
     * and an optional "area" array, and areaList0 stays null when that array is missing or empty.
     */
    private ArrayList<JsonBean> parseAddressJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<JsonBean>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i=0 ; i<data.length() ; i++){
                JSONObject object = data.optJSONObject(i);

                JSONArray cities = object.optJSONArray("city");
                String name = object.optString("name");

                int cLen = cities.length();
                List<JsonBean.CityBean> cityBeanList = new ArrayList<JsonBean.CityBean>();
                for (int m = 0 ; m< cLen ; m++){
                    JSONObject city = cities.optJSONObject(m);
                    String cityName = city.optString("name");

                    JSONArray areas0 = city.optJSONArray("area");
                    List<String> areaList0 = null;
                    if(areas0 != null && areas0.length() > 0){
                        int aLen = areas0.length();
                        areaList0 = new ArrayList<String>();
                        for (int n = 0 ; n<aLen ; n++){
                            areaList0.add(areas0.optString(n));
                        }
                    }
                    cityBeanList.add(new JsonBean.CityBean(cityName, areaList0));
                }
                detail.add(new JsonBean(name, cityBeanList));
            }
        }
        catch (Exception e){
            e.printStackTrace();
            // This failedMessage is queued before initJsonData posts readyMessage, and the handler
            // processes them in that order.
            handler.sendEmptyMessage(handler.failedMessage);
        }
        return detail;
    }

    /**
     * Static, and holds the activity only weakly, so the delayed message does not keep a finished
     * activity alive. Messages that arrive after the activity is collected are dropped.
     */
    public static class MyHandler extends Handler{
        final int loadMessage = 1;
        final int readyMessage = 2;
        final int failedMessage = 3;
        WeakReference<AddressEditActivity> activityRef;

        public MyHandler(AddressEditActivity activity){
            activityRef = new WeakReference<AddressEditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddressEditActivity activity = activityRef.get();
            if(activity != null) {
                switch (msg.what) {
                    case loadMessage://加载数据
                        if (activity.loadThread == null) {
                            activity.loadThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // initJsonData runs off the main thread; the captured activity
                                    // is the strong reference taken in this call.
                                    activity.initJsonData();
                                }
                            });
                            activity.loadThread.start();
                        }
                        break;

                    case readyMessage://初始化省市数据成功
                        activity.dataReady = true;
                        break;

                    case failedMessage://初始化省市数据失败
                        activity.dataReady = false;
                        break;
                }
            }
        }
    }
}
