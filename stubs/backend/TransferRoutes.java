/*
 * Part of the backend stand-in (see StubServer): the answers for transfers and creditor rights.
 * State it keeps:
 * - top-level "transfers": the offers, each {assignmentID, orderId (the holding offered), seller (uid),
 *   moneyManageId, moneyManageName, transferMoney (principal), preserveIncome (accrued income the seller
 *   keeps and the buyer pays for), buyMoney (= transferMoney + preserveIncome, the price), yearRate,
 *   newYearRate (the buyer's rate), orderLimit (days left), obtainIncome, futureIncome, applyTime,
 *   validTime (until then the seller may withdraw), state: "2" on offer, "3" sold, "0" withdrawn}.
 * - top-level "credRights": product id (moneyManageId) -> its creditor rights, each {planDebtID, name,
 *   debtName, money, borrower, mobile, moneyManageName, repaymentMoney, debtDetailUrl}; each is answered
 *   with contractUrl, the asking user's link to its contract (none without a login).
 * - users[].investments (InvestRoutes' holdings): a regular holding held 30 days or
 *   more may be offered; a sold one moves to the buyer (originalOrder "2"), the price moves between the
 *   balances (and from the buyer's "freeIncome" when he uses it), and the buyer's "records" get an
 *   {kind "invest", tradeType, money, date, state}.
 * Trade passwords are users[].tradePassword (md5 as the app sends it, "" = not set) with
 * users[].tradePasswordFailures as PasswordRoutes keeps them.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class TransferRoutes {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** Minutes after an offer during which the seller may still withdraw it. */
	static final int WITHDRAW_MINUTES = 30;
	/** Days a regular holding must be held before it may be offered. */
	static final int HOLD_DAYS = 30;

	static void register(StubServer server) {
		// the transfer area (no login needed): offers on sale, sorted by orderType 0 time, 1 rate, 2 days
		// left, 3 price, orderSort asc|desc, paged by offset/pageSize
		server.route("/transfer/credit/assignment/v3.3", (s, r) -> {
			List<JSONObject> offers = new ArrayList<>();
			JSONArray all = transfers(s);
			for (int i = 0; i < all.length(); i++) {
				if ("2".equals(all.getJSONObject(i).optString("state"))) {
					offers.add(all.getJSONObject(i));
				}
			}
			String[] keys = {"applyTime", "newYearRate", "orderLimit", "buyMoney"};
			int type = r.body.optInt("orderType", 0);
			String key = keys[type >= 0 && type < keys.length ? type : 0];
			Comparator<JSONObject> order = type == 0 ? Comparator.comparing(o -> o.optString(key))
					: Comparator.comparingDouble(o -> o.optDouble(key, 0));
			offers.sort("desc".equals(r.body.optString("orderSort")) ? order.reversed() : order);
			JSONArray list = new JSONArray();
			for (JSONObject o : page(offers, r.body)) {
				list.put(new JSONObject().put("assignmentID", o.getString("assignmentID")).put("buyMoney", money(o.optDouble("buyMoney")))
						.put("orderLimit", o.optInt("orderLimit")).put("rateSum", money(o.optDouble("newYearRate")))
						.put("state", o.getString("state")).put("moneyManageId", o.optString("moneyManageId"))
						.put("validTime", "剩余" + o.optInt("orderLimit") + "天"));
			}
			return StubServer.ok(new JSONObject().put("list", list));
		});
		// one offer as the buyer sees it, with the buyer's balance
		server.userRoute("/transfer/invest/detail/v3.3", (s, r, user) -> {
			JSONObject o = find(transfers(s), "assignmentID", r.body.optString("assignmentID"));
			if (o == null) {
				return StubServer.answer(StubServer.FAILURE, "该转让不存在", null);
			}
			double income = o.optDouble("obtainIncome") - o.optDouble("preserveIncome") + o.optDouble("futureIncome");
			return StubServer.ok(new JSONObject().put("accountMoney", money(user.optDouble("balance")))
					.put("buyMoney", money(o.optDouble("buyMoney"))).put("orderLimit", o.optInt("orderLimit"))
					.put("income", money(income)).put("newYearRate", money(o.optDouble("newYearRate")))
					.put("loanName", "《借款协议》").put("loanUrl", o.optString("orderId"))
					.put("debtTransName", "《债权转让协议》").put("debtTransUrl", s.url("/page/transfer-agreement.html"))
					.put("explain", o.optString("moneyManageName") + "，到期还本付息").put("freeInvest", money(user.optDouble("freeIncome", 0))));
		});
		// buying an offer: the price moves from the buyer's balance to the seller's, the holding to the buyer
		server.userRoute("/transfer/invest/submit_passLimit/v3.3", (s, r, user) -> {
			JSONObject refused = checkTradePassword(user, r);
			if (refused != null) {
				return refused;
			}
			JSONObject o = find(transfers(s), "assignmentID", r.body.optString("assignmentID"));
			if (o == null || !"2".equals(o.optString("state"))) {
				return pay("1002", "该转让已售罄", new JSONObject());
			}
			if (user.optString("uid").equals(o.optString("seller"))) {
				return pay("1002", "不能购买自己转让的产品", new JSONObject());
			}
			double price = o.optDouble("buyMoney");
			double balance = user.optDouble("balance");
			double free = r.body.optBoolean("useFreeOrder") ? user.optDouble("freeIncome", 0) : 0;
			if (balance + free < price) {
				return pay("1002", "账户余额不足，请充值", new JSONObject());
			}
			double fromBalance = Math.min(balance, price);
			user.put("balance", round(balance - fromBalance));
			if (price > fromBalance) {
				user.put("freeIncome", round(free - (price - fromBalance)));
			}
			JSONObject seller = byUid(s, o.optString("seller"));
			JSONObject holding = null;
			if (seller != null) {
				seller.put("balance", round(seller.optDouble("balance") + price));
				JSONArray held = investments(seller);
				for (int i = 0; i < held.length(); i++) {
					if (o.optString("orderId").equals(held.getJSONObject(i).optString("orderId"))) {
						holding = (JSONObject) held.remove(i);
						break;
					}
				}
			}
			if (holding == null) {
				holding = new JSONObject().put("orderId", o.optString("orderId")).put("moneyManageId", o.optString("moneyManageId"))
						.put("moneyManageName", o.optString("moneyManageName")).put("type", "term")
						.put("buyMoney", o.optDouble("transferMoney")).put("yearRate", o.optDouble("yearRate"));
			}
			String now = LocalDateTime.now().format(TIME);
			holding.put("buyDateTime", now).put("originalOrder", "2");
			investments(user).put(holding);
			EarningRoutes.list(user, "records").put(new JSONObject().put("kind", "invest").put("tradeType", "投资").put("money", round(price))
					.put("date", now).put("state", 1));
			o.put("state", "3").put("buyer", user.optString("uid"));
			return pay("1004", "投资成功", new JSONObject().put("applyTime", now).put("buyMoney", money(price))
					.put("showInterestTime", now));
		});
		// the user's regular holdings that may be offered ("1") or are on offer and may be withdrawn ("2")
		server.userRoute("/transfer/allow/list/v3.3", (s, r, user) -> {
			List<JSONObject> rows = new ArrayList<>();
			JSONArray held = investments(user);
			for (int i = 0; i < held.length(); i++) {
				JSONObject h = held.getJSONObject(i);
				JSONObject offer = offerOf(s, h);
				boolean withdrawable = offer != null && LocalDateTime.now().isBefore(LocalDateTime.parse(offer.getString("validTime"), TIME));
				if (isCurrent(h) || daysLeft(h) <= 0 || heldDays(h) < HOLD_DAYS || offer != null && !withdrawable) {
					continue;
				}
				rows.add(new JSONObject().put("orderId", h.optString("orderId")).put("moneyManageName", name(h))
						.put("buyMoney", money(amount(h))).put("actualRate", money(rate(h))).put("orderLimit", daysLeft(h))
						.put("obtainIncome", money(obtained(h))).put("transferState", offer == null ? "1" : "2")
						.put("transferValidTime", offer == null ? "" : offer.getString("validTime")));
			}
			JSONArray list = new JSONArray();
			for (JSONObject row : page(rows, r.body)) {
				list.put(row);
			}
			return StubServer.ok(new JSONObject().put("transferAllowList", list));
		});
		// the figures for offering a holding: the ruler runs from 0 to obtainIncome
		server.userRoute("/transfer/init/detail/v3.3", (s, r, user) -> {
			JSONObject h = find(investments(user), "orderId", r.body.optString("orderId"));
			if (h == null || isCurrent(h)) {
				return StubServer.answer(StubServer.FAILURE, "该产品不可转让", null);
			}
			JSONArray scales = new JSONArray()
					.put(new JSONObject().put("scale", "0").put("copy", "转让收益率偏低，可能较难转出"))
					.put(new JSONObject().put("scale", "6").put("copy", "转让收益率适中"))
					.put(new JSONObject().put("scale", "9").put("copy", "转让收益率较高，易于转出"));
			return StubServer.ok(new JSONObject().put("orderId", h.optString("orderId")).put("transferMoney", money(amount(h)))
					.put("orderLimit", String.valueOf(daysLeft(h))).put("obtainIncome", money(obtained(h)))
					.put("futureIncome", money(future(h))).put("agreementCopy", "《债权转让协议》")
					.put("agreementURL", s.url("/page/transfer-agreement.html")).put("scaleCopys", scales));
		});
		// offering a holding, keeping preserveIncome of its accrued income
		server.userRoute("/transfer/apply/submit/trade/v3.3", (s, r, user) -> {
			JSONObject refused = checkTradePassword(user, r);
			if (refused != null) {
				return refused;
			}
			JSONObject h = find(investments(user), "orderId", r.body.optString("orderId"));
			if (h == null || isCurrent(h) || heldDays(h) < HOLD_DAYS || daysLeft(h) <= 0) {
				return pay("1002", "该产品不可转让", new JSONObject());
			}
			if (offerOf(s, h) != null) {
				return pay("1002", "该产品已在转让中", new JSONObject());
			}
			double keep = r.body.optDouble("preserveIncome", -1);
			if (keep < 0 || keep > obtained(h) + 0.005) {
				return pay("1002", "保留收益须在0至" + money(obtained(h)) + "元之间", new JSONObject());
			}
			double principal = amount(h);
			double buyerIncome = obtained(h) - keep + future(h);
			LocalDateTime now = LocalDateTime.now();
			JSONObject offer = new JSONObject().put("assignmentID", "A" + System.nanoTime()).put("orderId", h.optString("orderId"))
					.put("seller", user.optString("uid")).put("moneyManageId", h.optString("moneyManageId")).put("moneyManageName", name(h))
					.put("transferMoney", principal).put("preserveIncome", round(keep)).put("buyMoney", round(principal + keep))
					.put("yearRate", rate(h)).put("newYearRate", round(buyerIncome / (principal + keep) / (daysLeft(h) / 360.0) * 100))
					.put("orderLimit", daysLeft(h)).put("obtainIncome", round(obtained(h))).put("futureIncome", round(future(h)))
					.put("applyTime", now.format(TIME)).put("validTime", now.plusMinutes(WITHDRAW_MINUTES).format(TIME)).put("state", "2");
			transfers(s).put(offer);
			return pay("1004", "转让申请已提交，" + WITHDRAW_MINUTES + "分钟内可撤销", new JSONObject().put("applyTime", now.format(TIME)));
		});
		// the seller's offer of a holding, as shown before withdrawing it
		server.userRoute("/transfer/cancel/detail/v3.3", (s, r, user) -> {
			JSONObject h = find(investments(user), "orderId", r.body.optString("ordersId"));
			JSONObject o = h == null ? null : offerOf(s, h);
			if (o == null) {
				return StubServer.answer(StubServer.FAILURE, "该转让不存在", null);
			}
			return StubServer.ok(new JSONObject().put("moneyManageName", o.optString("moneyManageName"))
					.put("transferMoneyTitle", money(o.optDouble("buyMoney"))).put("yearRate", money(o.optDouble("yearRate")) + "%")
					.put("orderLimit", o.optInt("orderLimit") + "天").put("obtainIncome", money(o.optDouble("obtainIncome")))
					.put("transferMoney", money(o.optDouble("transferMoney"))).put("preserveIncome", money(o.optDouble("preserveIncome")))
					.put("transferOutIncome", money(o.optDouble("obtainIncome") - o.optDouble("preserveIncome")))
					.put("newYearRate", money(o.optDouble("newYearRate")) + "%")
					.put("ordersAssignmentId", o.getString("assignmentID")).put("ordersId", o.optString("orderId")));
		});
		// withdrawing an offer while its withdraw time lasts
		server.userRoute("/transfer/cancel/submit/trade/v3.3", (s, r, user) -> {
			JSONObject refused = checkTradePassword(user, r);
			if (refused != null) {
				return refused;
			}
			JSONObject o = find(transfers(s), "assignmentID", r.body.optString("assignmentId"));
			if (o == null || !"2".equals(o.optString("state")) || !user.optString("uid").equals(o.optString("seller"))) {
				return pay("1002", "该转让不可撤销", new JSONObject());
			}
			if (!LocalDateTime.now().isBefore(LocalDateTime.parse(o.getString("validTime"), TIME))) {
				return pay("1002", "已过撤销时间", new JSONObject());
			}
			o.put("state", "0");
			return pay("1004", "撤销成功", new JSONObject().put("applyTime", LocalDateTime.now().format(TIME)));
		});
		// the creditor rights of a product (source "1", moneyPlanId) or of a holding (source "2", orderId),
		// the latter in the holding's share
		server.route("/invest/cred/rights/v3.3", (s, r) -> {
			String product = r.body.optString("moneyPlanId");
			double held = -1;
			if ("2".equals(r.body.optString("source"))) {
				JSONObject user = s.user(r);
				if (user == null) {
					return StubServer.needLogin();
				}
				JSONObject h = find(investments(user), "orderId", r.body.optString("orderId"));
				if (h == null) {
					return StubServer.answer(StubServer.FAILURE, "该订单不存在", null);
				}
				product = h.optString("moneyManageId");
				held = amount(h);
			}
			JSONArray rights = rights(s, product);
			double total = 0;
			for (int i = 0; i < rights.length(); i++) {
				total += rights.getJSONObject(i).optDouble("money");
			}
			double share = held < 0 ? 1 : total > 0 ? held / total : 0;
			JSONArray list = new JSONArray();
			for (int i = 0; i < rights.length(); i++) {
				JSONObject d = StartRoutes.copy(rights.getJSONObject(i));
				d.put("money", money(d.optDouble("money") * share)).put("repaymentMoney", money(d.optDouble("repaymentMoney") * share))
						.put("contractUrl", InvestRoutes.contractLink(s, s.user(r), d.optString("planDebtID")));
				list.put(d);
			}
			return StubServer.ok(new JSONObject().put("displayList", list));
		});
	}

	// ---- shared with EarningRoutes ----

	static JSONArray transfers(StubServer s) throws org.json.JSONException {
		if (!s.state().has("transfers")) {
			s.state().put("transfers", new JSONArray());
		}
		return s.state().getJSONArray("transfers");
	}

	static JSONArray rights(StubServer s, String product) {
		JSONObject all = s.state().optJSONObject("credRights");
		JSONArray rights = all == null ? null : all.optJSONArray(product);
		return rights == null ? new JSONArray() : rights;
	}

	static JSONArray investments(JSONObject user) throws org.json.JSONException {
		if (!user.has("investments")) {
			user.put("investments", new JSONArray());
		}
		return user.getJSONArray("investments");
	}

	static JSONObject byUid(StubServer s, String uid) {
		JSONArray users = s.state().optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++) {
			if (uid.equals(users.optJSONObject(i).optString("uid"))) {
				return users.optJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject find(JSONArray array, String key, String value) {
		for (int i = 0; i < array.length(); i++) {
			if (array.optJSONObject(i).optString(key).equals(value)) {
				return array.optJSONObject(i);
			}
		}
		return null;
	}

	/** The offer of a holding that is on sale, or null. */
	static JSONObject offerOf(StubServer s, JSONObject holding) throws org.json.JSONException {
		JSONArray all = transfers(s);
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if ("2".equals(o.optString("state")) && o.optString("orderId").equals(holding.optString("orderId"))) {
				return o;
			}
		}
		return null;
	}

	/**
	 * The trade password check of the pay answers, as PasswordRoutes keeps it: payCodeStatus 1005 none
	 * is set, 1003 wrong, 1006 locked (TRADE_LOCKED_AT wrong in a row); null when it is right.
	 */
	static JSONObject checkTradePassword(JSONObject user, StubServer.Request r) throws org.json.JSONException {
		int failures = user.optInt("tradePasswordFailures");
		if (user.optString("tradePassword").isEmpty()) {
			return pay("1005", "您还未设置交易密码", new JSONObject());
		}
		if (failures >= PasswordRoutes.TRADE_LOCKED_AT) {
			return pay("1006", "交易密码错误次数过多，已被锁定，请找回交易密码", new JSONObject());
		}
		if (!user.optString("tradePassword").equals(r.body.optString("payPassword"))) {
			user.put("tradePasswordFailures", ++failures);
			if (failures >= PasswordRoutes.TRADE_LOCKED_AT) {
				return pay("1006", "交易密码错误次数过多，已被锁定，请找回交易密码", new JSONObject());
			}
			return pay("1003", "交易密码错误，您还可以输入" + (PasswordRoutes.TRADE_LOCKED_AT - failures) + "次", new JSONObject());
		}
		user.put("tradePasswordFailures", 0);
		return null;
	}

	static JSONObject pay(String status, String message, JSONObject data) throws org.json.JSONException {
		return StubServer.answer(StubServer.SUCCESS, message, data.put("payCodeStatus", status));
	}

	// a holding's figures, whichever of the usual names it carries them under
	static boolean isCurrent(JSONObject h) {
		String type = h.optString("type", h.optString("productType"));
		return "current".equals(type) || "free".equals(type) || "1".equals(type);
	}

	static String name(JSONObject h) {
		return h.optString("moneyManageName", h.optString("name"));
	}

	static double amount(JSONObject h) {
		return h.optDouble("buyMoney", h.optDouble("money", 0));
	}

	static double rate(JSONObject h) {
		return h.optDouble("yearRate", h.optDouble("rate", 0));
	}

	static int term(JSONObject h) {
		return h.optInt("orderLimit", h.optInt("limit", h.optInt("days", 0)));
	}

	static LocalDate bought(JSONObject h) {
		String date = h.optString("buyDateTime", h.optString("buyTime", h.optString("date", "")));
		return date.length() >= 10 ? LocalDate.parse(date.substring(0, 10)) : LocalDate.now();
	}

	static long heldDays(JSONObject h) {
		return ChronoUnit.DAYS.between(bought(h), LocalDate.now());
	}

	static int daysLeft(JSONObject h) {
		return (int) Math.max(0, term(h) - heldDays(h));
	}

	/** Interest accrued so far (rate per 360 days). */
	static double obtained(JSONObject h) {
		return round(amount(h) * rate(h) / 100 / 360 * Math.min(heldDays(h), term(h)));
	}

	/** Interest still to come until the end of the term. */
	static double future(JSONObject h) {
		return round(amount(h) * rate(h) / 100 / 360 * daysLeft(h));
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	static List<JSONObject> page(List<JSONObject> rows, JSONObject body) {
		int offset = Math.max(0, body.optInt("offset", 0));
		int size = body.optInt("pageSize", 20);
		return rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + Math.max(0, size)));
	}
}
