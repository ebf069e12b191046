/*
 * Part of the backend stand-in (see StubServer): the answers for investment products:
 * the product list, buying, rate-increase cards, the calculator, rankings, records, history, details
 * and contracts.
 *
 * State (seed.json):
 * - "products": every product, on sale ("state" "1") or past ("5" sold out, "7" failed), keyed by
 *   "id" (the app's moneyManageID); mmtId groups the issues of one product line. Besides the keys
 *   the app reads as FreedList (mmtName, moneyManageName, productType 1 current / 2 regular,
 *   typeYearRate, timeLimitExplain, marking = the rate cards' moneyPlanName, mflag, texts, urls,
 *   detailsList ...): yearRate and floatingRate (percent), orderLimit (days, 0 = current),
 *   startMoney and limitMoney (one buy, yuan), totalMoney and raisedMoney (yuan; the progress),
 *   buyStartTime ("yyyy-MM-dd HH:mm:ss") or startsInDays (on sale that many days from today),
 *   repaymentType, repaymentTitle, redeemTransfer (the product description).
 * - "investOrders": every buy of a product, as the investment records list them: {orderNo,
 *   moneyManageId, name (masked), buyMoney, buyDateTime}; a buy adds one.
 * - "invest": bankRate, bannerList (as Banner reads it), calculator {lctRate, yuEbaoRate,
 *   bankRate}, the agreement urls and texts of the buy screen, rank {day, month: [{name, income}]}.
 * Per user (users[]):
 * - "investments": the holdings a buy makes (the earnings, holdings and transfer answers read them):
 *   {orderId, moneyManageId, moneyManageName, mmtId, type ("current" | "term"), productType (1 | 2),
 *   buyMoney (yuan), yearRate (percent, the product's rate plus its floating rate), addRate (percent
 *   of the rate card used, 0 = none), addCardId ("" = none), orderLimit (days, 0 = current),
 *   buyDateTime ("yyyy-MM-dd HH:mm:ss"), originalOrder ("1" bought from the product; a transfer
 *   buy marks its holding "2")}.
 * - "records": a buy adds {kind "invest", tradeType "投资", money, date, state 1} (see AccountRoutes).
 * - "subscriptions": the product ids whose sale the user asked to be reminded of.
 * - "rateCards" (see ActiveRoutes): a card is usable for a product when its status is 1 and its
 *   moneyPlanName is the product's marking; a buy with it sets its status to 2.
 * - balance goes down by what a buy takes; tradePassword and tradePasswordFailures as PasswordRoutes
 *   keeps them (3 wrong in a row lock the trade password).
 * The depository account check (/recharge/issigned) and /member/pwd/manage are MoneyRoutes' and
 * PasswordRoutes'.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class InvestRoutes {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** The contract links' signing key, the one the app signs them with (LookContractActivity.CONTRACT_SIGN_KEY). */
	static final String CONTRACT_SIGN_KEY = "YOUR_SIGN_KEY";

	static void register(StubServer server) {
		// the product list: products on sale, the banner and the bank's rate (no login needed)
		server.route("/invest/list/v4.1", (s, r) -> {
			JSONObject user = s.user(r);
			JSONArray list = new JSONArray();
			for (JSONObject p : products(s)) {
				if ("1".equals(p.optString("state"))) {
					list.put(freed(s, p, user));
				}
			}
			JSONObject invest = invest(s);
			return StubServer.ok(new JSONObject().put("list", list).put("bannerList", invest.getJSONArray("bannerList"))
					.put("bankRate", invest.getString("bankRate")));
		});
		// a reminder of a product's sale start: the product is marked subscribed for the user
		server.userRoute("/invest/date/v3.3", (s, r, user) -> {
			JSONObject p = product(s, r.body.optString("id"));
			if (p == null) {
				return StubServer.answer(StubServer.FAILURE, "产品不存在", null);
			}
			if (!subscribed(user, p) && !onSale(p)) {
				list(user, "subscriptions").put(p.getString("id"));
			}
			return StubServer.ok(new JSONObject().put("title", p.optString("moneyManageName") + "即将发售")
					.put("tagLine", p.optString("moneyManageName") + "将于" + startTime(p) + "开售，年化" + rateText(p) + "%")
					.put("reminder", 1));
		});
		// the buy screen: the user's balance, the agreements and the rate cards usable for the product
		server.userRoute("/invest/index/v3.3", (s, r, user) -> {
			JSONObject p = product(s, r.body.optString("mmplanId"));
			if (p == null) {
				return StubServer.answer(StubServer.FAILURE, "产品不存在", null);
			}
			JSONObject invest = invest(s);
			JSONArray cards = new JSONArray();
			for (JSONObject card : usableCards(user, p)) {
				cards.put(new JSONObject().put("cardID", card.optString("cardID")).put("rate", card.optString("rate")));
			}
			return StubServer.ok(new JSONObject().put("accountMoney", money(user.optDouble("balance")))
					.put("bankRate", invest.getString("bankRate")).put("freeDebtURL", invest.getString("freeDebtURL"))
					.put("termedDebtURL", invest.getString("termedDebtURL")).put("termURLName", invest.getString("termURLName"))
					.put("investInfoMessage", invest.getString("investInfoMessage")).put("docStr", invest.getString("docStr"))
					.put("cardCount", cards.length()).put("cardList", cards));
		});
		// the buy: pay codes 1004 bought (or, short of what is left, noEnoughMoney to confirm a partial
		// buy), 1003 wrong trade password, 1005 none set, 1006 locked, 1002 refused
		server.route("/invest/submit_passLimit/v3.3", InvestRoutes::buy);
		// the rate cards usable for a product line (mmtId)
		server.userRoute("/activity/ratecard/usablelist/v3.3", (s, r, user) -> {
			List<JSONObject> cards = new ArrayList<>();
			for (JSONObject p : products(s)) {
				if (p.optInt("mmtId") == r.body.optInt("mmtId") && "1".equals(p.optString("state"))) {
					for (JSONObject card : usableCards(user, p)) {
						if (!cards.contains(card)) {
							cards.add(card);
						}
					}
				}
			}
			return StubServer.ok(new JSONObject().put("addNum", cards.size()).put("hasAddrateCard", cards.isEmpty() ? 0 : 1)
					.put("searchResult", paged(cards, r.body)));
		});
		// the calculator's rates to compare with
		server.route("/invest/calculator/v3.3", (s, r) -> StubServer.ok(StartRoutes.copy(invest(s).getJSONObject("calculator"))));
		server.route("/rankincome/day/v3.3", (s, r) -> rank(s, r, "day"));
		server.route("/rankincome/month/v3.3", (s, r) -> rank(s, r, "month"));
		// the buys of a product, newest first; sequenceNum counts them from the first
		server.route("/invest/record/list/v3.3", (s, r) -> {
			List<JSONObject> chosen = orders(s, r.body.optString("moneyManageId"));
			List<JSONObject> rows = new ArrayList<>();
			for (int i = chosen.size() - 1; i >= 0; i--) {
				JSONObject o = chosen.get(i);
				rows.add(new JSONObject().put("orderNo", o.optString("orderNo")).put("investPersonName", o.optString("name"))
						.put("buyMoney", o.optDouble("buyMoney")).put("buyDateTime", o.optString("buyDateTime"))
						.put("sequenceNum", String.valueOf(i + 1)));
			}
			return StubServer.ok(paged(rows, r.body));
		});
		// the past issues of a product line, newest first
		server.route("/invest/his/list/v3.3", (s, r) -> {
			JSONObject user = s.user(r);
			List<JSONObject> past = new ArrayList<>();
			for (JSONObject p : products(s)) {
				if (p.optInt("mmtId") == r.body.optInt("mmtId") && !"1".equals(p.optString("state"))) {
					past.add(p);
				}
			}
			past.sort(Comparator.comparing((JSONObject p) -> startTime(p)).reversed());
			JSONArray rows = new JSONArray();
			for (JSONObject p : TransferRoutes.page(past, r.body)) {
				rows.put(freed(s, p, user));
			}
			return StubServer.ok(new JSONObject().put("hisInvestlist", rows));
		});
		// one product (moneyPlanId) of a product line (productId = its mmtId)
		server.route("/invest/detail/v3.3", (s, r) -> {
			JSONObject p = product(s, r.body.optString("moneyPlanId"));
			if (p == null || !String.valueOf(p.optInt("mmtId")).equals(r.body.optString("productId"))) {
				return StubServer.answer(StubServer.FAILURE, "产品不存在", null);
			}
			return StubServer.ok(freed(s, p, s.user(r)));
		});
		// a regular product's description
		server.route("/invest/term/more/v3.3", (s, r) -> {
			JSONObject p = product(s, r.body.optString("moneyManageId"));
			if (p == null) {
				return StubServer.answer(StubServer.FAILURE, "产品不存在", null);
			}
			return StubServer.ok(new JSONObject().put("startMoney", number(p.optDouble("startMoney")))
					.put("interestTime", p.optString("interestTime")).put("repaymentType", p.optString("repaymentType"))
					.put("redeemTransfer", p.optString("redeemTransfer")).put("repaymentTitle", p.optString("repaymentTitle")));
		});
		// the project behind a current holding's matched creditor right (matchedId = planDebtID-orderId)
		server.userRoute("/invest/free/company/v3.3", (s, r, user) -> {
			String matched = r.body.optString("matchedId");
			int dash = matched.indexOf('-');
			JSONObject h = dash < 0 ? null : TransferRoutes.find(TransferRoutes.investments(user), "orderId", matched.substring(dash + 1));
			JSONObject right = h == null ? null
					: TransferRoutes.find(TransferRoutes.rights(s, h.optString("moneyManageId")), "planDebtID", matched.substring(0, dash));
			if (right == null) {
				return StubServer.answer(StubServer.FAILURE, "债权不存在", null);
			}
			JSONObject p = product(s, h.optString("moneyManageId"));
			String state = p == null ? "" : p.optString("state");
			return StubServer.ok(new JSONObject().put("companyName", right.optString("borrower"))
					.put("payintentPurpose", right.optString("debtName")).put("rateYear", money(TransferRoutes.rate(h)) + "%")
					.put("maturityLength", p == null ? "" : p.optString("timeLimitExplain")).put("intentDate", "")
					.put("guarantyWay", p == null ? "" : p.optString("security"))
					.put("contractUrl", contractLink(s, user, right.optString("planDebtID"))).put("matchId", matched)
					.put("projectStatus", "5".equals(state) ? "已满标" : "7".equals(state) ? "已流标" : "投标中")
					.put("list", new JSONArray()));
		});
		// a regular holding's project (orderId)
		server.userRoute("/invest/term/company/v4.1", (s, r, user) -> {
			JSONObject h = TransferRoutes.find(TransferRoutes.investments(user), "orderId", r.body.optString("orderId"));
			if (h == null) {
				return StubServer.answer(StubServer.FAILURE, "投资不存在", null);
			}
			JSONObject p = product(s, h.optString("moneyManageId"));
			LocalDate start = TransferRoutes.bought(h).plusDays(1);
			boolean transferable = !TransferRoutes.isCurrent(h) && TransferRoutes.heldDays(h) >= TransferRoutes.HOLD_DAYS
					&& TransferRoutes.daysLeft(h) > 0 && TransferRoutes.offerOf(s, h) == null;
			JSONArray images = new JSONArray();
			for (int i = 1; i <= 3; i++) {
				images.put(s.url("/img/project-" + h.optString("moneyManageId") + "-" + i + ".png"));
			}
			return StubServer.ok(new JSONObject().put("companyName", TransferRoutes.name(h))
					.put("rateYear", money(TransferRoutes.rate(h)) + "%").put("addRate", h.optDouble("addRate", 0) > 0 ? money(h.optDouble("addRate")) + "%" : "")
					.put("raiseDay", start.toString()).put("intentDate", start.plusDays(TransferRoutes.term(h)).toString())
					.put("maturityLength", TransferRoutes.term(h) + "天").put("projectStatus", TransferRoutes.daysLeft(h) > 0 ? "持有中" : "已到期")
					.put("guarantyWay", p == null ? "第三方资金存管" : p.optString("security")).put("matchId", h.optString("orderId"))
					.put("contractUrl", "").put("transferStateStr", transferable ? "转让" : "暂不可转让").put("traState", transferable ? "2" : "1")
					.put("mflag", p == null ? "2" : p.optString("mflag", "2")).put("originalOrder", h.optString("originalOrder", "1"))
					.put("debtInfo", "点击查看").put("list", images));
		});
		// the contracts of a holding bought from a transfer (matchId = its orderId): the loan and the transfer
		server.userRoute("/invest/transfer/contract/details/v3.3", (s, r, user) -> {
			JSONObject h = TransferRoutes.find(TransferRoutes.investments(user), "orderId", r.body.optString("matchId"));
			if (h == null) {
				return StubServer.answer(StubServer.FAILURE, "合同不存在", null);
			}
			JSONArray contracts = new JSONArray().put(new JSONObject().put("contractTitle", "借款协议").put("contractId", "L" + h.optString("orderId")));
			if ("2".equals(h.optString("originalOrder"))) {
				contracts.put(new JSONObject().put("contractTitle", "债权转让协议").put("contractId", "T" + h.optString("orderId")));
			}
			return StubServer.ok(new JSONObject().put("contractList", contracts));
		});
		server.file("/member/contract/v3.3", "application/pdf", InvestRoutes::contract);
		server.file("/member/transfer/contract/v3.3", "application/pdf", InvestRoutes::contract);
	}

	static JSONObject buy(StubServer s, StubServer.Request r) throws Exception {
		JSONObject user = s.user(r);
		if (user == null) {
			return StubServer.needLogin();
		}
		JSONObject p = product(s, r.body.optString("mmplanId"));
		if (p == null || !onSale(p)) {
			return TransferRoutes.pay("1002", "该产品当前不可购买", new JSONObject());
		}
		String stored = user.optString("tradePassword");
		int failures = user.optInt("tradePasswordFailures");
		if (stored.isEmpty()) {
			return TransferRoutes.pay("1005", "您还未设置交易密码", new JSONObject());
		}
		if (failures >= PasswordRoutes.TRADE_LOCKED_AT) {
			return TransferRoutes.pay("1006", "交易密码错误次数过多，已被锁定，请找回交易密码", new JSONObject());
		}
		if (!stored.equals(r.body.optString("payPassword"))) {
			user.put("tradePasswordFailures", ++failures);
			if (failures >= PasswordRoutes.TRADE_LOCKED_AT) {
				return TransferRoutes.pay("1006", "交易密码错误次数过多，已被锁定，请找回交易密码", new JSONObject());
			}
			return TransferRoutes.pay("1003", "交易密码错误，您还可以输入" + (PasswordRoutes.TRADE_LOCKED_AT - failures) + "次", new JSONObject());
		}
		user.put("tradePasswordFailures", 0);
		double amount = r.body.optDouble("buyMoney", 0);
		if (amount < p.optDouble("startMoney") || amount > p.optDouble("limitMoney")) {
			return TransferRoutes.pay("1002", "单笔投资金额为" + number(p.optDouble("startMoney")) + "元至" + number(p.optDouble("limitMoney")) + "元",
					new JSONObject());
		}
		double left = TransferRoutes.round(p.optDouble("totalMoney") - p.optDouble("raisedMoney"));
		if (left <= 0) {
			return TransferRoutes.pay("1002", "该产品已售罄", new JSONObject());
		}
		if (amount > left && !"true".equals(r.body.optString("acceptPartBuy"))) {
			return TransferRoutes.pay("1004", "", new JSONObject().put("noEnoughMoney", "true")
					.put("noEnoughMoneyMessage", "该产品剩余可投金额为" + money(left) + "元，是否购买剩余金额？"));
		}
		amount = Math.min(amount, left);
		if (amount > user.optDouble("balance")) {
			return TransferRoutes.pay("1002", "账户余额不足，请先充值", new JSONObject());
		}
		JSONObject card = null;
		String cardId = r.body.optString("addCardId");
		if (!cardId.isEmpty()) {
			for (JSONObject c : usableCards(user, p)) {
				if (c.optString("cardID").equals(cardId)) {
					card = c;
				}
			}
			if (card == null) {
				return TransferRoutes.pay("1002", "加息卡不可用", new JSONObject());
			}
			card.put("status", 2);
		}
		LocalDateTime now = LocalDateTime.now();
		String orderId = "INV" + System.nanoTime();
		user.put("balance", TransferRoutes.round(user.optDouble("balance") - amount));
		p.put("raisedMoney", TransferRoutes.round(p.optDouble("raisedMoney") + amount));
		TransferRoutes.investments(user).put(new JSONObject().put("orderId", orderId).put("moneyManageId", p.getString("id"))
				.put("moneyManageName", p.optString("moneyManageName")).put("mmtId", p.optInt("mmtId"))
				.put("type", current(p) ? "current" : "term").put("productType", p.optInt("productType"))
				.put("buyMoney", amount).put("yearRate", rate(p)).put("addRate", card == null ? 0 : card.optDouble("rate"))
				.put("addCardId", cardId).put("orderLimit", p.optInt("orderLimit")).put("buyDateTime", now.format(TIME))
				.put("originalOrder", "1"));
		list(user, "records").put(new JSONObject().put("kind", "invest").put("tradeType", "投资").put("money", amount)
				.put("date", now.format(TIME)).put("state", 1));
		String mobile = user.optString("mobile");
		s.state().getJSONArray("investOrders").put(new JSONObject().put("orderNo", orderId).put("moneyManageId", p.getString("id"))
				.put("name", user.optString("realName").isEmpty() ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4)
						: user.optString("realName").substring(0, 1) + "**")
				.put("buyMoney", amount).put("buyDateTime", now.format(TIME)));
		return TransferRoutes.pay("1004", "投资成功", new JSONObject().put("noEnoughMoney", "false").put("applyTime", now.format(TIME))
				.put("buyMoney", money(amount)).put("showInterestTime", now.toLocalDate().plusDays(1).atStartOfDay().format(TIME)));
	}

	/** A product as the app reads a FreedList; progress, buyers, subscription and the current date computed. */
	static JSONObject freed(StubServer s, JSONObject p, JSONObject user) throws Exception {
		JSONObject f = StartRoutes.copy(p);
		for (String key : new String[] {"id", "orderLimit", "totalMoney", "raisedMoney", "startsInDays", "repaymentType",
				"repaymentTitle", "redeemTransfer"}) {
			f.remove(key);
		}
		double total = p.optDouble("totalMoney");
		f.put("moneyManageID", p.getString("id")).put("investLimit", p.optInt("orderLimit"))
				.put("yeaRate", money(p.optDouble("yearRate"))).put("startMoney", number(p.optDouble("startMoney")))
				.put("limitMoney", money(p.optDouble("limitMoney"))).put("investMoney", total / 10000)
				.put("progress", money(total > 0 ? Math.floor(p.optDouble("raisedMoney") / total * 10000) / 100 : 0))
				.put("persionNum", String.valueOf(orders(s, p.getString("id")).size()))
				.put("buyStartTime", startTime(p)).put("currentDate", LocalDateTime.now().format(TIME))
				.put("isSubscribe", user != null && subscribed(user, p) ? "1" : "0");
		return f;
	}

	static List<JSONObject> products(StubServer s) throws Exception {
		List<JSONObject> all = new ArrayList<>();
		JSONArray products = s.state().getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			all.add(products.getJSONObject(i));
		}
		return all;
	}

	static JSONObject product(StubServer s, String id) throws Exception {
		return TransferRoutes.find(s.state().getJSONArray("products"), "id", id);
	}

	static JSONObject invest(StubServer s) throws Exception {
		return s.state().getJSONObject("invest");
	}

	static boolean current(JSONObject p) {
		return p.optInt("productType") == 1;
	}

	/** The product's rate with its floating part, in percent. */
	static double rate(JSONObject p) {
		return p.optDouble("yearRate") + (p.optString("floatingRate").isEmpty() ? 0 : p.optDouble("floatingRate"));
	}

	static String rateText(JSONObject p) {
		return money(rate(p));
	}

	static String startTime(JSONObject p) {
		if (p.has("startsInDays")) {
			return LocalDate.now().plusDays(p.optInt("startsInDays")).atTime(10, 0).format(TIME);
		}
		return p.optString("buyStartTime");
	}

	static boolean onSale(JSONObject p) {
		return "1".equals(p.optString("state")) && LocalDateTime.parse(startTime(p), TIME).isBefore(LocalDateTime.now());
	}

	static boolean subscribed(JSONObject user, JSONObject p) throws Exception {
		JSONArray ids = list(user, "subscriptions");
		for (int i = 0; i < ids.length(); i++) {
			if (p.getString("id").equals(ids.getString(i))) {
				return true;
			}
		}
		return false;
	}

	/** The user's rate cards (status 1) made for the product (moneyPlanName = its marking). */
	static List<JSONObject> usableCards(JSONObject user, JSONObject p) throws Exception {
		List<JSONObject> usable = new ArrayList<>();
		JSONArray cards = list(user, "rateCards");
		for (int i = 0; i < cards.length(); i++) {
			JSONObject card = cards.getJSONObject(i);
			if (card.optInt("status") == 1 && card.optString("moneyPlanName").equals(p.optString("marking"))) {
				usable.add(card);
			}
		}
		return usable;
	}

	/** The buys of a product, oldest first. */
	static List<JSONObject> orders(StubServer s, String product) throws Exception {
		List<JSONObject> chosen = new ArrayList<>();
		JSONArray all = s.state().getJSONArray("investOrders");
		for (int i = 0; i < all.length(); i++) {
			if (product.equals(all.getJSONObject(i).optString("moneyManageId"))) {
				chosen.add(all.getJSONObject(i));
			}
		}
		chosen.sort(Comparator.comparing((JSONObject o) -> o.optString("buyDateTime")));
		return chosen;
	}

	static JSONObject rank(StubServer s, StubServer.Request r, String period) throws Exception {
		JSONArray all = invest(s).getJSONObject("rank").getJSONArray(period);
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < all.length(); i++) {
			rows.add(all.getJSONObject(i));
		}
		return StubServer.ok(paged(rows, r.body));
	}

	/** A page as the app's list entities read it: offset, limit, total, empty, rows. */
	static JSONObject paged(List<JSONObject> rows, JSONObject body) throws Exception {
		JSONArray page = new JSONArray();
		for (JSONObject row : TransferRoutes.page(rows, body)) {
			page.put(row);
		}
		return new JSONObject().put("offset", body.optInt("offset")).put("limit", body.optInt("pageSize", 20))
				.put("total", rows.size()).put("empty", page.length() == 0).put("rows", page);
	}

	static JSONArray list(JSONObject user, String key) throws Exception {
		if (user.optJSONArray(key) == null) {
			user.put(key, new JSONArray());
		}
		return user.getJSONArray(key);
	}

	static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	/** A whole amount without decimals ("1000"), else with two. */
	static String number(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : money(value);
	}

	/** The user's link to the contract id, signed as the app signs its own; "" without a user. */
	static String contractLink(StubServer s, JSONObject user, String id) throws Exception {
		if (user == null) {
			return "";
		}
		String r = String.valueOf(System.currentTimeMillis());
		String u = user.optString("uid");
		return s.url("/rest/member/contract/v3.3") + "?id=" + id + "&r=" + r + "&u=" + u + "&c=stub&v=v2.0&s="
				+ md5(r + id + u + "stub" + "v2.0" + CONTRACT_SIGN_KEY);
	}

	/**
	 * A contract's PDF (GET /member/contract/v3.3 and /member/transfer/contract/v3.3 with id, r, u, c,
	 * v, s = md5(r + id + u + c + v + key)); null (not found) when the link is not signed with the
	 * key or names no user.
	 */
	static byte[] contract(StubServer s, String path, Map<String, String> query) throws Exception {
		String id = query.getOrDefault("id", "");
		String signed = query.getOrDefault("r", "") + id + query.getOrDefault("u", "") + query.getOrDefault("c", "")
				+ query.getOrDefault("v", "") + CONTRACT_SIGN_KEY;
		boolean known = false;
		JSONArray users = s.state().getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			known |= users.getJSONObject(i).optString("uid").equals(query.get("u"));
		}
		if (id.isEmpty() || !known || !md5(signed).equals(query.get("s"))) {
			return null;
		}
		return pdf("Contract " + id.replaceAll("[^A-Za-z0-9_.-]", ""));
	}

	/** A one-page PDF showing one line of text. */
	static byte[] pdf(String text) {
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				null,
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
		String stream = "BT /F1 24 Tf 72 760 Td (" + text + ") Tj ET";
		objects[3] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
		StringBuilder out = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++) {
			offsets[i] = out.length();
			out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = out.length();
		out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
		}
		out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return out.toString().getBytes(StandardCharsets.US_ASCII);
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
