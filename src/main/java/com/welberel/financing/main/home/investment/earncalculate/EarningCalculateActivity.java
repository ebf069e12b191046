/*
 * Shows an expected-earnings calculator. The user enters an amount and a number of days. The
 * screen shows the simple-interest gain for each platform product passed in the intent, plus three
 * comparison rates fetched from the server. onCreate binds the views and starts the rate request.
 * earnCalculateSucess stores the rates and draws the first results with the defaults of 10000 and
 * 30 days. After that, each edit of either input updates money or days and redraws every result
 * with the same formula.
 */
package com.welberel.financing.main.home.investment.earncalculate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.EarnCalculate;
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预计收益计算器。
 */
public class EarningCalculateActivity extends AppActivity implements View.OnClickListener, EarnCalculateView {

    @InjectView(R.id.invs_et_money)
    EditText invs_et_money;// 金额输入
    @InjectView(R.id.invs_et_daynum)
    EditText invs_et_daynum;// 计息天数输入
    @InjectView(R.id.invs_tv_cft)
    TextView invs_tv_cft;// 理财通
    @InjectView(R.id.invs_tv_yhhq)
    TextView invs_tv_yhhq;// 银行活期
    @InjectView(R.id.invs_tv_yeb)
    TextView invs_tv_yeb;// 余额宝
    @InjectView(R.id.invs_bt_cxjs)
    TextView invs_bt_cxjs;// 重新计算
    @InjectView(R.id.ll_jisuan_haixiang)
    LinearLayout ll_jisuan_haixiang;// 动态生成的收益项

    /**
     * These hold the last text read from each input after leading zeros are stripped. dayInput
     * stays null until the day field is first edited.
     */
    String moneyInput;// 金额输入
    String dayInput;// 天数输入

    EarnCalculateInteractor interactor;
    private List<FreedList> investList;

