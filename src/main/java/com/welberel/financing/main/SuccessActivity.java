/*
 * Shows the outcome screen for several account operations, choosing the texts, title and visible
 * sections from the "type" extra of the starting intent. onCreate sets the layout, binds the
 * annotated fields, fills the screen in initData and then hooks up the two buttons. Leaving
 * through the submit button or Back also asks AppManager to finish earlier bank-card screens,
 * depending on the same type value.
 */
package com.welberel.financing.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppManager;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.account.rankcard.unbindbankcard.RuleBankCardActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.SelectTransferBankCardActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.UploadDataBankCardActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.view.CommonTitleLayout;

public class SuccessActivity extends AppActivity implements View.OnClickListener {
    @InjectView(R.id.tv_response_result)
    TextView           tv_response_result;
    @InjectView(R.id.dispose_result_time_tv)
    TextView           dispose_result_time_tv;
    @InjectView(R.id.btn_submit)
    TextView           btn_submit;
    @InjectView(R.id.btn_invest)
    TextView           btn_invest;
    @InjectView(R.id.tv_tishi)
    TextView           tv_tishi;//投资失败 提示
    @InjectView(R.id.tv_cgzh_sjh)
    TextView           tv_cgzh_sjh;//债权转让待审核
    @InjectView(R.id.tv_cgts_riqi)
    TextView           tv_cgts_riqi;
    @InjectView(R.id.ln_tzsb)
    LinearLayout       ln_tzsb;//投资失败 LinearLayout
    @InjectView(R.id.ln_tzcg)
    LinearLayout       ln_tzcg;//投资成功 LinearLayout
    @InjectView(R.id.rel_buy_money)
    RelativeLayout     rel_buy_money;
    @InjectView(R.id.dispose_result_money)
    TextView           dispose_result_money;// 处理委托金额
    @InjectView(R.id.tv_data)
    TextView tv_data;
    
