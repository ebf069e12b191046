/*
 * Part of the backend stand-in (see StubServer): the answers for the activity centre:
 * sign-in, red envelopes, the lucky draw, lottery envelopes, rate cards, the award share and the
 * share codes they hand out.
 *
 * State (seed.json):
 * - "activityCenter": the centre's banner and tiles, and the sign-in amount "signProfit".
 * - "redEnvelopes": "members" (memberId, name, headimg, mobile, weekTotal: the envelope players
 *   who are not users here), "envelopes" (id, sender: a uid or memberId, amount, split: the most
 *   takers, date: "" for the seed ones, takers [{uid, amount, time}]), "sysEnvelope" (the system
 *   envelope a search can find and its prize), the rules sendNum, splitNum, sendAmount, useLimit,
 *   dayNum, refreshSeconds (the wait after a search that found nothing), the search tips and
 *   noFriendTips (the ranking's tip to a user without friends).
 * - "prizes": the lucky draw (drawBase yuan times the multiple, multiples drawn in turn,
 *   dailyDraws) and the lottery envelopes (investThreshold, rate, shareAmount, dayCount, share
 *   texts).
 * - "rateCards": addCardNum (envelope shares per card), the card handed out, its texts.
 * - "awardShare": the invitation page's texts and amounts.
 * Per user (fields on users[], each optional):
 * - signins [{date, amount}]: one per day signed in.
 * - friends [memberId or uid]: the envelope ranking's friends.
 * - envelopeMoney, envelopeProfit, envelopeUsed (yuan): my envelopes, their profit, and what
 *   "use" turned into trial money; envelopeWeekTotal: the week's total before the seed's envelopes.
 * - envelopeSentDates [date]: the days an envelope was sent; lastFindAt (ms): the last search
 *   that found nothing; sysEnvelopeOpened: the system envelope is taken.
 * - activityInvest (yuan): the term investment the draw and the lottery envelopes look at; the
 *   lottery page's nextInvestMoney is the next multiple of investThreshold above it, its incomeMoney
 *   the envelopes' investIncomeMoney summed.
 * - draws [{lottoryRecordId, expMoney, multiple, date}]; lotteryEnvelopes [{lottoryId, rate,
 *   shareAmount, shareCode, shareCount, shareState, investIncomeMoney}].
 * - envelopeShares (int): rank shares reported; rateCards [card rows as the app reads them].
 * - shareCodes [{code, kind}]: the share codes handed out and not yet reported.
 * - invites [{mobile, money, type, time, income}]: friends invited through the award share (type "1"
 *   by my share, "2" by a friend's), the trial money each brought and what it earned.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class ActiveRoutes {

	private static final int REFUSED = StubServer.FAILURE;

	static void register(StubServer server) {
		// the activity centre: banner, daily and special tiles; loginstaus says whether the ticket is valid
		server.route("/activity/signin/index/v3.3", (s, r) -> {
			JSONObject data = StartRoutes.copy(s.state().getJSONObject("activityCenter"));
			JSONObject user = s.user(r);
			data.put("loginstaus", user != null ? "1" : "0");
			JSONObject rules = s.state().getJSONObject("redEnvelopes");
			data.put("sendNum", rules.optString("sendNum")).put("splitNum", rules.optString("splitNum"))
					.put("redenvelopeUseLimit", rules.optString("useLimit")).put("dayNum", rules.optString("dayNum"));
			if (user != null) {
				data.put("todaySign", signedOn(user, today()) ? "1" : "0");
				data.put("currentSign", String.valueOf(list(user, "signins").length()));
				data.put("money", user.optDouble("envelopeMoney", 0));
			}
			return StubServer.ok(data);
		});
		// the daily sign-in: once a day, adds {date, amount} to the user's signins
		server.userRoute("/activity/signin/day/v3.3", (s, r, user) -> {
			if (signedOn(user, today())) {
				return StubServer.answer(REFUSED, "今天已经签到过了", null);
			}
			double amount = s.state().getJSONObject("activityCenter").optDouble("signProfit", 0);
			list(user, "signins").put(new JSONObject().put("date", today()).put("amount", amount));
			return StubServer.ok(new JSONObject().put("todaySign", "1")
					.put("currentSign", String.valueOf(list(user, "signins").length())).put("signProfit", amount));
		});
		registerEnvelopes(server);
		registerPrizes(server);
		registerCardsAndShares(server);
	}

	private static void registerEnvelopes(StubServer server) {
		// the week's ranking of me and my friends, each with today's envelope
		server.userRoute("/activity/redenvelope/rank/v3.3", (s, r, user) -> {
			JSONArray ids = new JSONArray().put(user.getString("uid"));
			JSONArray friends = list(user, "friends");
			for (int i = 0; i < friends.length(); i++) {
				ids.put(friends.getString(i));
			}
			java.util.List<JSONObject> rows = new java.util.ArrayList<>();
			for (int i = 0; i < ids.length(); i++) {
				String id = ids.getString(i);
				JSONObject member = member(s, id);
				JSONObject row = new JSONObject().put("memberId", id)
						.put("name", id.equals(user.getString("uid")) ? "我" : member.optString("name"))
						.put("headimg", member.optString("headimg")).put("totalAmount", (int) weekTotal(s, id));
				JSONObject envelope = todaysEnvelope(s, id);
				row.put("redEnvelopeId", envelope == null ? "" : envelope.getString("id"));
				row.put("status", envelope == null ? "0" : emptied(envelope) ? "2" : "1");
				row.put("hasReceived", envelope != null && takerOf(envelope, user) != null ? "1" : "0");
				rows.add(row);
			}
			rows.sort((a, b) -> b.optInt("totalAmount") - a.optInt("totalAmount"));
			int offset = Math.max(0, r.body.optInt("offset")), size = r.body.optInt("pageSize", 50);
			JSONArray page = new JSONArray();
			for (int i = offset; i < rows.size() && i < offset + size; i++) {
				page.put(rows.get(i).put("order", String.format("%02d", i + 1)));
			}
			return StubServer.ok(new JSONObject().put("rows", page)
					.put("tips", friends.length() == 0 ? s.state().getJSONObject("redEnvelopes").optString("noFriendTips") : ""));
		});
		// taking an envelope: flag 1 taken now, 2 taken before; 0 when others have emptied it
		server.userRoute("/activity/redenvelope/receive/v3.3", (s, r, user) -> {
			JSONObject envelope = envelope(s, r.body.optString("redenvelopeId"));
			if (envelope == null) {
				return StubServer.answer(REFUSED, "红包不存在", null);
			}
			JSONObject sender = member(s, envelope.getString("sender"));
			JSONObject data = new JSONObject().put("redenvelopeId", envelope.getString("id"))
					.put("name", sender.optString("name")).put("headImg", sender.optString("headimg"));
			if (takerOf(envelope, user) != null) {
				return StubServer.ok(data.put("flag", "2"));
			}
			if (emptied(envelope)) {
				JSONObject rules = s.state().getJSONObject("redEnvelopes");
				return StubServer.ok(data.put("flag", "0").put("tips1", rules.optString("emptyTitle"))
						.put("tips2", rules.optString("emptyTips")));
			}
			JSONArray takers = envelope.getJSONArray("takers");
			double left = envelope.getDouble("amount") - taken(envelope);
			int slots = envelope.getInt("split") - takers.length();
			double amount = slots == 1 ? round(left) : round(left / slots);
			takers.put(new JSONObject().put("uid", user.getString("uid")).put("amount", amount).put("time", now()));
			user.put("envelopeMoney", round(user.optDouble("envelopeMoney", 0) + amount));
			return StubServer.ok(data.put("flag", "1"));
		});
		// an envelope's detail: the sender, my share and every taker
		server.userRoute("/activity/redenvelope/detail/v3.3", (s, r, user) -> {
			JSONObject envelope = envelope(s, r.body.optString("redenvelopeId"));
			if (envelope == null) {
				return StubServer.answer(REFUSED, "红包不存在", null);
			}
			JSONObject sender = member(s, envelope.getString("sender"));
			JSONObject mine = takerOf(envelope, user);
			JSONArray rows = new JSONArray();
			JSONArray takers = envelope.getJSONArray("takers");
			for (int i = 0; i < takers.length(); i++) {
				JSONObject taker = takers.getJSONObject(i);
				JSONObject who = member(s, taker.getString("uid"));
				rows.put(new JSONObject().put("headimg", who.optString("headimg")).put("name", who.optString("name"))
						.put("amount", money(taker.getDouble("amount"))).put("time", taker.optString("time")));
			}
			return StubServer.ok(new JSONObject().put("name", sender.optString("name")).put("headimg", sender.optString("headimg"))
					.put("money", mine == null ? "" : money(mine.getDouble("amount")))
					.put("tips", emptied(envelope) ? "红包已被领完" : "红包还剩" + (envelope.getInt("split") - takers.length()) + "个")
					.put("rows", rows));
		});
		// a search: an envelope from someone not yet a friend, else the system envelope, else
		// nothing and the seconds until the next search
		server.userRoute("/activity/redenvelope/find/v3.3", (s, r, user) -> {
			JSONObject rules = s.state().getJSONObject("redEnvelopes");
			long wait = rules.getLong("refreshSeconds") * 1000L - (System.currentTimeMillis() - user.optLong("lastFindAt", 0));
			if (wait <= 0) {
				JSONArray envelopes = rules.getJSONArray("envelopes");
				for (int i = 0; i < envelopes.length(); i++) {
					JSONObject envelope = envelopes.getJSONObject(i);
					String sender = envelope.getString("sender");
					if (!sender.equals(user.getString("uid")) && !contains(list(user, "friends"), sender)
							&& !emptied(envelope) && takerOf(envelope, user) == null) {
						JSONObject who = member(s, sender);
						return StubServer.ok(new JSONObject().put("hasRed", "1").put("redEnvelopeId", envelope.getInt("id"))
								.put("name", who.optString("name")).put("headerImg", who.optString("headimg")));
					}
				}
				if (!user.optBoolean("sysEnvelopeOpened")) {
					return StubServer.ok(StartRoutes.copy(rules.getJSONObject("sysEnvelope")).put("hasRed", "2"));
				}
				user.put("lastFindAt", System.currentTimeMillis());
				wait = rules.getLong("refreshSeconds") * 1000L;
			}
			return StubServer.ok(new JSONObject().put("hasRed", "0").put("refreshTime", (wait + 999) / 1000)
					.put("tips", rules.optString("findTips")));
		});
		// opening the system envelope: its prize goes to my envelopes, once
		server.userRoute("/activity/sysredenvelope/open/v3.3", (s, r, user) -> {
			if (user.optBoolean("sysEnvelopeOpened")) {
				return StubServer.answer(REFUSED, "系统红包已经领取过了", null);
			}
			JSONObject prize = s.state().getJSONObject("redEnvelopes").getJSONObject("sysEnvelope").getJSONObject("prize");
			user.put("sysEnvelopeOpened", true);
			user.put("envelopeMoney", round(user.optDouble("envelopeMoney", 0) + prize.optDouble("amount", 0)));
			return StubServer.ok(StartRoutes.copy(prize));
		});
		// before sending: refused once today's envelopes are sent
		server.userRoute("/activity/redenvelope/send/before/v3.3", (s, r, user) -> {
			if (sentToday(s, user)) {
				return StubServer.answer(REFUSED, "今天的红包已经发完了，明天再来吧", null);
			}
			return StubServer.ok(new JSONObject());
		});
		// sending: a new envelope that shows in my friends' rankings
		server.userRoute("/activity/redenvelope/send/v3.3", (s, r, user) -> {
			if (sentToday(s, user)) {
				return StubServer.answer(REFUSED, "今天的红包已经发完了，明天再来吧", null);
			}
			JSONObject rules = s.state().getJSONObject("redEnvelopes");
			JSONArray envelopes = rules.getJSONArray("envelopes");
			envelopes.put(new JSONObject().put("id", String.valueOf(6000 + envelopes.length())).put("sender", user.getString("uid"))
					.put("amount", rules.getDouble("sendAmount")).put("split", rules.getInt("splitNum")).put("date", today())
					.put("takers", new JSONArray()));
			list(user, "envelopeSentDates").put(today());
			return StubServer.answer(StubServer.SUCCESS, "红包已发出，好友可以在排行榜中领取", null);
		});
		// removing a friend from my ranking
		server.userRoute("/activity/redenvelope/removefriend/v3.3", (s, r, user) -> {
			JSONArray friends = list(user, "friends");
			for (int i = friends.length() - 1; i >= 0; i--) {
				if (friends.getString(i).equals(r.body.optString("to_memberId"))) {
					friends.remove(i);
				}
			}
			return StubServer.ok(new JSONObject());
		});
		// my envelopes: usable once they reach useLimit
		server.userRoute("/activity/redenvelope/my/v3.3", (s, r, user) -> {
			JSONObject rules = s.state().getJSONObject("redEnvelopes");
			double remain = user.optDouble("envelopeMoney", 0);
			return StubServer.ok(new JSONObject().put("remainMoney", money(remain))
					.put("isUse", remain >= rules.getDouble("useLimit") ? "1" : "0")
					.put("profitTotal", user.optDouble("envelopeProfit", 0))
					.put("tiltlMessage", "红包满" + rules.optString("useLimit") + "元即可使用，转为体验金计息" + rules.optString("dayNum") + "天"));
		});
		// using them: my envelopes become trial money
		server.userRoute("/activity/redenvelope/use/v3.3", (s, r, user) -> {
			JSONObject rules = s.state().getJSONObject("redEnvelopes");
			double remain = user.optDouble("envelopeMoney", 0);
			if (remain < rules.getDouble("useLimit")) {
				return StubServer.answer(REFUSED, "红包满" + rules.optString("useLimit") + "元才能使用", null);
			}
			user.put("envelopeUsed", round(user.optDouble("envelopeUsed", 0) + remain)).put("envelopeMoney", 0);
			return StubServer.answer(StubServer.SUCCESS, money(remain) + "元红包已转为体验金", null);
		});
		// who sent me envelopes lately: my friends' envelopes
		server.userRoute("/activity/redenvelope/whosend/list/v3.3", (s, r, user) -> {
			JSONArray rows = new JSONArray();
			JSONArray friends = list(user, "friends");
			for (int i = 0; i < friends.length(); i++) {
				JSONObject envelope = todaysEnvelope(s, friends.getString(i));
				if (envelope != null) {
					JSONObject who = member(s, friends.getString(i));
					rows.put(new JSONObject().put("name", who.optString("name")).put("headimg", who.optString("headimg"))
							.put("status", emptied(envelope) ? "2" : "1").put("redEnvelopeId", envelope.getString("id"))
							.put("totalAmount", (int) envelope.getDouble("amount"))
							.put("hasReceived", takerOf(envelope, user) != null ? "1" : "0"));
				}
			}
			return StubServer.ok(new JSONObject().put("rows", rows).put("aheadtime", today()));
		});
		// the contacts screen: which contacts play (to add) and which to invite
		server.userRoute("/activity/redenvelope/contacts/v3.3", (s, r, user) -> {
			JSONArray add = new JSONArray(), invite = new JSONArray();
			JSONArray contacts = r.body.optJSONArray("contacts");
			for (int i = 0; contacts != null && i < contacts.length(); i++) {
				JSONObject contact = contacts.getJSONObject(i);
				JSONObject who = memberByMobile(s, contact.optString("phone"));
				JSONObject row = new JSONObject().put("name", contact.optString("name")).put("phone", contact.optString("phone"));
				if (who == null) {
					invite.put(row.put("friendState", "1"));
				} else {
					add.put(row.put("friendState", contains(list(user, "friends"), id(who)) ? "3" : "2"));
				}
			}
			return StubServer.ok(new JSONObject().put("addFriendList", add).put("inviteFriendList", invite));
		});
		server.userRoute("/activity/redenvelope/addfriend/v3.3", (s, r, user) -> {
			JSONObject who = memberByMobile(s, r.body.optString("phone"));
			if (who == null) {
				return StubServer.answer(REFUSED, "该用户还没有加入", null);
			}
			if (!contains(list(user, "friends"), id(who))) {
				list(user, "friends").put(id(who));
			}
			return StubServer.ok(new JSONObject());
		});
	}

	private static void registerPrizes(StubServer server) {
		// the lucky draw: the term investment shown on the page
		server.userRoute("/lottery/index/v3.3", (s, r, user) -> {
			return StubServer.ok(new JSONObject().put("termInvest", money(user.optDouble("activityInvest", 0))));
		});
		// a draw: dailyDraws a day; expMoney is drawBase times the multiple, multiples in turn
		server.userRoute("/lottery/lottery/v3.3", (s, r, user) -> {
			JSONObject prizes = s.state().getJSONObject("prizes");
			JSONArray draws = list(user, "draws");
			int todays = 0;
			for (int i = 0; i < draws.length(); i++) {
				todays += today().equals(draws.getJSONObject(i).optString("date")) ? 1 : 0;
			}
			if (user.optDouble("activityInvest", 0) <= 0 || todays >= prizes.getInt("dailyDraws")) {
				return StubServer.answer(StubServer.SUCCESS, prizes.optString("noDrawTips"), new JSONObject().put("dialog", "1"));
			}
			JSONArray multiples = prizes.getJSONArray("multiples");
			String multiple = multiples.getString(draws.length() % multiples.length());
			String expMoney = money(prizes.getDouble("drawBase") * Double.parseDouble(multiple));
			draws.put(new JSONObject().put("lottoryRecordId", String.valueOf(draws.length() + 1)).put("expMoney", expMoney)
					.put("multiple", multiple).put("date", today()));
			return StubServer.ok(new JSONObject().put("expMoney", expMoney).put("multiple", multiple).put("dialog", "0"));
		});
		server.userRoute("/lottery/list/v3.3", (s, r, user) -> {
			return StubServer.ok(new JSONObject().put("list", StartRoutes.copy(new JSONObject().put("l", list(user, "draws"))).getJSONArray("l")));
		});
		// the lottery envelopes page: how much more to invest, and the envelopes drawn
		server.userRoute("/activity/lottery/index/v3.3", (s, r, user) -> {
			JSONObject prizes = s.state().getJSONObject("prizes");
			double invest = user.optDouble("activityInvest", 0), threshold = prizes.getDouble("investThreshold"), income = 0;
			JSONArray envelopes = list(user, "lotteryEnvelopes");
			for (int i = 0; i < envelopes.length(); i++) {
				income += envelopes.getJSONObject(i).optDouble("investIncomeMoney", 0);
			}
			return StubServer.ok(new JSONObject().put("differMoney", Math.max(0, threshold - invest))
					.put("investMoney", money(invest)).put("incomeMoney", money(income))
					.put("nextInvestMoney", (int) (threshold * (Math.floor(invest / threshold) + 1)))
					.put("searchResult", page(list(user, "lotteryEnvelopes"), r.body)));
		});
		// drawing a lottery envelope once the investment reaches the threshold
		server.userRoute("/activity/lottery/apply/v3.3", (s, r, user) -> {
			JSONObject prizes = s.state().getJSONObject("prizes");
			if (user.optDouble("activityInvest", 0) < prizes.getDouble("investThreshold")) {
				return StubServer.answer(REFUSED, "投资金额还不够抽奖", null);
			}
			JSONArray envelopes = list(user, "lotteryEnvelopes");
			JSONObject envelope = new JSONObject().put("lottoryId", envelopes.length() + 1).put("rate", prizes.optString("rate"))
					.put("shareAmount", prizes.getInt("shareAmount")).put("shareCode", code(user, "lottery"))
					.put("shareCount", 0).put("shareState", 0).put("investIncomeMoney", 0);
			envelopes.put(envelope);
			return StubServer.ok(lotteryShare(s, envelope));
		});
		// sharing a lottery envelope drawn before
		server.userRoute("/activity/lottery/share/v3.3", (s, r, user) -> {
			JSONArray envelopes = list(user, "lotteryEnvelopes");
			for (int i = 0; i < envelopes.length(); i++) {
				if (envelopes.getJSONObject(i).getInt("lottoryId") == r.body.optInt("memberLotteryId")) {
					return StubServer.ok(lotteryShare(s, envelopes.getJSONObject(i)));
				}
			}
			return StubServer.answer(REFUSED, "红包不存在", null);
		});
		server.userRoute("/activity/lottery/share/notify/v3.3", (s, r, user) -> {
			JSONArray envelopes = list(user, "lotteryEnvelopes");
			for (int i = 0; i < envelopes.length(); i++) {
				JSONObject envelope = envelopes.getJSONObject(i);
				if (envelope.getString("shareCode").equals(r.body.optString("shareCode"))) {
					envelope.put("shareCount", envelope.getInt("shareCount") + 1).put("shareState", 1);
					return StubServer.answer(StubServer.SUCCESS, "分享成功", null);
				}
			}
			return StubServer.answer(REFUSED, "分享码无效", null);
		});
	}

	private static void registerCardsAndShares(StubServer server) {
		// the rate cards: one to claim per addCardNum envelope shares; number = shares still needed
		server.userRoute("/activity/ratecard/index/v3.3", (s, r, user) -> {
			JSONObject rules = s.state().getJSONObject("rateCards");
			int per = rules.getInt("addCardNum");
			int shares = user.optInt("envelopeShares"), cards = list(user, "rateCards").length();
			return StubServer.ok(new JSONObject().put("hasAddrateCard", shares / per > cards).put("addCardNum", String.valueOf(per))
					.put("cardRate", rules.getJSONObject("card").optDouble("rate")).put("addDay", rules.getJSONObject("card").optInt("addDays"))
					.put("number", shares / per > cards ? 0 : per - shares % per).put("total", cards)
					.put("searchResult", page(list(user, "rateCards"), r.body)));
		});
		server.userRoute("/activity/ratecard/apply/v3.3", (s, r, user) -> {
			JSONObject rules = s.state().getJSONObject("rateCards");
			JSONArray cards = list(user, "rateCards");
			if (user.optInt("envelopeShares") / rules.getInt("addCardNum") <= cards.length()) {
				return StubServer.answer(REFUSED, cards.length() > 0 ? "加息卡已经领取过了" : "分享的红包还不够", null);
			}
			cards.put(StartRoutes.copy(rules.getJSONObject("card")).put("cardID", 7000 + cards.length() + 1).put("status", 1)
					.put("expireDate", LocalDate.now().plusDays(30).toString()));
			return StubServer.ok(new JSONObject());
		});
		server.userRoute("/activity/ratecard/use/v3.3", (s, r, user) -> {
			JSONArray cards = list(user, "rateCards");
			for (int i = 0; i < cards.length(); i++) {
				JSONObject card = cards.getJSONObject(i);
				if (String.valueOf(card.getInt("cardID")).equals(r.body.optString("addCardId"))) {
					if (card.getInt("status") != 1) {
						return StubServer.answer(REFUSED, "加息卡已使用或已过期", null);
					}
					card.put("status", 2);
					return StubServer.ok(new JSONObject());
				}
			}
			return StubServer.answer(REFUSED, "加息卡不存在", null);
		});
		// the ranking's WeChat share: a share code and what to share
		server.userRoute("/weixin/friend/circle/leaderboard/v3.3", (s, r, user) -> {
			JSONObject shared = StartRoutes.copy(s.state().getJSONObject("rateCards").getJSONObject("shared"));
			String code = code(user, "rank");
			shared.put("url", shared.getString("url") + "?code=" + code);
			return StubServer.ok(new JSONObject().put("shareCode", code).put("link", new JSONObject().put("shared", shared)));
		});
		// WeChat reported the share done: it counts towards a rate card
		server.userRoute("/weixin/callback/friend/circle/v3.3", (s, r, user) -> {
			JSONArray codes = list(user, "shareCodes");
			for (int i = 0; i < codes.length(); i++) {
				if (codes.getJSONObject(i).getString("code").equals(r.body.optString("shareCode"))) {
					codes.remove(i);
					user.put("envelopeShares", user.optInt("envelopeShares") + 1);
					return StubServer.ok(new JSONObject());
				}
			}
			return StubServer.answer(REFUSED, "分享码无效", null);
		});
		// the invitation page and its record
		server.userRoute("/activity/investment/index/v3.3", (s, r, user) -> {
			JSONObject data = StartRoutes.copy(s.state().getJSONObject("awardShare"));
			data.put("url", data.getString("url") + "?inviter=" + user.getString("mobile"));
			return StubServer.ok(data);
		});
		server.userRoute("/activity/investment/info/v3.3", (s, r, user) -> {
			JSONArray invites = list(user, "invites");
			double money = 0, income = 0;
			int byFriends = 0;
			for (int i = 0; i < invites.length(); i++) {
				money += invites.getJSONObject(i).optDouble("money", 0);
				income += invites.getJSONObject(i).optDouble("income", 0);
				byFriends += "2".equals(invites.getJSONObject(i).optString("type")) ? 1 : 0;
			}
			return StubServer.ok(new JSONObject().put("experience", money(money)).put("income", money(income))
					.put("shareFrequency", String.valueOf(invites.length() - byFriends)).put("friendShareFrequency", String.valueOf(byFriends))
					.put("friends", StartRoutes.copy(new JSONObject().put("l", invites)).getJSONArray("l")));
		});
	}

	private static JSONObject lotteryShare(StubServer s, JSONObject envelope) throws Exception {
		JSONObject prizes = s.state().getJSONObject("prizes");
		JSONObject shared = StartRoutes.copy(prizes.getJSONObject("shared"));
		shared.put("url", shared.getString("url") + "?code=" + envelope.getString("shareCode"));
		return new JSONObject().put("dayCount", prizes.getInt("dayCount")).put("interest", Double.parseDouble(prizes.optString("rate")))
				.put("shareAmount", envelope.getInt("shareAmount")).put("shareCode", envelope.getString("shareCode"))
				.put("link", new JSONObject().put("shared", shared).put("dialog", StartRoutes.copy(prizes.getJSONObject("dialog"))));
	}

	/** A new share code for the user, kept until the share is reported. */
	private static String code(JSONObject user, String kind) throws Exception {
		String code = kind + "-" + user.getString("uid") + "-" + (list(user, "shareCodes").length() + user.optInt("envelopeShares") + 1)
				+ "-" + System.nanoTime() % 100000;
		list(user, "shareCodes").put(new JSONObject().put("code", code).put("kind", kind));
		return code;
	}

	/** {offset, limit, empty, rows} of one page of items. */
	private static JSONObject page(JSONArray items, JSONObject request) throws Exception {
		int offset = Math.max(0, request.optInt("offset")), size = request.optInt("pageSize", 10);
		JSONArray rows = new JSONArray();
		for (int i = offset; i < items.length() && i < offset + size; i++) {
			rows.put(StartRoutes.copy(items.getJSONObject(i)));
		}
		return new JSONObject().put("offset", offset).put("limit", String.valueOf(size)).put("empty", rows.length() == 0).put("rows", rows);
	}

	private static boolean sentToday(StubServer s, JSONObject user) throws Exception {
		JSONArray dates = list(user, "envelopeSentDates");
		int sent = 0;
		for (int i = 0; i < dates.length(); i++) {
			sent += today().equals(dates.getString(i)) ? 1 : 0;
		}
		return sent >= s.state().getJSONObject("redEnvelopes").getInt("sendNum");
	}

	private static boolean signedOn(JSONObject user, String date) throws Exception {
		JSONArray signins = list(user, "signins");
		for (int i = 0; i < signins.length(); i++) {
			if (date.equals(signins.getJSONObject(i).optString("date"))) {
				return true;
			}
		}
		return false;
	}

	/** The user's array field, made empty when missing. */
	static JSONArray list(JSONObject user, String key) throws Exception {
		if (user.optJSONArray(key) == null) {
			user.put(key, new JSONArray());
		}
		return user.getJSONArray(key);
	}

	private static boolean contains(JSONArray array, String value) {
		for (int i = 0; i < array.length(); i++) {
			if (value.equals(array.optString(i))) {
				return true;
			}
		}
		return false;
	}

	/** A user (by uid) or an envelope member (by memberId) as {name, headimg, weekTotal}. */
	private static JSONObject member(StubServer s, String id) throws Exception {
		JSONArray users = s.state().getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			if (id.equals(user.optString("uid"))) {
				return new JSONObject().put("name", user.optString("realName")).put("headimg", user.optString("headimg"))
						.put("weekTotal", user.optDouble("envelopeWeekTotal", 0));
			}
		}
		JSONArray members = s.state().getJSONObject("redEnvelopes").getJSONArray("members");
		for (int i = 0; i < members.length(); i++) {
			if (id.equals(members.getJSONObject(i).optString("memberId"))) {
				return members.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	private static JSONObject memberByMobile(StubServer s, String mobile) throws Exception {
		JSONObject user = s.userByMobile(mobile);
		if (user != null) {
			return user;
		}
		JSONArray members = s.state().getJSONObject("redEnvelopes").getJSONArray("members");
		for (int i = 0; i < members.length(); i++) {
			if (mobile.equals(members.getJSONObject(i).optString("mobile"))) {
				return members.getJSONObject(i);
			}
		}
		return null;
	}

	private static String id(JSONObject who) {
		return who.has("uid") ? who.optString("uid") : who.optString("memberId");
	}

	/** The week's total: the seed's amount plus what the member took from envelopes since. */
	private static double weekTotal(StubServer s, String id) throws Exception {
		double total = member(s, id).optDouble("weekTotal", 0);
		JSONArray envelopes = s.state().getJSONObject("redEnvelopes").getJSONArray("envelopes");
		for (int i = 0; i < envelopes.length(); i++) {
			JSONArray takers = envelopes.getJSONObject(i).getJSONArray("takers");
			for (int j = 0; j < takers.length(); j++) {
				if (id.equals(takers.getJSONObject(j).optString("uid"))) {
					total += takers.getJSONObject(j).optDouble("amount", 0);
				}
			}
		}
		return total;
	}

	/** The sender's envelope of today (the seed's count as today's), the newest first. */
	private static JSONObject todaysEnvelope(StubServer s, String sender) throws Exception {
		JSONArray envelopes = s.state().getJSONObject("redEnvelopes").getJSONArray("envelopes");
		for (int i = envelopes.length() - 1; i >= 0; i--) {
			JSONObject envelope = envelopes.getJSONObject(i);
			String date = envelope.optString("date");
			if (sender.equals(envelope.getString("sender")) && (date.isEmpty() || date.equals(today()))) {
				return envelope;
			}
		}
		return null;
	}

	private static JSONObject envelope(StubServer s, String id) throws Exception {
		JSONArray envelopes = s.state().getJSONObject("redEnvelopes").getJSONArray("envelopes");
		for (int i = 0; i < envelopes.length(); i++) {
			if (envelopes.getJSONObject(i).getString("id").equals(id)) {
				return envelopes.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject takerOf(JSONObject envelope, JSONObject user) throws Exception {
		JSONArray takers = envelope.getJSONArray("takers");
		for (int i = 0; i < takers.length(); i++) {
			if (takers.getJSONObject(i).getString("uid").equals(user.getString("uid"))) {
				return takers.getJSONObject(i);
			}
		}
		return null;
	}

	private static double taken(JSONObject envelope) throws Exception {
		double sum = 0;
		JSONArray takers = envelope.getJSONArray("takers");
		for (int i = 0; i < takers.length(); i++) {
			sum += takers.getJSONObject(i).getDouble("amount");
		}
		return sum;
	}

	private static boolean emptied(JSONObject envelope) throws Exception {
		return envelope.getJSONArray("takers").length() >= envelope.getInt("split") || envelope.getDouble("amount") - taken(envelope) < 0.005;
	}

	private static double round(double yuan) {
		return Math.round(yuan * 100) / 100.0;
	}

	private static String money(double yuan) {
		return String.format("%.2f", yuan);
	}

	private static String today() {
		return LocalDate.now().toString();
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
