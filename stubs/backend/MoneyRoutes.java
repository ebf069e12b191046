/*
 * Part of the backend stand-in (see StubServer): the answers for depository account, recharge, withdraw, bank cards.
 *
 * State on each user (besides balance, realName, idCard, tradePassword, mobile):
 *   depositoryAccount  the depository account number, "" = not opened (binding the first card opens it)
 *   cards              the bound cards; cards[0] is the one recharge and withdraw use (/bankcard/change moves
 *                      the picked card to the front). Each card has the fields as MyBankCard reads them:
 *                      id, cardNum, bankName, bankCode, accountName, accountType, color (hex without '#'),
 *                      logo, cover, cardMsg (the unbind tip), limitDay, limitSingle (yuan; also the card's
 *                      withdraw limit), currentCardStatus ("2" = bound), and bindMob (the phone the SMS codes go to).
 *   investments        read only: a user with none is answered isInvest "2" (no investment: withdrawal fee rule).
 *   records            a recharge and a withdrawal (with its fee) add a trade record (see AccountRoutes).
 * Top-level keys: banks (the supported banks: id, name, bankCode, bin = card number prefix, bankType, logo,
 * color, limitSingle, limitDay, sequence), bankAreas (provinces with their cities), bankBranches (bankCode,
 * cityCode = a city's codeID, prcptcd, brabank_name), money (texts, withdrawal fee walrusFee, cardLimit =
 * most cards a user may bind), moneyOrders (pending bind and recharge orders by noOrder: kind, uid, code
 * and what the order carries; made by the answers).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;

final class MoneyRoutes {

	static void register(StubServer server) {
		server.route("/recharge/issigned/v3.3", MoneyRoutes::signInfo);
		server.route("/bankcard/list/v3.3", (s, r) -> {
			JSONArray rows = new JSONArray();
			JSONArray banks = s.state().getJSONArray("banks");
			for (int i = 0; i < banks.length(); i++) {
				JSONObject bank = banks.getJSONObject(i);
				rows.put(new JSONObject().put("id", bank.getString("id")).put("name", bank.getString("name"))
						.put("logo", bank.getString("logo")).put("limitSingle", bank.getString("limitSingle"))
						.put("limitDay", bank.getString("limitDay")).put("sequence", bank.getString("sequence")));
			}
			return StubServer.ok(page(rows));
		});
		server.userRoute("/member/bankcard/list/v3.3", (s, r, user) -> {
			JSONArray rows = new JSONArray();
			JSONArray cards = cards(user);
			for (int i = 0; i < cards.length(); i++) {
				rows.put(new JSONObject(cards.getJSONObject(i).toString()).put("balance", money(user)));
			}
			return StubServer.ok(page(rows).put("isShow", "1"));
		});
		server.userRoute("/bankcard/change/v3.3", (s, r, user) -> {
			int index = cardIndex(user, r.body.optString("cardID"));
			if (index < 0) {
				return StubServer.answer(StubServer.FAILURE, "银行卡不存在", null);
			}
			JSONArray cards = cards(user);
			JSONArray reordered = new JSONArray().put(cards.get(index));
			for (int i = 0; i < cards.length(); i++) {
				if (i != index) {
					reordered.put(cards.get(i));
				}
			}
			user.put("cards", reordered);
			return StubServer.ok(null);
		});
		registerBind(server);
		registerRecharge(server);
		registerWithdraw(server);
		registerUnbind(server);
	}

	/** /recharge/issigned: keys as SignInfoQuery reads them; the card is the user's current one (cards[0]). */
	static JSONObject signInfo(StubServer s, StubServer.Request r) throws Exception {
		JSONObject user = s.user(r);
		if (user == null) {
			return StubServer.needLogin();
		}
		JSONObject money = s.state().getJSONObject("money");
		JSONObject card = cards(user).optJSONObject(0);
		JSONObject data = new JSONObject()
				.put("realName", user.optString("realName"))
				.put("idCard", user.optString("idCard"))
				.put("depositoryAccount", user.optString("depositoryAccount"))
				.put("money", money(user))
				.put("rechargeTip", money.getString("rechargeTip"))
				.put("limit", money.getString("cardLimit"));
		if (card != null) {
			data.put("bankCardNumber", card.getString("cardNum")).put("bankName", card.getString("bankName"))
					.put("bankCode", card.getString("bankCode")).put("cardId", card.getString("id"))
					.put("singleLimit", card.getString("limitSingle")).put("dailyLimit", card.getString("limitDay"))
					.put("limitHint", "超过该卡单笔限额" + card.getString("limitSingle") + "元，单日限额" + card.getString("limitDay") + "元");
		} else {
			data.put("bankCardNumber", "").put("bankName", "").put("bankCode", "").put("cardId", "")
					.put("singleLimit", "").put("dailyLimit", "").put("limitHint", "");
		}
		return StubServer.ok(data);
	}

	private static void registerBind(StubServer server) {
		// card lookup by the number's prefix: answered as CardBinInfo reads it
		server.route("/bind/binquery/v3.3", (s, r) -> {
			if (s.user(r) == null) {
				return StubServer.needLogin();
			}
			JSONObject bank = bankOfCard(s, r.body.optString("cardNum"));
			if (bank == null) {
				return StubServer.answer(StubServer.FAILURE, "暂不支持该银行卡，请更换银行卡", null);
			}
			return StubServer.ok(new JSONObject().put("bankName", bank.getString("name")).put("bankCode", bank.getString("bankCode"))
					.put("bankType", bank.getString("bankType")).put("bankLogoUrl", bank.getString("logo"))
					.put("bankNormHint", bank.getString("name") + " " + bank.getString("bankType") + " 单笔限额" + bank.getString("limitSingle") + "元"));
		});
		// first card: opens the account with the name and ID number; the others add a card to it
		server.route("/bind/apply/v3.3", (s, r) -> bindApply(s, r, true));
		server.route("/bind/private/apply/v3.3", (s, r) -> bindApply(s, r, false));
		server.route("/bind/verify/v3.3", MoneyRoutes::bindVerify);
		server.route("/bind/private/verify/v3.3", MoneyRoutes::bindVerify);
	}

	private static JSONObject bindApply(StubServer s, StubServer.Request r, boolean first) throws Exception {
		JSONObject user = s.user(r);
		if (user == null) {
			return StubServer.needLogin();
		}
		boolean opened = !user.optString("depositoryAccount").isEmpty();
		if (first && opened) {
			return StubServer.answer(StubServer.FAILURE, "存管账户已开通", null);
		}
		if (!first && !opened) {
			return StubServer.answer(StubServer.FAILURE, "请先开通存管账户", null);
		}
		String cardNum = r.body.optString("cardNum");
		String mobile = r.body.optString("bindMob");
		JSONObject bank = bankOfCard(s, cardNum);
		if (bank == null) {
			return StubServer.answer(StubServer.FAILURE, "暂不支持该银行卡，请更换银行卡", null);
		}
		if (mobile.length() != 11) {
			return StubServer.answer(StubServer.FAILURE, "请输入银行预留手机号", null);
		}
		JSONArray cards = cards(user);
		for (int i = 0; i < cards.length(); i++) {
			if (cards.getJSONObject(i).getString("cardNum").equals(cardNum)) {
				return StubServer.answer(StubServer.FAILURE, "该银行卡已绑定", null);
			}
		}
		if (cards.length() >= Integer.parseInt(s.state().getJSONObject("money").getString("cardLimit"))) {
			return StubServer.answer(StubServer.FAILURE, "已达到可绑定银行卡数量上限", null);
		}
		if (first && (r.body.optString("acctName").isEmpty() || r.body.optString("idNum").isEmpty())) {
			return StubServer.answer(StubServer.FAILURE, "请填写真实姓名和身份证号", null);
		}
		JSONObject order = new JSONObject().put("kind", "bind").put("uid", user.getString("uid")).put("first", first)
				.put("cardNum", cardNum).put("bankCode", bank.getString("bankCode")).put("bindMob", mobile)
				.put("acctName", r.body.optString("acctName")).put("idNum", r.body.optString("idNum").toUpperCase());
		return orderAnswer(s, order, mobile).put("limitSingle", bank.getString("limitSingle"));
	}

	private static JSONObject bindVerify(StubServer s, StubServer.Request r) throws Exception {
		JSONObject user = s.user(r);
		if (user == null) {
			return StubServer.needLogin();
		}
		JSONObject order = order(s, user, r.body.optString("noOrder"), "bind");
		if (order == null) {
			return StubServer.answer(StubServer.FAILURE, "订单不存在或已失效", null);
		}
		if (!order.getString("code").equals(r.body.optString("verifyCode"))) {
			return coded("2007", "短信验证码错误，请重新输入");
		}
		orders(s).remove(r.body.optString("noOrder"));
		JSONObject bank = bankOfCard(s, order.getString("cardNum"));
		if (order.getBoolean("first")) {
			user.put("realName", order.getString("acctName")).put("idCard", order.getString("idNum"))
					.put("depositoryAccount", "DA" + System.currentTimeMillis());
		}
		JSONObject card = new JSONObject().put("id", "c" + System.nanoTime()).put("cardNum", order.getString("cardNum"))
				.put("bankName", bank.getString("name")).put("bankCode", bank.getString("bankCode"))
				.put("accountName", user.optString("realName")).put("accountType", bank.getString("bankType"))
				.put("color", bank.getString("color")).put("logo", bank.getString("logo")).put("cover", "")
				.put("cardMsg", s.state().getJSONObject("money").getString("cardMsg"))
				.put("limitDay", bank.getString("limitDay")).put("limitSingle", bank.getString("limitSingle"))
				.put("currentCardStatus", "2").put("bindMob", order.getString("bindMob"));
		user.put("cards", cards(user).put(card));
		return coded("2008", "开通成功");
	}

	private static void registerRecharge(StubServer server) {
		server.userRoute("/recharge/pass_apply/v3.3", (s, r, user) -> {
			if (!user.optString("tradePassword").equals(r.body.optString("paymentCode"))) {
				return coded("1003", "交易密码错误，请重新输入");
			}
			int index = cardIndex(user, r.body.optString("cardID"));
			if (index < 0) {
				return StubServer.answer(StubServer.FAILURE, "请先绑定银行卡", null);
			}
			JSONObject card = cards(user).getJSONObject(index);
			BigDecimal amount = amount(r.body.optString("rechMoney"));
			if (amount == null || amount.compareTo(BigDecimal.ONE) < 0) {
				return StubServer.answer(StubServer.FAILURE, "充值金额不能小于1元", null);
			}
			if (amount.compareTo(new BigDecimal(card.getString("limitSingle"))) > 0) {
				return StubServer.answer(StubServer.FAILURE, "超过该卡单笔限额" + card.getString("limitSingle") + "元", null);
			}
			JSONObject order = new JSONObject().put("kind", "recharge").put("uid", user.getString("uid"))
					.put("amount", amount.toPlainString()).put("bindMob", card.getString("bindMob"));
			return orderAnswer(s, order, card.getString("bindMob")).put("limitSingle", card.getString("limitSingle"));
		});
		// resend: a fresh code for the same order
		server.userRoute("/recharge/get_code/v3.3", (s, r, user) -> {
			JSONObject order = order(s, user, r.body.optString("noOrder"), "recharge");
			if (order == null) {
				return StubServer.answer(StubServer.FAILURE, "订单不存在或已失效", null);
			}
			order.put("code", s.sendSms(order.getString("bindMob")));
			return StubServer.ok(new JSONObject().put("code", "1004").put("noOrder", r.body.optString("noOrder"))
					.put("bindMob", mask(order.getString("bindMob"))));
		});
		server.userRoute("/recharge/verify/v3.3", (s, r, user) -> {
			JSONObject order = order(s, user, r.body.optString("noOrder"), "recharge");
			if (order == null) {
				return StubServer.answer(StubServer.FAILURE, "订单不存在或已失效", null);
			}
			if (!order.getString("code").equals(r.body.optString("verifyCode"))) {
				return coded("2007", "短信验证码错误，请重新输入");
			}
			orders(s).remove(r.body.optString("noOrder"));
			user.put("balance", balance(user).add(new BigDecimal(order.getString("amount"))).doubleValue());
			record(user, "recharge", "充值", new BigDecimal(order.getString("amount")));
			return coded("2008", "充值成功");
		});
	}

	private static void registerWithdraw(StubServer server) {
		// keys as Withdraw reads them; limitSingle is the current card's withdraw limit
		server.userRoute("/withdraw/index/v3.3", (s, r, user) -> {
			JSONObject card = cards(user).optJSONObject(0);
			if (card == null) {
				return StubServer.answer(StubServer.FAILURE, "请先绑定银行卡", null);
			}
			JSONObject money = s.state().getJSONObject("money");
			return StubServer.ok(new JSONObject().put("accountMoney", money(user)).put("bankName", card.getString("bankName"))
					.put("cardNum", card.getString("cardNum")).put("bankCardID", card.getString("id"))
					.put("bankCode", card.getString("bankCode")).put("memberName", user.optString("realName"))
					.put("cardCode", user.optString("idCard")).put("limitSingle", card.getString("limitSingle"))
					.put("initDoc", money.getString("initDoc")).put("isInvest", invested(user) ? "1" : "2")
					.put("walrusFee", money.getString("walrusFee")).put("withdrawMarkedWords", money.getString("withdrawMarkedWords")));
		});
		server.userRoute("/withdraw/submit/v3.3", (s, r, user) -> {
			if (!user.optString("tradePassword").equals(r.body.optString("payCode"))) {
				return coded("10003", "交易密码错误，请重新输入");
			}
			int index = cardIndex(user, r.body.optString("bankCardID"));
			if (index < 0) {
				return coded("10004", "提现银行卡不存在");
			}
			BigDecimal amount = amount(r.body.optString("money"));
			if (amount == null || amount.signum() <= 0) {
				return coded("10005", "请输入正确的提现金额");
			}
			if (amount.compareTo(balance(user)) > 0) {
				return coded("10001", "提现金额超过账户余额");
			}
			if (amount.compareTo(new BigDecimal(cards(user).getJSONObject(index).getString("limitSingle"))) > 0) {
				return coded("10002", "提现金额超过该银行卡的可提现金额");
			}
			if (!invested(user) && amount.compareTo(new BigDecimal(s.state().getJSONObject("money").getString("walrusFee"))) <= 0) {
				return coded("10006", "提现金额需大于手续费");
			}
			user.put("balance", balance(user).subtract(amount).doubleValue());
			record(user, "withdraw", "提现", amount).put("fee", invested(user) ? 0 : Double.parseDouble(s.state().getJSONObject("money").getString("walrusFee")));
			return StubServer.ok(new JSONObject().put("code", "10000").put("withdrawTime", now())
					.put("successDoc", s.state().getJSONObject("money").getString("successDoc")));
		});
		// provinces, or the cities of provinceID
		server.route("/bank/area/list/v3.3", (s, r) -> {
			JSONArray list = new JSONArray();
			JSONArray areas = s.state().getJSONArray("bankAreas");
			for (int i = 0; i < areas.length(); i++) {
				JSONObject province = areas.getJSONObject(i);
				if (!r.body.has("provinceID")) {
					list.put(new JSONObject().put("id", province.getString("id")).put("province", province.getString("province")));
				} else if (province.getString("id").equals(r.body.optString("provinceID"))) {
					JSONArray cities = province.getJSONArray("cities");
					for (int j = 0; j < cities.length(); j++) {
						list.put(new JSONObject(cities.getJSONObject(j).toString()).put("parentID", province.getString("id")));
					}
				}
			}
			return StubServer.ok(new JSONObject().put("list", list));
		});
		server.route("/bank/branch/list/v3.3", (s, r) -> {
			JSONArray list = new JSONArray();
			JSONArray branches = s.state().getJSONArray("bankBranches");
			for (int i = 0; i < branches.length(); i++) {
				JSONObject branch = branches.getJSONObject(i);
				if (branch.getString("bankCode").equals(r.body.optString("bankCode")) && branch.getString("cityCode").equals(r.body.optString("cityCode"))) {
					list.put(new JSONObject().put("prcptcd", branch.getString("prcptcd")).put("brabank_name", branch.getString("brabank_name")));
				}
			}
			return StubServer.ok(new JSONObject().put("list", list));
		});
	}

	private static void registerUnbind(StubServer server) {
		// codes as DeleteBankCard reads them: 1009 = no money, unbind by trade password; 1010 = money, papers needed
		server.userRoute("/unbing/apply/check/v3.3", (s, r, user) -> {
			if (cardIndex(user, r.body.optString("cardID")) < 0) {
				return StubServer.answer(StubServer.FAILURE, "银行卡不存在", null);
			}
			return StubServer.ok(new JSONObject().put("code", balance(user).signum() > 0 ? "1010" : "1009"));
		});
		server.userRoute("/unbing/apply/limit/v3.3", (s, r, user) -> {
			if (!user.optString("tradePassword").equals(r.body.optString("paymentCode"))) {
				return coded("1003", "交易密码错误，请重新输入");
			}
			return StubServer.ok(new JSONObject().put("code", "1004"));
		});
		server.userRoute("/unbing/apply/submit/v3.3", (s, r, user) -> {
			if (balance(user).signum() > 0) {
				return StubServer.answer(StubServer.FAILURE, "账户有余额，请提交资料解绑", null);
			}
			return removeCard(user, r.body.optString("cardID"));
		});
		// the papers (multipart parts img2, img3, img4, the envelope in part "body") for the card outCardID;
		// answered in "data" as the upload reads it
		server.userRoute("/unbing/info/submit/v3.3", (s, r, user) -> {
			if (cardIndex(user, r.body.optString("outCardID")) < 0) {
				return StubServer.answer(StubServer.FAILURE, "银行卡不存在", null);
			}
			String applyInfoId = "A" + System.nanoTime();
			orders(s).put(applyInfoId, new JSONObject().put("kind", "unbind").put("uid", user.getString("uid"))
					.put("cardID", r.body.optString("outCardID")));
			return StubServer.ok(new JSONObject().put("applyInfoId", applyInfoId));
		});
		server.userRoute("/unbing/apply/submitForMoney/v3.3", (s, r, user) -> {
			JSONObject apply = order(s, user, r.body.optString("applyInfoId"), "unbind");
			if (apply == null || !apply.getString("cardID").equals(r.body.optString("cardID"))) {
				return StubServer.answer(StubServer.FAILURE, "请先提交解绑资料", null);
			}
			orders(s).remove(r.body.optString("applyInfoId"));
			JSONObject answer = removeCard(user, r.body.optString("cardID"));
			answer.getJSONObject("data").put("msg", "银行卡已解绑，账户余额可在绑定新卡后提现");
			return answer;
		});
	}

	/** A step's own result code; BaseInteractor hands the screens the outer message as the data's "message". */
	private static JSONObject coded(String code, String message) throws Exception {
		return StubServer.answer(StubServer.SUCCESS, message, new JSONObject().put("code", code));
	}

	/** Adds a trade record of the kind to the user's records (see AccountRoutes), dated now; returns it. */
	private static JSONObject record(JSONObject user, String kind, String tradeType, BigDecimal money) throws Exception {
		JSONObject record = new JSONObject().put("kind", kind).put("tradeType", tradeType).put("money", money.doubleValue())
				.put("date", now()).put("state", 1);
		EarningRoutes.list(user, "records").put(record);
		return record;
	}

	private static String now() {
		return LocalDateTime.now().format(TransferRoutes.TIME);
	}

	private static JSONObject removeCard(JSONObject user, String cardId) throws Exception {
		int index = cardIndex(user, cardId);
		if (index < 0) {
			return StubServer.answer(StubServer.FAILURE, "银行卡不存在", null);
		}
		cards(user).remove(index);
		return StubServer.ok(new JSONObject());
	}

	/** Keeps the order, "sends" its SMS code to the mobile, and answers 1004 with the order number. */
	private static JSONObject orderAnswer(StubServer s, JSONObject order, String mobile) throws Exception {
		String noOrder = "N" + System.nanoTime();
		order.put("code", s.sendSms(mobile));
		orders(s).put(noOrder, order);
		return StubServer.ok(new JSONObject().put("code", "1004").put("noOrder", noOrder).put("bindMob", mask(mobile)));
	}

	private static JSONObject order(StubServer s, JSONObject user, String number, String kind) throws Exception {
		JSONObject order = orders(s).optJSONObject(number);
		return order != null && kind.equals(order.getString("kind")) && user.getString("uid").equals(order.getString("uid")) ? order : null;
	}

	private static JSONObject orders(StubServer s) throws Exception {
		if (!s.state().has("moneyOrders")) {
			s.state().put("moneyOrders", new JSONObject());
		}
		return s.state().getJSONObject("moneyOrders");
	}

	private static JSONArray cards(JSONObject user) throws Exception {
		if (user.optJSONArray("cards") == null) {
			user.put("cards", new JSONArray());
		}
		return user.getJSONArray("cards");
	}

	private static int cardIndex(JSONObject user, String cardId) throws Exception {
		JSONArray cards = cards(user);
		for (int i = 0; i < cards.length(); i++) {
			if (cards.getJSONObject(i).getString("id").equals(cardId)) {
				return i;
			}
		}
		return -1;
	}

	private static JSONObject bankOfCard(StubServer s, String cardNum) throws Exception {
		JSONArray banks = s.state().getJSONArray("banks");
		for (int i = 0; i < banks.length(); i++) {
			if (cardNum.length() >= 16 && cardNum.startsWith(banks.getJSONObject(i).getString("bin"))) {
				return banks.getJSONObject(i);
			}
		}
		return null;
	}

	private static boolean invested(JSONObject user) {
		JSONArray investments = user.optJSONArray("investments");
		return investments != null && investments.length() > 0;
	}

	private static BigDecimal balance(JSONObject user) {
		return BigDecimal.valueOf(user.optDouble("balance", 0)).setScale(2, RoundingMode.HALF_UP);
	}

	private static String money(JSONObject user) {
		return balance(user).toPlainString();
	}

	private static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text.replace(",", ""));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String mask(String mobile) {
		return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
	}

	private static JSONObject page(JSONArray rows) throws Exception {
		return new JSONObject().put("rows", rows).put("total", String.valueOf(rows.length())).put("offset", "0")
				.put("limit", String.valueOf(rows.length())).put("empty", rows.length() == 0 ? "1" : "0");
	}
}
