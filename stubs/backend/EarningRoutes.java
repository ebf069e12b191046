/*
 * Part of the backend stand-in (see StubServer): the answers for earnings, holdings and redemption.
 * Per-user state on users[]:
 * - "incomes": daily earnings [{day "yyyy-MM-dd", free (current), term (regular), experience (trial funds)}];
 * - "signins": sign-in rewards [{date "yyyy-MM-dd", amount}] (written by ActiveRoutes' sign-in);
 *   a day's reward is that day's "sign" earning;
 * - "experience": trial funds [{amount, interest, startdate, enddate, activityname}] (enjoyDays is counted to enddate);
 * - "currentInterest": interest of the current holdings not yet redeemed (number, yuan);
 * - "redemptions": [{time "yyyy-MM-dd HH:mm:ss", amount}]; a redemption takes the money from the
 *   current holdings (oldest first, then currentInterest) and adds it to "balance";
 * - "addRateCard": optional rate-increase card in use on the current holdings {planName, cardRate,
 *   remainDays, startDate, status, type};
 * - "investments" (see InvestRoutes): current and regular holdings (TransferRoutes reads them);
 * - "records" (the trade records): a redemption adds {kind "redeem", tradeType, money, date, state, principal,
 *   income (the part taken from currentInterest)}; the monthly statistics sum the recharge and withdraw records.
 * Top-level "products" (see InvestRoutes) give a holding's project details when present.
 */
package backend;

