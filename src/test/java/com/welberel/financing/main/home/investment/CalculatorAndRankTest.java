/*
 * Drives the earnings calculator and the ranking screen against the server that Backend.start
 * brings up. The calculator is reached from the product list's second title icon. That test waits
 * for the rates, types an amount and a day count, reads every earnings line, then presses the
 * reset button. The ranking test waits for five rows, reads two of them, switches tab and waits
 * for the first row to change.
 */
package com.welberel.financing.main.home.investment;

import static com.welberel.financing.main.home.investment.InvestScreens.rows;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.welberel.financing.R;
import com.welberel.financing.main.home.investment.earncalculate.EarningCalculateActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.main.home.investment.ranklist.RankActivity;
import com.welberel.financing.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The calculator's arithmetic (amount × rate / 100 / 360 × days, per product and for the others), and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorAndRankTest {

	@Before
	public void setUp() {
		Backend.start();
	}

	@Test
	public void calculatorGivesEachProductsAndTheOthersEarningsForTheAmountAndDays() {
		HomeInvestmenlistNewActivity list = Robolectric.buildActivity(HomeInvestmenlistNewActivity.class).setup().get();
		// The list must have loaded its products before its title icon is pressed, because the
		// calculator is handed the list's products in its intent.
		tickUntil("the list", () -> text(list, R.id.tv_investment_list_record).contains("人投资"));
		list.findViewById(R.id.common_title_right_img_two).performClick();
		Intent toCalculator = started(list, EarningCalculateActivity.class);
		EarningCalculateActivity calculator = Robolectric.buildActivity(EarningCalculateActivity.class, toCalculator).setup().get();
		// empty boxes: 10000 yuan over 30 days
		tickUntil("the rates", () -> text(calculator, R.id.invs_tv_yhhq).equals("+2.92元"));
		assertEquals("+32.50元", text(calculator, R.id.invs_tv_yeb));
		assertEquals("+35.00元", text(calculator, R.id.invs_tv_cft));

		((EditText) calculator.findViewById(R.id.invs_et_money)).setText("20000");
		((EditText) calculator.findViewById(R.id.invs_et_daynum)).setText("60");
		// The lines are recomputed from the boxes with no button pressed. For example, the last is
		// 20000 × 10.5 / 100 / 360 × 60 = 350.00 and the first is 20000 × 6.5 / 100 / 360 × 60 =
		// 216.67.
		List<String> shown = texts(calculator.findViewById(R.id.ll_jisuan_haixiang));
		assertEquals(List.of("活期理财", "+216.67元", "定期理财30天", "+266.67元", "定期理财30天", "+266.67元",
				"定期理财90天", "+326.67元", "定期理财180天", "+350.00元"), shown);
		assertEquals("+11.67元", text(calculator, R.id.invs_tv_yhhq));
		assertEquals("+130.00元", text(calculator, R.id.invs_tv_yeb));
		assertEquals("+140.00元", text(calculator, R.id.invs_tv_cft));

		calculator.findViewById(R.id.invs_bt_cxjs).performClick();
		assertTrue(texts(calculator.findViewById(R.id.ll_jisuan_haixiang)).contains("+0.00元"));
		assertEquals("+0.00元", text(calculator, R.id.invs_tv_yhhq));
	}

	@Test
	public void rankingsShowTheDayAndTheMonth() {
		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		RecyclerView rows = rank.findViewById(R.id.recyclerView_mybankcard);
		rows(rows, 5);
		assertEquals(List.of("李**", "128.50"), texts(InvestScreens.row(rows, 0)));
		assertEquals(List.of("04", "钱**", "55.10"), texts(InvestScreens.row(rows, 3)));

		rank.findViewById(R.id.rbt_phb_right).performClick();
		// After the tab switch the list reloads, so the row is awaited rather than read at once;
		// rowShows lays the list out again on each turn.
		InvestScreens.rowShows(rows, 0, "周**");
		assertEquals(List.of("周**", "3,520.00"), texts(InvestScreens.row(rows, 0)));
	}
}
