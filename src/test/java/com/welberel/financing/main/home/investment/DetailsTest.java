/*
 * Opens the investment detail screens against the Backend server for a logged-in user, whose
 * holdings each test writes into that user's JSON. A holding bought outright opens its one
 * contract as a PDF straight from the detail screen, while a transfer buy goes through a contract
 * list first. Both paths depend on installPdfReader, so that a PDF viewer can be started, and
 * openedPdf returns the downloaded file. The related-images path runs from the detail screen to a
 * list of three images, then to a pager that closes on a tap.
 */
package com.welberel.financing.main.home.investment;

import static com.welberel.financing.main.home.investment.InvestScreens.row;
import static com.welberel.financing.main.home.investment.InvestScreens.rows;
import static com.welberel.financing.main.home.investment.InvestScreens.shows;
import static com.welberel.financing.testing.Backend.idleUntil;
import static com.welberel.financing.testing.Backend.tickUntil;
import static com.welberel.financing.testing.Screens.dialogContaining;
import static com.welberel.financing.testing.Screens.installPdfReader;
import static com.welberel.financing.testing.Screens.openedPdf;
import static com.welberel.financing.testing.Screens.started;
import static com.welberel.financing.testing.Screens.text;
import static com.welberel.financing.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.welberel.financing.R;
import com.welberel.financing.main.home.investment.investdetail.HomeInvestmentMoreDetailActivity;
import com.welberel.financing.main.home.investment.investdetail.HomeInvestmentMoreDetailCurrentActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.testing.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.StubServer;