import static backend.TransferRoutes.amount;
import static backend.TransferRoutes.bought;
import static backend.TransferRoutes.checkTradePassword;
import static backend.TransferRoutes.find;
import static backend.TransferRoutes.investments;
import static backend.TransferRoutes.isCurrent;
import static backend.TransferRoutes.money;
import static backend.TransferRoutes.name;
import static backend.TransferRoutes.page;
import static backend.TransferRoutes.pay;
import static backend.TransferRoutes.rate;
import static backend.TransferRoutes.round;
import static backend.TransferRoutes.term;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class EarningRoutes {

	/** Most that may be redeemed in a day, in 10,000 yuan (heightLimitPerDay). */
	static final double DAILY_LIMIT = 5;
	/** From this amount, in 10,000 yuan, a redemption is reviewed (auditLimitMoney). */
	static final double AUDIT_LIMIT = 2;

	static void register(StubServer server) {
		// daily earnings, newest first: current, regular, sign-in and trial-fund parts and their sum
		server.userRoute("/member/income/day/v3.3", (s, r, user) -> {
			JSONArray rows = new JSONArray();
			for (JSONObject day : page(days(user), r.body)) {
				rows.put(day);
			}
			return StubServer.ok(new JSONObject().put("rows", rows).put("offset", r.body.optInt("offset")).put("empty", rows.length() == 0));
		});
		// monthly statistics, newest first
		server.userRoute("/member/income/month/v3.3", (s, r, user) -> {
			Map<String, double[]> months = new TreeMap<>(Comparator.reverseOrder());
			for (JSONObject day : days(user)) {
				double[] m = months.computeIfAbsent(day.getString("day").substring(0, 7), k -> new double[7]);
				m[0] += day.getDouble("grand");
				m[1] += day.getDouble("free") + day.getDouble("term") + day.getDouble("experience");
				m[2] += day.getDouble("sign");
			}
			JSONArray held = investments(user);
			for (int i = 0; i < held.length(); i++) {
				months.computeIfAbsent(bought(held.getJSONObject(i)).toString().substring(0, 7), k -> new double[7])[3] += amount(held.getJSONObject(i));
			}
			JSONArray redemptions = list(user, "redemptions");
			for (int i = 0; i < redemptions.length(); i++) {
				JSONObject d = redemptions.getJSONObject(i);
				months.computeIfAbsent(d.getString("time").substring(0, 7), k -> new double[7])[4] += d.optDouble("amount");
			}
			JSONArray records = list(user, "records");
			for (int i = 0; i < records.length(); i++) {
				JSONObject d = records.getJSONObject(i);
				int column = "recharge".equals(d.optString("kind")) ? 5 : "withdraw".equals(d.optString("kind")) ? 6 : -1;
				if (column > 0) {
					months.computeIfAbsent(d.getString("date").substring(0, 7), k -> new double[7])[column] += d.optDouble("money");
				}
			}
			List<JSONObject> rows = new ArrayList<>();
			for (Map.Entry<String, double[]> e : months.entrySet()) {
				double[] m = e.getValue();
				rows.add(new JSONObject().put("createDate", e.getKey() + "-01").put("incomeTotal", money(m[0])).put("invest", money(m[1]))
						.put("prize", money(m[2])).put("investNew", money(m[3])).put("redeem", money(m[4]))
						.put("recharge", money(m[5])).put("withdraw", money(m[6])));
			}
			JSONArray page = new JSONArray();
			for (JSONObject row : page(rows, r.body)) {
				page.put(row);
			}
			return StubServer.ok(new JSONObject().put("rows", page));
		});
		// sign-in rewards, newest first (day as "yyyy-MM-dd HH:mm:ss", which the list reads)
		server.userRoute("/activity/signin/list/v3.3", (s, r, user) -> {
			List<JSONObject> rows = new ArrayList<>();
			JSONArray signins = list(user, "signins");
			for (int i = 0; i < signins.length(); i++) {
				JSONObject d = signins.getJSONObject(i);
				String day = d.optString("date");
				rows.add(new JSONObject().put("day", day.length() == 10 ? day + " 00:00:00" : day).put("signin_income", money(d.optDouble("amount"))));
			}
			rows.sort(Comparator.comparing((JSONObject o) -> o.optString("day")).reversed());
			JSONArray page = new JSONArray();
			for (JSONObject row : page(rows, r.body)) {
				page.put(row);
			}
			return StubServer.ok(new JSONObject().put("rows", page));
		});
		// trial funds, newest first; enjoyDays = the days still to enjoy (0 = ended)
		server.userRoute("/member/experience/list/v3.3", (s, r, user) -> {
			List<JSONObject> rows = new ArrayList<>();
			JSONArray funds = list(user, "experience");
			for (int i = 0; i < funds.length(); i++) {
				JSONObject fund = StartRoutes.copy(funds.getJSONObject(i));
				long left = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(fund.getString("enddate")));
				rows.add(fund.put("enjoyDays", String.valueOf(Math.max(0, left))));
			}
			rows.sort(Comparator.comparing((JSONObject o) -> o.optString("startdate")).reversed());
			JSONArray page = new JSONArray();
			for (JSONObject row : page(rows, r.body)) {
				page.put(row);
			}
			return StubServer.ok(new JSONObject().put("rows", page));
		});
		// current holdings, newest first, with the rate-increase card in use
		server.userRoute("/member/invest/free/list/v3.3", (s, r, user) -> {
			JSONArray rows = new JSONArray();
			for (JSONObject h : page(holdings(user, true), r.body)) {
				rows.put(row(h));
			}
			JSONObject data = new JSONObject().put("rows", rows);
			JSONObject card = user.optJSONObject("addRateCard");
			return StubServer.ok(card == null ? data.put("isAddExist", 0) : data.put("isAddExist", 1).put("addrateCard", card));
		});
		// the creditor rights a current holding is matched with, in the holding's share
		server.userRoute("/member/invest/debts/v3.3", (s, r, user) -> {
			JSONObject h = find(investments(user), "orderId", r.body.optString("orderId"));
			if (h == null) {
				return StubServer.answer(StubServer.FAILURE, "该订单不存在", null);
			}
			JSONArray rights = TransferRoutes.rights(s, h.optString("moneyManageId"));
			double total = 0;
			for (int i = 0; i < rights.length(); i++) {
				total += rights.getJSONObject(i).optDouble("money");
			}
			JSONArray list = new JSONArray();
			for (int i = 0; i < rights.length(); i++) {
				JSONObject d = rights.getJSONObject(i);
				list.put(new JSONObject().put("companyName", d.optString("borrower", d.optString("name")))
						.put("debtId", d.optString("planDebtID")).put("matchedId", d.optString("planDebtID") + "-" + h.optString("orderId"))
						.put("matchingMoney", money(total > 0 ? d.optDouble("money") * amount(h) / total : 0))
						.put("matchingStartDate", bought(h).toString()).put("moneyManageID", h.optString("moneyManageId")));
			}
			return StubServer.ok(new JSONObject().put("list", list));
		});
		// regular holdings, newest first, with the totals invested and promised
		server.userRoute("/member/invest/term/list/v3.3", (s, r, user) -> {
			double invested = 0;
			double interest = 0;
			List<JSONObject> held = holdings(user, false);
			for (JSONObject h : held) {
				invested += amount(h);
				interest += promised(h);
			}
			JSONArray rows = new JSONArray();
			for (JSONObject h : page(held, r.body)) {
				rows.put(row(h).put("transferStateStr", TransferRoutes.offerOf(s, h) != null ? "转让中" : ""));
			}
			return StubServer.ok(new JSONObject().put("rows", rows).put("investMoney", money(invested)).put("interestMoney", money(interest)));
		});
		// a project's details (regular product, or the project behind a current holding's creditor right)
		StubServer.Route details = (s, r) -> {
			String id = r.body.optString("moneyManageId", r.body.optString("id"));
			JSONObject product = s.state().optJSONArray("products") == null ? null
					: find(s.state().getJSONArray("products"), "id", id);
			JSONObject source = product;
			JSONObject user = s.user(r);
			if (source == null && user != null) {
				source = find(investments(user), "moneyManageId", id);
			}
			if (source == null) {
				return StubServer.answer(StubServer.FAILURE, "项目不存在", null);
			}
			String name = source.optString("moneyManageName", source.optString("name", source.optString("mmtName")));
			int days = term(source);
			return StubServer.ok(new JSONObject().put("moneyManageTypeName", name).put("subtitle", "项目详情")
					.put("mainTitle", name).put("projectMoneyTitle", "项目金额(元)").put("projectMoneyValue", money(source.optDouble("totalMoney", 1000000)))
					.put("payintentPeriodTitle", "项目期限(天)").put("payintentPeriodValue", days == 0 ? "随存随取" : String.valueOf(days))
					.put("repayWayTitle", "还款方式").put("repayWayValue", days == 0 ? "按日计息" : "到期还本付息")
					.put("contractUrl", s.url("/page/contract-" + id + ".html"))
					.put("securityList", new JSONArray().put("第三方资金存管").put("风险准备金保障"))
					.put("introductionList", new JSONArray().put(new JSONObject().put("title", "项目介绍")
							.put("content", new JSONArray().put(name + "，年化收益率" + money(rate(source)) + "%"))))
					.put("list", new JSONArray().put(s.url("/img/project-" + id + ".png"))));
		};
		server.route("/invest/term/details/v4.1", details);
		server.route("/invest/free/project/details/v3.3", details);
		// the invested amounts: current, regular and trial funds
		server.userRoute("/member/invest/v3.3", (s, r, user) -> {
			double current = 0;
			for (JSONObject h : holdings(user, true)) {
				current += amount(h);
			}
			double regular = 0;
			for (JSONObject h : holdings(user, false)) {
				regular += amount(h);
			}
			double trial = 0;
			JSONArray funds = list(user, "experience");
			for (int i = 0; i < funds.length(); i++) {
				if (funds.getJSONObject(i).optString("enddate").compareTo(LocalDate.now().toString()) >= 0) {
					trial += funds.getJSONObject(i).optDouble("amount");
				}
			}
			return StubServer.ok(new JSONObject().put("curMoney", round(current)).put("regMoney", round(regular)).put("expMoney", round(trial))
					.put("totalMoney", round(current + regular + trial)).put("freeAddExist", user.has("addRateCard") ? 1 : 0).put("termAddExist", 0));
		});
		// what may be redeemed: the current holdings with their unredeemed interest, and the limits
		server.userRoute("/redeem/index/v3.3", (s, r, user) -> {
			double invest = 0;
			double sign = 0;
			double trial = 0;
			for (JSONObject day : days(user)) {
				invest += day.getDouble("free") + day.getDouble("term");
				sign += day.getDouble("sign");
				trial += day.getDouble("experience");
			}
			return StubServer.ok(new JSONObject().put("sumMoney", money(redeemable(user))).put("interestMoney", money(user.optDouble("currentInterest", 0)))
					.put("heightLimitPerDay", String.valueOf((int) DAILY_LIMIT)).put("auditLimitMoney", String.valueOf((int) AUDIT_LIMIT))
					.put("availableLimitPerDay", money(availableToday(user))).put("redeemDebtURL", s.url("/page/redeem-agreement.html"))
					.put("unpayInvestMoney", money(invest)).put("unpaySigninMoney", money(sign)).put("unpayExperienceMoney", money(trial))
					.put("docStr", "转让资金实时到账，单日上限" + (int) DAILY_LIMIT + "万元"));
		});
		// a redemption: the money leaves the current holdings and reaches the balance; from the audit
		// limit on it is reviewed (redeemStatus "0"), else done at once ("1")
		server.userRoute("/redeem/redeem_passLimit/v3.3", (s, r, user) -> {
			JSONObject refused = checkTradePassword(user, r);
			if (refused != null) {
				return refused;
			}
			double sum = r.body.optDouble("sumMoney", 0);
			if (sum < 0.01) {
				return pay("1002", "转让金额不能低于0.01元", new JSONObject());
			}
			if (sum > redeemable(user) + 0.005) {
				return pay("1002", "转让金额超过在投金额，请重新输入", new JSONObject());
			}
			if (sum > availableToday(user) + 0.005) {
				return pay("1002", "超过今日可转让额度", new JSONObject());
			}
			double left = sum;
			JSONArray held = investments(user);
			List<JSONObject> oldestFirst = holdings(user, true);
			java.util.Collections.reverse(oldestFirst);
			for (JSONObject h : oldestFirst) {
				double take = Math.min(left, amount(h));
				left = round(left - take);
				if (take >= amount(h)) {
					for (int i = 0; i < held.length(); i++) {
						if (held.get(i) == h) {
							held.remove(i);
							break;
						}
					}
				} else {
					h.put(h.has("money") && !h.has("buyMoney") ? "money" : "buyMoney", round(amount(h) - take));
				}
				if (left <= 0) {
					break;
				}
			}
			double interest = Math.max(0, left);
			if (left > 0) {
				user.put("currentInterest", round(user.optDouble("currentInterest", 0) - left));
			}
			user.put("balance", round(user.optDouble("balance") + sum));
			String now = LocalDateTime.now().format(TransferRoutes.TIME);
			list(user, "redemptions").put(new JSONObject().put("time", now).put("amount", round(sum)));
			list(user, "records").put(new JSONObject().put("kind", "redeem").put("tradeType", "转让").put("money", round(sum)).put("date", now)
					.put("state", 1).put("principal", round(sum - interest)).put("income", round(interest)));
			return pay("1004", "转让成功", new JSONObject().put("applyTime", now).put("dealMoney", money(sum))
					.put("redeemStatus", sum >= AUDIT_LIMIT * 10000 ? "0" : "1"));
		});
	}

	static JSONArray list(JSONObject user, String key) throws org.json.JSONException {
		if (!user.has(key)) {
			user.put(key, new JSONArray());
		}
		return user.getJSONArray(key);
	}

	/** The user's daily earnings with that day's sign-in reward, newest first. */
	static List<JSONObject> days(JSONObject user) throws org.json.JSONException {
		Map<String, JSONObject> byDay = new TreeMap<>(Comparator.reverseOrder());
		JSONArray incomes = list(user, "incomes");
		for (int i = 0; i < incomes.length(); i++) {
			JSONObject d = incomes.getJSONObject(i);
			byDay.put(d.getString("day"), new JSONObject().put("day", d.getString("day")).put("free", d.optDouble("free", 0))
					.put("term", d.optDouble("term", 0)).put("experience", d.optDouble("experience", 0)).put("sign", 0.0));
		}
		JSONArray signins = list(user, "signins");
		for (int i = 0; i < signins.length(); i++) {
			JSONObject d = signins.getJSONObject(i);
			JSONObject day = byDay.computeIfAbsent(d.optString("date").substring(0, 10), k -> newDay(k));
			day.put("sign", day.getDouble("sign") + d.optDouble("amount", 0));
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject day : byDay.values()) {
			double grand = day.getDouble("free") + day.getDouble("term") + day.getDouble("experience") + day.getDouble("sign");
			for (String key : new String[] {"free", "term", "experience", "sign"}) {
				day.put(key, money(day.getDouble(key)));
			}
			rows.add(day.put("grand", money(grand)));
		}
		return rows;
	}

	private static JSONObject newDay(String day) {
		try {
			return new JSONObject().put("day", day).put("free", 0.0).put("term", 0.0).put("experience", 0.0).put("sign", 0.0);
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Current (true) or regular (false) holdings, newest first. */
	static List<JSONObject> holdings(JSONObject user, boolean current) throws org.json.JSONException {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray held = investments(user);
		for (int i = 0; i < held.length(); i++) {
			if (isCurrent(held.getJSONObject(i)) == current) {
				rows.add(held.getJSONObject(i));
			}
		}
		rows.sort(Comparator.comparing((JSONObject h) -> bought(h)).reversed());
		return rows;
	}

	static double promised(JSONObject h) {
		return round(amount(h) * rate(h) / 100 / 360 * term(h));
	}

	/** A holding as the holdings lists read it. */
	static JSONObject row(JSONObject h) throws org.json.JSONException {
		boolean current = isCurrent(h);
		LocalDate start = bought(h).plusDays(1);
		return new JSONObject().put("orderId", h.optString("orderId")).put("investRecordId", h.optString("orderId"))
				.put("moneyManageName", name(h)).put("buyMoney", amount(h))
				.put("buyDateTime", h.optString("buyDateTime", h.optString("buyTime", bought(h).toString())))
				.put("startinInterestTime", start.toString()).put("endinInterestTime", current ? "" : start.plusDays(term(h)).toString())
				.put("promisIncomeSum", current ? 0 : promised(h))
				.put("addRateString", h.optDouble("addRate", 0) > 0 ? "+" + money(h.optDouble("addRate")) + "%" : "").put("transferStateStr", "")
				.put("originalOrder", h.optString("originalOrder", "1")).put("investStateDesc", "");
	}

	static double redeemable(JSONObject user) throws org.json.JSONException {
		double sum = user.optDouble("currentInterest", 0);
		for (JSONObject h : holdings(user, true)) {
			sum += amount(h);
		}
		return round(sum);
	}

	static double availableToday(JSONObject user) throws org.json.JSONException {
		double today = 0;
		JSONArray redemptions = list(user, "redemptions");
		for (int i = 0; i < redemptions.length(); i++) {
			if (redemptions.getJSONObject(i).getString("time").startsWith(LocalDate.now().toString())) {
				today += redemptions.getJSONObject(i).optDouble("amount");
			}
		}
		return round(Math.max(0, DAILY_LIMIT * 10000 - today));
	}
}
