/*
 * Seeds a logged-in user with a current holding of 20000, a term holding of 10000 and one
 * experience entry of 8888.00. It then checks the invested-amounts screen's figures and where each
 * row leads. The total of 38,888.00 is 20000 + 10000 + 8888, and these figures use thousands
 * separators. The server is started inside the test because there is no setUp.
 */
package com.welberel.financing.main.home.investmoney;

import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.holding;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import com.welberel.financing.R;
import com.welberel.financing.main.home.earning.earningrecord.exceptionmoney.ExceptionMoneyActivity;
import com.welberel.financing.main.home.earning.earningrecord.investcurrent.InvestmentMoneyCurrentActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/** The invested amounts: the total and the three rows that open current, regular and trial holdings. */
@RunWith(RobolectricTestRunner.class)
public class InvestMoneyTest {

	@Test
	public void showsTheAmountsInvestedAndOpensEachKind() throws Exception {
		StubServer server = Backend.start();
		JSONObject user = Backend.logIn(server, "13800000001");
		user.put("investments", new JSONArray().put(holding("C1", "current", "101", "活期理财", 20000, 6.5, 0, 10))
				.put(holding("R1", "term", "102", "定期理财90天", 10000, 9, 90, 40)));
		// The experience entry is appended to the user's existing "experience" array; its amount
		// is a string, unlike the numeric buyMoney of the holdings.
		user.getJSONArray("experience").put(new JSONObject().put("amount", "8888.00").put("interest", "0.00")
				.put("startdate", "2026-12-14").put("enddate", "2099-01-01").put("activityname", "体验金"));

		InvestMoneyActivity screen = Robolectric.buildActivity(InvestMoneyActivity.class).setup().get();
		// Waiting on the total means the answer has arrived before the three separate figures are
		// read.
		tickUntil("the amounts", () -> "38,888.00".equals(text(screen, R.id.tv_invest_money_total)));
		assertEquals("20,000.00", text(screen, R.id.tv_invest_money_hqlc));
		assertEquals("10,000.00", text(screen, R.id.tv_invest_money_dqlc));
		assertEquals("8,888.00", text(screen, R.id.tv_invest_money_tyj));

		// Each row's tap is checked in turn for the activity it starts: current, regular, then
		// experience holdings.
		screen.findViewById(R.id.rl_invest_money_hqlc).performClick();
		started(screen, InvestmentMoneyCurrentActivity.class);
		screen.findViewById(R.id.rl_invest_money_dqlc).performClick();
		started(screen, InvestmentMnoeyActivity.class);
		screen.findViewById(R.id.rl_invest_money_tyj).performClick();
		started(screen, ExceptionMoneyActivity.class);
	}
}
