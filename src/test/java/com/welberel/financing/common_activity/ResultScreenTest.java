/*
 * Robolectric tests that open SuccessActivity and SuccessOtherActivity with the extras a flow
 * would pass. They then check the shown texts, which block is visible, which activity starts next,
 * and which activities finish. A RuleBankCardActivity created first shows whether leaving a result
 * screen also finishes that flow.
 */
package com.welberel.financing.common_activity;

import static com.welberel.financing.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welberel.financing.R;
import com.welberel.financing.main.account.rankcard.unbindbankcard.RuleBankCardActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result screens show what their callers pass, and leaving one closes the flow it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

	/**
	 * Sends the screen an intent with the given extras and runs it through setup, so it is
	 * created, started and resumed before the checks.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent extras) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
	}

	@Test
	public void aTransferShowsItsAmountOrItsReview() {
		SuccessActivity done = open(SuccessActivity.class, new Intent().putExtra("type", "accountRedeem").putExtra("redeemStatus", "1")
				.putExtra("buyMoney", "1234.5"));
		assertEquals("恭喜！转让成功", text(done, R.id.tv_response_result));
		// The amount string 1234.5 is shown with a thousands separator and two decimals.
		assertEquals("1,234.50", text(done, R.id.dispose_result_money));

		// A redeemStatus of 0 swaps the success block for the review block and shows applyTime
		// exactly as passed.
		SuccessActivity review = open(SuccessActivity.class, new Intent().putExtra("type", "accountRedeem").putExtra("redeemStatus", "0")
				.putExtra("applyTime", "2026-12-15 01:00:00").putExtra("buyMoney", "30000"));
		assertEquals(View.VISIBLE, review.findViewById(R.id.ln_tzsb).getVisibility());
		assertEquals(View.GONE, review.findViewById(R.id.ln_tzcg).getVisibility());
		assertEquals("2026-12-15 01:00:00", text(review, R.id.tv_cgts_riqi));
	}

	@Test
	public void aRechargeOffersToInvest() {
		SuccessActivity done = open(SuccessActivity.class, new Intent().putExtra("type", "accountRecharge").putExtra("buyMoney", "500"));
		assertEquals("恭喜！充值成功", text(done, R.id.tv_response_result));
		assertEquals("500.00", text(done, R.id.dispose_result_money));
		done.findViewById(R.id.btn_invest).performClick();
		// Clicking invest both starts the investment list and finishes the result screen.
		assertEquals(HomeInvestmenlistNewActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
		assertTrue(done.isFinishing());
	}

	@Test
	public void anInvestmentShowsWhenItEarns() {
		// productType is an int extra here, unlike the string extras around it.
		SuccessOtherActivity done = open(SuccessOtherActivity.class, new Intent().putExtra("type", "investInfo").putExtra("productType", 1)
				.putExtra("buyMoney", "1000").putExtra("applyTime", "2026-12-15 01:00:00").putExtra("isInvest", "1"));
		assertEquals("恭喜！本次交易成功", text(done, R.id.tv_response_result));
		assertEquals("¥1000，匹配完成后计息", text(done, R.id.top_2_tv));
	}

	@Test
	public void leavingAResultClosesTheFlowItEnds() {
		// Only created; finishing is the only state these checks read from it.
		Activity flow = Robolectric.buildActivity(RuleBankCardActivity.class).create().get();
		SuccessActivity done = open(SuccessActivity.class, new Intent().putExtra("type", "boundRecharge"));
		assertEquals("存管账户开通成功", text(done, R.id.tv_response_result));
		// After a boundRecharge result, back finishes both the result screen and the bank card
		// activity.
		done.onBackPressed();
		assertTrue(done.isFinishing());
		assertTrue(flow.isFinishing());

		Activity flow2 = Robolectric.buildActivity(RuleBankCardActivity.class).create().get();
		SuccessActivity other = open(SuccessActivity.class, new Intent().putExtra("type", "accountRedeem").putExtra("redeemStatus", "1"));
		// Back from an accountRedeem result leaves the bank card activity open.
		other.onBackPressed();
		assertFalse(flow2.isFinishing());

		SuccessOtherActivity liquid = open(SuccessOtherActivity.class, new Intent().putExtra("type", "accountLiquid").putExtra("isInvest", "1")
				.putExtra("buyMoney", "200").putExtra("inputDate", "2026-12-15 01:00:00").putExtra("paymentTime", "2026-12-16"));
		// flow2 is still open from the last check, so this shows that the liquid result's submit
		// button finishes it.
		liquid.findViewById(R.id.btn_submit).performClick();
		assertTrue(flow2.isFinishing());
	}
}