/** The product descriptions, a holding's details with its contracts (PDFs from the stand-in) and its related images. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
	private StubServer server;
	/**
	 * The user object returned by Backend.logIn. hold and the current-holding test add investments
	 * to it before any screen is built, so the screens' requests find them.
	 */
	private JSONObject user;

	@Before
	public void setUp() {
		server = Backend.start();
		user = Backend.logIn(server, "13800000001");
	}

	/** A regular holding of the 180-day product, as a buy (originalOrder "1") or a transfer buy ("2") leaves it. */
	private void hold(String orderId, String originalOrder) throws Exception {
		// Creates the investments array on first use and appends after that, so two calls keep
		// both holdings.
		if (user.optJSONArray("investments") == null) {
			user.put("investments", new JSONArray());
		}
		user.getJSONArray("investments").put(new JSONObject().put("orderId", orderId).put("moneyManageId", "103")
				.put("moneyManageName", "定期理财180天").put("mmtId", 4).put("type", "term").put("productType", 2)
				.put("buyMoney", 5000.0).put("yearRate", 10.5).put("addRate", 0).put("addCardId", "").put("orderLimit", 180)
				.put("buyDateTime", "2026-12-10 10:00:00").put("originalOrder", originalOrder));
	}

	private static Activity detail(String orderId) {
		// Only the from and id extras are set. from is 2 for the regular holdings here, and 1 for
		// the current holding below, whose id also carries a prefix.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInvestmentDetailActivity.class)
				.putExtra("from", 2).putExtra("id", orderId);
		return Robolectric.buildActivity(HomeInvestmentDetailActivity.class, intent).setup().get();
	}

	@Test
	public void productDescriptionsShowTheProductAndAFailureIsTold() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInvestmentMoreDetailActivity.class).putExtra("id", "104");
		HomeInvestmentMoreDetailActivity regular = Robolectric.buildActivity(HomeInvestmentMoreDetailActivity.class, intent).setup().get();
		shows(regular, "1000元起");
		assertTrue(texts(regular).containsAll(java.util.List.of("满标次日起息", "到期还本付息", "还款方式", "持有满30天可转让")));

		// The same intent is reused with its id replaced, so the second screen asks for a product
		// the failure dialog reports as missing.
		intent.putExtra("id", "999");
		HomeInvestmentMoreDetailActivity missing = Robolectric.buildActivity(HomeInvestmentMoreDetailActivity.class, intent).setup().get();
		dialogContaining("产品不存在");
		// After the failure dialog this field stays empty.
		assertEquals("", text(missing, R.id.tv_investment_moredetail_qtje));

		HomeInvestmenlistNewActivity list = Robolectric.buildActivity(HomeInvestmenlistNewActivity.class).setup().get();
		tickUntil("the list", () -> text(list, R.id.tv_investment_list_record).contains("人投资"));
		// With no productID extra, the list opens on a product whose description row leads to
		// HomeInvestmentMoreDetailCurrentActivity rather than HomeInvestmentMoreDetailActivity.
		list.findViewById(R.id.rl_investment_list_description).performClick();
		Intent toCurrent = started(list, HomeInvestmentMoreDetailCurrentActivity.class);
		Activity current = Robolectric.buildActivity(HomeInvestmentMoreDetailCurrentActivity.class, toCurrent).setup().get();
		assertTrue(texts(current).containsAll(java.util.List.of("100元起投", "购买次日起息", "无锁定期限，可随时转让")));
	}

	@Test
	public void aHoldingsDetailsOpenItsContractAndItsImages() throws Exception {
		hold("INV1", "1");
		installPdfReader();
		Activity detail = detail("INV1");
		shows(detail, "10.50%");
		assertTrue(texts(detail).containsAll(java.util.List.of("定期理财180天", "180天", "持有中")));

		// With originalOrder "1", the contract row opens the PDF directly, with no contract list
		// in between.
		detail.findViewById(R.id.invs_rel_ckht).performClick();
		File pdf = openedPdf(detail);
		// Checks that the file's leading bytes, read as ASCII, are a PDF header.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
		assertTrue(server.requests().contains("/member/contract/v3.3"));

		detail.findViewById(R.id.invs_rel_xgzl).performClick();
		Intent toImages = started(detail, RelatedDataActivity.class);
		RelatedDataActivity images = Robolectric.buildActivity(RelatedDataActivity.class, toImages).setup().get();
		RecyclerView list = images.findViewById(R.id.rv_relate_data_list);
		rows(list, 3);
		// Row 1 is the second of three images, so the pager opens at 2/3; its indicator counts
		// from 1.
		row(list, 1).performClick();
		Intent toPager = started(images, ImagePagerActivity.class);
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, toPager).setup().get();
		assertEquals("2/3", text(pager, R.id.indicator));
		((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", text(pager, R.id.indicator));

		// the picture from the stand-in shown and fitted in a frame, then a tap on it closes the pager
		ImageView image = pager.findViewById(R.id.image);
		// The picture arrives asynchronously, so idleUntil waits for a drawable. The extra 100 ms
		// on the main looper lets pending main-thread work run before the view's size is read for
		// the tap position.
		idleUntil("the picture shown", () -> image.getDrawable() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		float x = image.getWidth() / 2f;
		float y = image.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 10 ms apart, make a tap rather than a drag or a long
		// press.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(pager.isFinishing());
	}

	@Test
	public void aCurrentHoldingsMatchedCreditorRightShowsItsProject() throws Exception {
		user.put("investments", new JSONArray().put(new JSONObject().put("orderId", "INV3").put("moneyManageId", "101")
				.put("moneyManageName", "活期理财").put("type", "current").put("buyMoney", 1000.0).put("yearRate", 6.5)
				.put("orderLimit", 0).put("buyDateTime", "2026-12-10 10:00:00").put("originalOrder", "1")));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInvestmentDetailActivity.class)
				.putExtra("from", 1).putExtra("id", "D1011-INV3");
		Activity detail = Robolectric.buildActivity(HomeInvestmentDetailActivity.class, intent).setup().get();
		// The screen is ready once the matched project's text appears; the name and rate
		// assertions then read that same screen.
		shows(detail, "经营周转借款");
		assertTrue(texts(detail).containsAll(java.util.List.of("李**", "6.50%")));
	}

	@Test
	public void aTransferredHoldingListsItsContractsAndARowOpensOne() throws Exception {
		hold("INV2", "2");
		installPdfReader();
		Activity detail = detail("INV2");
		shows(detail, "10.50%");

		detail.findViewById(R.id.invs_rel_ckht).performClick();
		Intent toContracts = started(detail, LookContractActivity.class);
		// With originalOrder "2", the same row starts LookContractActivity instead, passing the
		// holding's orderId as matchId.
		assertEquals("INV2", toContracts.getStringExtra("matchId"));
		LookContractActivity contracts = Robolectric.buildActivity(LookContractActivity.class, toContracts).setup().get();
		RecyclerView list = contracts.findViewById(R.id.rv_look_contract_list);
		rows(list, 2);
		assertEquals(java.util.List.of("借款协议"), texts(row(list, 0)));
		assertEquals(java.util.List.of("债权转让协议"), texts(row(list, 1)));

		row(list, 1).performClick();
		File pdf = openedPdf(contracts);
		// The second row is the transfer contract. Its PDF text carries the order id with a T
		// prefix, and it comes from the transfer contract endpoint, not the one the plain holding
		// used.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).contains("Contract TINV2"));
		assertTrue(server.requests().contains("/member/transfer/contract/v3.3"));
	}
}