    /** accountRecharge充值，boundRecharge关联银行卡，accountRedeem账户赎回，modifyPassword修改交易密码，resetPassword重置密码，unbingBankCard解绑 */
    public String              resultType;
    /**赎回 物理状态*/
    public String redeemStatus;
    /**赎回审核时间*/
    public String applyTime;
    /**金额*/
    public String buyMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_activity);
        // Must follow setContentView, because the injector finds each annotated id in the content
        // view and fails if one is missing; initData uses these fields, so it has to come after.
        ButterKnife.inject(SuccessActivity.this);
        initData();
        bindListeners();
    }

    /**
     * Reads the extras into the fields, replacing a missing one with an empty string (or "0" for
     * buyMoney), then runs the branch for resultType; a type that matches no branch sets no title
     * and leaves every view as the layout defines it.
     */
    private void initData() {
        // 类型
        resultType = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        // 物理状态
        redeemStatus = getIntent().getStringExtra("redeemStatus") == null ? "" : getIntent().getStringExtra("redeemStatus");
        //审核时间
        applyTime = getIntent().getStringExtra("applyTime") == null ? "" : getIntent().getStringExtra("applyTime");
        //审核金额
        buyMoney = getIntent().getStringExtra("buyMoney") == null ? "0" : getIntent().getStringExtra("buyMoney");
        // An empty buyMoney also becomes "0", since Double.parseDouble rejects empty text; the
        // recharge and redeem-success branches parse it, so there it must be numeric text.
        if ("".equals(buyMoney)) {
            buyMoney = "0";
        }
        if ("accountRecharge".equals(resultType)) {
            btn_submit.setText("返回");
            btn_invest.setVisibility(View.VISIBLE);
            rel_buy_money.setVisibility(View.VISIBLE);
            //充值金额
            dispose_result_money.setText(CommonUtil.getDecimalFormat("###,##0.00").format(Double.parseDouble(buyMoney)));
            initTitle((CommonTitleLayout)findViewById(R.id.title), "充值");
            tv_response_result.setText("恭喜！充值成功");
            dispose_result_time_tv.setText("资金预计在60秒内到达您的账户\n具体时间取决于银行");
        } else if ("boundRecharge".equals(resultType)) {
            initTitle((CommonTitleLayout)findViewById(R.id.title), "关联银行卡");
            tv_response_result.setText("恭喜！绑定银行卡成功");
        } else if ("accountRedeem".equals(resultType)) {
            // redeemStatus "1" shows the success block with the amount, and "0" shows the
            // pending-review block with the apply time; any other value touches neither block, so
            // their visibility stays as the layout sets it.
            initTitle((CommonTitleLayout)findViewById(R.id.title), "转让信息");
            /** 1 为成功 */
            if ("1".equals(redeemStatus)) {
                ln_tzcg.setVisibility(View.VISIBLE);
                ln_tzsb.setVisibility(View.GONE);
                rel_buy_money.setVisibility(View.VISIBLE);
                //处理金额
                dispose_result_money.setText(CommonUtil.getDecimalFormat("###,##0.00").format(Double.parseDouble(buyMoney)));
                tv_response_result.setText("恭喜！转让成功");
                dispose_result_time_tv.setText("请到我的账户查看资金状况");
                // 0为处理中
            } else if ("0".equals(redeemStatus)) {
                ln_tzcg.setVisibility(View.GONE);
                ln_tzsb.setVisibility(View.VISIBLE);
                tv_tishi.setText("系统债权变更中！");
                tv_cgzh_sjh.setText("为了您的资金安全，系统已启用人工\n审核机制，请您耐心等待！");
                // applyTime comes from the field, so a missing extra shows empty text here.
                tv_cgts_riqi.setText(applyTime);
            }
        } else if ("modifyPassword".equals(resultType)) {
            initTitle((CommonTitleLayout)findViewById(R.id.title), "修改交易密码");
            tv_response_result.setText("修改密码成功");
            //修改密码，第二个提示的text为NULL，赋值应该为””
            dispose_result_time_tv.setText("");
        } else if ("resetPassword".equals(resultType)) {
            initTitle((CommonTitleLayout)findViewById(R.id.title), "重置交易密码");
            tv_response_result.setText("重置密码成功");
            //和上面同理
            dispose_result_time_tv.setText("");
        } else if ("unbingBankCard".equals(resultType)) {
            btn_submit.setText("确定");
            initTitle((CommonTitleLayout)findViewById(R.id.title), "解绑信息");
            tv_response_result.setText("申请提交成功");
            // Unlike the fields above, tailNum and the applyTime on the next line are read
            // straight from the intent, without the empty-string default from initData.
            tv_data.setText("我们将在3个工作日内处理您的需求,并将结果发送到您尾号"+getIntent().getStringExtra("tailNum")+"的手机上");
            tv_data.setVisibility(View.VISIBLE);
            dispose_result_time_tv.setText(getIntent().getStringExtra("applyTime"));
        }
    }
    /**
     * Only these two buttons get this listener, and onClick switches on their ids.
     */
    private void bindListeners() {
        btn_submit.setOnClickListener(this);
        btn_invest.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The bank-card screens are closed before this one finishes.
                closeBankCardFlow();
                finish();
                break;
            case R.id.btn_invest:
                // The true argument is passed on to AppActivity.openActivity; this branch does not
                // call finish itself.
                openActivity(HomeInvestmenlistNewActivity.class, true);
                break;
        }
    }
    
	@Override
	public void closeBankCardFlow() {
		// initData replaces a missing type extra with an empty string, so after onCreate equals is
		// called on a non-null value. Unbinding finishes the three screens of that flow tracked by
		// AppManager, linking a card finishes only RuleBankCardActivity, and other types finish
		// nothing.
		if (resultType.equals("unbingBankCard")) {
			AppManager.getInstance().finishActivity(SelectTransferBankCardActivity.class);
			AppManager.getInstance().finishActivity(UploadDataBankCardActivity.class);
			AppManager.getInstance().finishActivity(RuleBankCardActivity.class);
		}else if(resultType.equals("boundRecharge")){
			AppManager.getInstance().finishActivity(RuleBankCardActivity.class);
		}
	}
	
	@Override
	public void onBackPressed() {
		// After the superclass handles Back, the bank-card screens are closed too, so Back and the
		// submit button close the same screens.
		super.onBackPressed();
		closeBankCardFlow();
	}
}