    /**
     * Annual percentage rates are kept as strings and parsed on every redraw. They stay "0" until
     * the server replies, so any redraw before that shows zero for these three.
     */
    String bankRate = "0";
    String licaitongRate = "0";
    String yueBaoRate = "0";
    /**
     * Current amount and days used by every calculation. When an input is emptied, the value falls
     * back to these same defaults.
     */
    private Long money = 10000L;
    private Long days = 30L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earningcalculate);
        ButterKnife.inject(this);
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "预计收益");

        interactor = new EarnCalculateInteractor(this, this);
        initView();
    }

    /**
     * 计算器的初始化
     */
    private void initView() {
        // Each entry supplies a display name and a yearly rate string. refreshEarnings parses that
        // rate with Double.parseDouble.
        investList = getIntent().getParcelableArrayListExtra("investmenList");// 投资项目的名称和收益率
        interactor.requestEarnCalculate();
        invs_bt_cxjs.setOnClickListener(this);
        invs_et_money.addTextChangedListener(moneyWatcher);
        invs_et_daynum.addTextChangedListener(dayWatcher);
    }

    /**
     * 获取投资列表，并生成可变收益项
     */
    private void refreshEarnings() {
        // Clears the rows from the previous redraw, so the rows are rebuilt one per product
        // instead of being appended again.
        ll_jisuan_haixiang.removeAllViews();
        for (int i = 0; i < investList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_earning_calculate_item, null);
            TextView tv_earning_calculate_name = (TextView) view.findViewById(R.id.tv_earning_calculate_name);
            TextView tv_earning_calculate_num = (TextView) view.findViewById(R.id.tv_earning_calculate_num);
            tv_earning_calculate_name.setText(investList.get(i).getMmtName());
            // With a rate of 6, money 10000 and days 30, hanYa gives 10000 * 6 / 100 / 360 * 30 =
            // 50.0. That value is shown after a plus sign and before 元.
            tv_earning_calculate_num.setText("+"
                    + CommonUtil.formatTwoDecimals(hanYa(Double.parseDouble(investList.get(i).getYeaRate()), money, days))
                    + "元");
            ll_jisuan_haixiang.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Setting both inputs to "0" fires the two watchers. They recompute with money and days of
        // 0, so every product row also drops to zero.
        invs_tv_yeb.setText("+0.00元");
        invs_tv_cft.setText("+0.00元");
        invs_tv_yhhq.setText("+0.00元");
        invs_et_money.setText("0");
        invs_et_daynum.setText("0");
    }

    @Override
    public void earnCalculateSucess(JSONObject result) {
        EarnCalculate bean = new EarnCalculate(result);
        if (bean.isSuccess()) {
            // A null rate becomes "0" so that the later Double.parseDouble calls always get a
            // number string.
            licaitongRate = (bean.getLctRate() == null) ? "0" : bean.getLctRate();
            yueBaoRate = (bean.getYuEbaoRate() == null) ? "0" : bean.getYuEbaoRate();
            bankRate = (bean.getBankRate() == null) ? "0" : bean.getBankRate();

            invs_et_daynum.setHint("30");
            // Product rows are drawn only here and in the two watchers.
            refreshEarnings();
            invs_tv_yeb.setText("+" + CommonUtil.formatTwoDecimals(yueBao(Double.parseDouble(yueBaoRate), money,days)) + "元");
            invs_tv_cft.setText("+" + CommonUtil.formatTwoDecimals(liCaiTong(Double.parseDouble(licaitongRate), money,days)) + "元");
            invs_tv_yhhq.setText("+" + CommonUtil.formatTwoDecimals(yinHang(Double.parseDouble(bankRate), money,days)) + "元");
        } else if (bean.isFailure()) {
            // On failure the rates keep their previous values, and the server message is shown in
            // a dialog.
            new MYAlertDialog(this, 4, "提示", bean.getMessage(), "确定", "").show();
        }
    }

    /**
     * 计算本平台产品收益的公式
     * @param rate 收益率
     * @param money 金额
     * @param days 天数
     */
    public static double hanYa(double rate, double money, Long days) {
        // Simple interest on a 360-day year, with the rate given as a percentage. For example,
        // money 20000 at 3.6 for 10 days gives 20000 * 3.6 / 100 / 360 * 10 = 20.0. days must not
        // be null, since it is unboxed for the multiplication.
        return (money * rate / 100.00D / 360.00D) * days;
    }

    /**
     * 计算余额宝的收益公式
     * @param rate 收益率
     * @param money 金额
     * @param days 天数
     */
    public static double yueBao(double rate, double money, Long days) {
        // Same formula as hanYa; only the rate passed in differs.
        return (money * rate / 100.00D / 360.00D) * days;
    }

    /**
     * 计算银行活期的收益
     * @param rate 收益率
     * @param money 金额
     * @param days 天数
     */
    public static double yinHang(double rate, double money, Long days) {
        // Same formula as hanYa, applied to the bank rate.
        return (money * rate / 100.00D / 360.00D) * days;
    }

    /**
     * 计算理财通的收益
     * @param rate 收益率
     * @param money 金额
     * @param days 天数
     */
    public static double liCaiTong(double rate, double money, Long days) {
        // Same formula as hanYa, applied to the rate stored in licaitongRate.
        return (money * rate / 100.00D / 360.00D) * days;
    }

    private TextWatcher moneyWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // Concatenating with an empty string turns the Editable into a String.
            moneyInput = invs_et_money.getText() + "";
            // Strips leading zeros one at a time, so "007" becomes "07" and then "7". A lone "0"
            // is kept because the length check stops at one character. Each setText here changes
            // the field again, which fires this watcher anew.
            while (moneyInput.length() > 1 && moneyInput.startsWith("0")) {
                moneyInput = moneyInput.substring(1);
                invs_et_money.setText(moneyInput);
            }
            // An emptied field resets money to the 10000 default rather than to zero.
            if (!"".equals(moneyInput)) {
                money = Long.parseLong(moneyInput);
            } else {
                money = 10000L;
            }
            // Days are re-read from the last day input, so an amount edit uses the current day
            // value. If the day field was never filled or is empty, days is 30.
            if (dayInput == null || "".equals(dayInput)) {
                days = 30L;
            } else {
                days = Long.parseLong(dayInput);
            }
            // Moves the cursor to the end of the text after the setText calls above.
            invs_et_money.setSelection(moneyInput.length());
            refreshEarnings();
            invs_tv_yeb.setText("+" + CommonUtil.formatTwoDecimals(yueBao(Double.parseDouble(yueBaoRate), money,days)) + "元");
            invs_tv_cft.setText("+" + CommonUtil.formatTwoDecimals(liCaiTong(Double.parseDouble(licaitongRate), money,days)) + "元");
            invs_tv_yhhq.setText("+" + CommonUtil.formatTwoDecimals(yinHang(Double.parseDouble(bankRate), money,days)) + "元");
        }
    };

    private TextWatcher dayWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            dayInput = invs_et_daynum.getText() + "";
            while (dayInput.length() > 1 && dayInput.startsWith("0")) {
                dayInput = dayInput.substring(1);
                invs_et_daynum.setText(dayInput);
            }
            // The cursor goes to the end for the same reason as in moneyWatcher. Unlike that
            // watcher, money is not re-read here and keeps its last value.
            invs_et_daynum.setSelection(dayInput.length());
            if (!"".equals(dayInput)) {
                days = Long.parseLong(dayInput);
            } else {
                // An empty day field falls back to 30 days.
                days = 30L;
            }
            refreshEarnings();
            invs_tv_yeb.setText("+" + CommonUtil.formatTwoDecimals(yueBao(Double.parseDouble(yueBaoRate), money,days)) + "元");
            invs_tv_cft.setText("+" + CommonUtil.formatTwoDecimals(liCaiTong(Double.parseDouble(licaitongRate), money,days)) + "元");
            invs_tv_yhhq.setText("+" + CommonUtil.formatTwoDecimals(yinHang(Double.parseDouble(bankRate), money,days)) + "元");
        }
    };

    /**
     * Re-issues a request after super.retry. The saved body string is parsed back into JSON.
     * loadingFlag becomes true only for the text "true" in any letter case, and is passed on with
     * the call through the interactor. If the body does not parse, the stack trace is printed and
     * no request is sent.
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(requestBody);
            boolean flag = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, jsonObject, flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
