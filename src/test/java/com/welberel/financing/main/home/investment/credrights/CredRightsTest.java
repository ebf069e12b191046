/*
 * Drives the creditor-rights screen under Robolectric against a StubServer, first by product id
 * with source "1" and then by a logged-in user's order id with source "2". open builds and sets up
 * the activity and then waits until the list holds exactly two rows, so both cases must return two
 * rights. cell reads a TextView from a row that HoldingScreens.row has laid out. The order case
 * seeds one holding of 10000 and checks how that amount is split across the two rights. It then
 * taps the first row's contract link and searches the PDF that the reader received.
 */
package com.welberel.financing.main.home.investment.credrights;

import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.holding;
import static com.welberel.financing.main.home.investment.transfer.HoldingScreens.row;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.installPdfReader;
import static com.welberel.financing.testing.Screens.openedPdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.StubServer;

/** The creditor rights of a product, and of an order in the order's share. */
@RunWith(RobolectricTestRunner.class)
public class CredRightsTest {
	/**
	 * Assigned in setUp before every test; logIn uses it to find the user whose JSON object the
	 * order case then changes.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	/**
	 * Goes through row(), which measures and lays the list out first, so the view holder for
	 * position i exists. The cast needs id to name a TextView in the row layout.
	 */
	private static String cell(RecyclerView list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	private static CredRightsActivity open(Intent intent) {
		CredRightsActivity screen = Robolectric.buildActivity(CredRightsActivity.class, intent).setup().get();
		RecyclerView list = screen.findViewById(R.id.rv_cred_rights_list);
		// Both the product and the order case have two rights, so waiting for a count of 2 means
		// the answer has been bound to the adapter.
		tickUntil("the creditor rights", () -> list.getAdapter().getItemCount() == 2);
		return screen;
	}

	@Test
	public void listsTheCreditorRightsOfAProductOrOfAnOrder() throws Exception {
		Intent ofProduct = new Intent(RuntimeEnvironment.getApplication(), CredRightsActivity.class)
				.putExtra("money_plan_id", "102").putExtra("source", "1");
		RecyclerView list = open(ofProduct).findViewById(R.id.rv_cred_rights_list);
		assertEquals("设备采购借款", cell(list, 0, R.id.tv_cred_rights_name));
		assertEquals("300000.00元", cell(list, 0, R.id.tv_cred_rights_money));
		assertEquals("钱**", cell(list, 1, R.id.tv_cred_rights_borrower));

		// The holding is put on the user object after logIn and before the order screen opens, so
		// the screen's request for order R1 finds it.
		JSONObject user = Backend.logIn(server, "13800000001");
		user.put("investments", new JSONArray().put(holding("R1", "term", "102", "定期理财90天", 10000, 9, 90, 40)));
		Intent ofOrder = new Intent(RuntimeEnvironment.getApplication(), CredRightsActivity.class)
				.putExtra("order_id", "R1").putExtra("source", "2");
		CredRightsActivity screen = open(ofOrder);
		list = screen.findViewById(R.id.rv_cred_rights_list);
		// The two shares, 6000 + 4000, add up to the holding's buyMoney of 10000.
		assertEquals("6000.00元", cell(list, 0, R.id.tv_cred_rights_money));
		assertEquals("4000.00元", cell(list, 1, R.id.tv_cred_rights_money));

		// Installs the reader before the click so the contract intent has an activity to go to.
		// openedPdf returns the file it was given, which is read as US-ASCII and searched for the
		// contract's marker text.
		installPdfReader();
		View contract = row(list, 0).findViewById(R.id.tv_cred_rights_contract);
		assertEquals(View.VISIBLE, contract.getVisibility());
		contract.performClick();
		assertTrue(new String(Files.readAllBytes(openedPdf(screen).toPath()), StandardCharsets.US_ASCII).contains("Contract D1021"));
	}
}
