/*
 * Estimates earnings for an amount and a number of days under four fixed annual rates, each
 * computed as simple interest on a 360-day year. initData shows the figures for the defaults of
 * 10000 over 30 days, using those same numbers as hints. The reset button clears both inputs and
 * sets their hints to "0". AmountWatcher and DaysWatcher receive this activity and are attached to
 * the two fields in bindListeners.
 */
package com.welberel.financing.ui;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.util.CurrencyFormat;

public class EarningCalculateActivity extends BaseActivity {
	EditText amountEdit;
	EditText daysEdit;
	TextView memberIncomeView;
	TextView balanceIncomeView;
	TextView cftIncomeView;
	TextView bonusIncomeView;
	private Button calcButton;
	/**
	 * Boxed Long defaults, used both as the input hints and as the inputs for the first figures.
	 */
	Long defaultAmount = 10000L;
	Long defaultDays = 30L;
	String amountText;
	String daysText;
	private TextWatcher amountWatcher = new AmountWatcher(this);
	private TextWatcher daysWatcher = new DaysWatcher(this);

	@Override
	protected void bindViews() {
		amountEdit = (EditText) findViewById(R.id.et_syjs_jine);
		daysEdit = (EditText) findViewById(R.id.et_syjs_tianshu);
		memberIncomeView = (TextView) findViewById(R.id.tv_syjs_hylc);
		balanceIncomeView = (TextView) findViewById(R.id.tv_syjs_yeb);
		cftIncomeView = (TextView) findViewById(R.id.tv_syjs_cft);
		bonusIncomeView = (TextView) findViewById(R.id.tv_syjs_yhhq);
		calcButton = (Button) findViewById(R.id.bt_syjs_cxjs);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_shouyijisuan);
	}

	@Override
	protected void initData() {
		setTitle("预计收益");

		amountEdit.setHint(defaultAmount + "");
		daysEdit.setHint(defaultDays + "");

		// The first figures come from the defaults, not from the text fields.
		Double memberIncome = this.calcMemberIncome(defaultAmount, defaultDays);
		Double balanceIncome = this.calcBalanceIncome(defaultAmount, defaultDays);
		Double cftIncome = this.calcCftIncome(defaultAmount, defaultDays);
		Double bonusIncome = this.calcBonusIncome(defaultAmount, defaultDays);

		memberIncomeView.setText("+" + CurrencyFormat.moneyFormat().format(memberIncome) + "元");
		balanceIncomeView.setText("+" + CurrencyFormat.moneyFormat().format(balanceIncome) + "元");
		bonusIncomeView.setText("+" + CurrencyFormat.moneyFormat().format(cftIncome) + "元");
		cftIncomeView.setText("+" + CurrencyFormat.moneyFormat().format(bonusIncome) + "元");

		// Moves the cursor to the end of both fields, but only when the amount field already has
		// text.
		if (amountEdit.getText().toString().length() > 0) {
			amountEdit.setSelection(amountEdit.getText().toString().length());
			daysEdit.setSelection(daysEdit.getText().toString().length());
		}
	}

	@Override
	protected void bindListeners() {
		calcButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(amountWatcher);
		daysEdit.addTextChangedListener(daysWatcher);
	}

	@Override
	protected void onActivityResultOk() {

	}

	@Override
	protected void onTitleRightClick() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reset only clears the inputs and focuses the amount field; no figures are recomputed
		// here.
		case R.id.bt_syjs_cxjs:
			amountEdit.setText("");
			daysEdit.setText("");
			amountEdit.setHint("0");
			daysEdit.setHint("0");
			amountEdit.requestFocus();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * amount × 8.5% / 360 × days: 10000 × 0.085 = 850, 850 / 360 ≈ 2.3611, × 30 ≈ 70.83. A null
	 * amount or days throws on unboxing.
	 */
	protected double calcMemberIncome(Long amount, Long days) {
		return (amount * .085) / 360.0f * days;
	}

	/**
	 * At 2.944%: 10000 × 0.02944 = 294.4, / 360 × 30 ≈ 24.53.
	 */
	protected double calcBalanceIncome(Long amount, Long days) {
		return (amount * .02944) / 360.0f * days;
	}

	/**
	 * At 0.35%: 10000 × 0.0035 = 35, / 360 × 30 ≈ 2.92.
	 */
	protected double calcCftIncome(Long amount, Long days) {
		return (amount * .0035) / 360.0f * days;
	}

	/**
	 * At 3.165%: 10000 × 0.03165 = 316.5, / 360 × 30 = 26.375.
	 */
	protected double calcBonusIncome(Long amount, Long days) {
		return (amount * .03165) / 360.0f * days;
	}
}
