/*
 * Part of the backend stand-in (see StubServer): the answers for the account tab and its screens.
 * Per-user state kept on users[]:
 *   "avatar" (string) = the head picture's URL, "" for none; an upload or the default head sets it.
 *   "address" (object) = the delivery address {addressee, mobile, region, addr}, {} when none is saved.
 *   "achieve" (object) = the user's achievements: levelName, score, achieveProgress, percent (0..1),
 *     newLevel ("" = no level-up to announce), birthFrame ("1" = the birthday gift is offered),
 *     newTask (id of a finished task not announced yet, "" = none), privileges[] (levels: id, levelID,
 *     levelName, levelTitle, desc, status - for levels 7, 8 and 9 status 2 = may be claimed, 3 =
 *     claimed - hasRedPoint, icon ...) and tasks[] (id, icon, title, desc, desc2, prizeDesc, condition,
 *     finishDate, status "0" = not finished, "1" = finished and may be claimed, "2" = claimed).
 *   "shareCodes" (array) = the invite share codes handed out: {shareCode, activityType, reported}.
 *   "records" (array) = the account's trade records: {kind (recharge | withdraw | invest | redeem |
 *     expire), tradeType (the label), money (yuan), date ("yyyy-MM-dd HH:mm:ss"), state (the
 *     tradeStateValue), principal, income (redeem and expire), fee (withdraw)}.
 * Top-level keys: "service" {telephone, agreement, about (page URLs)}, "newFunction" {bigPhotos},
 * "helps" {workDate, investHelpList, accountHelpList}, "welfare" {loveNumber, addLoveNumber,
 * grantingList, grantedList}, "invite" {inviteFriends, shared}, "feedback" (the feedback kept, in order).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class AccountRoutes {

	static void register(StubServer server) {
		// the account tab: total assets, who the user is, the level and what the tab should announce
		server.userRoute("/member/account/v3.3", (s, r, user) -> {
			withDefaults(user);
			JSONObject achieve = achieve(user);
			JSONObject birthday = birthdayPrivilege(achieve);
			JSONObject task = find(achieve.optJSONArray("tasks"), "id", achieve.optString("newTask"));
			JSONObject data = new JSONObject()
					.put("accountMoney", String.format("%.2f", user.optDouble("balance", 0)))
					.put("name", user.optString("realName"))
					.put("idCard", user.optString("idCard"))
					.put("phone", user.optString("mobile"))
					.put("imgPath", user.optString("avatar"))
					.put("address", addressText(user))
					.put("accountDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
					.put("levelName", achieve.optString("levelName"))
					.put("animationEffect", find(achieve.optJSONArray("tasks"), "status", "1") != null ? "1" : "0")
					.put("birthFrame", birthday != null && "1".equals(achieve.optString("birthFrame")) ? "1" : "0")
					.put("id", birthday != null ? birthday.optString("id") : "")
					.put("taskFinish", task != null ? "1" : "0");
			if (task != null) {
				data.put("task", task);
			}
			return StubServer.ok(data);
		});
		// the hotline, shown by the account tab's service popup and by "More"
		server.route("/page/service/telephone/v3.3", (s, r) ->
				StubServer.ok(new JSONObject().put("serviceTelephone", s.state().getJSONObject("service").optString("telephone"))));
		// log out: the ticket stops working
		server.route("/login/logout/v3.3", (s, r) -> {
			JSONObject user = s.user(r);
			if (user != null) {
				user.put("ticket", "");
			}
			return StubServer.ok(null);
		});
		// a new head picture, uploaded as the multipart part "img"; read as data.path
		server.userRoute("/member/picture/modify/v3.3", (s, r, user) -> {
			withDefaults(user);
			String path = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/img/head-" + user.optString("uid") + "-"
					+ UUID.randomUUID().toString().substring(0, 8) + ".jpg";
			user.put("avatar", path);
			return StubServer.ok(new JSONObject().put("path", path));
		});
		// back to the default head picture
		server.userRoute("/member/picture/modify/default/v3.3", (s, r, user) -> {
			withDefaults(user);
			String path = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/img/head-default.png";
			user.put("avatar", path);
			return StubServer.ok(new JSONObject().put("path", path));
		});

		// the achievements page: the level, its progress, the levels and the tasks
		server.userRoute("/achieve/my/v3.3", (s, r, user) -> {
			withDefaults(user);
			JSONObject achieve = achieve(user);
			JSONObject data = new JSONObject()
					.put("score", achieve.optString("score", "0"))
					.put("levelName", achieve.optString("levelName"))
					.put("achieveProgress", achieve.optString("achieveProgress"))
					.put("percent", achieve.optDouble("percent", 0))
					.put("newLevel", achieve.optString("newLevel"))
					.put("birthFrame", achieve.optString("birthFrame", "0"))
					.put("privilegeDetailList", new JSONArray(achieve.optJSONArray("privileges").toString()))
					.put("achieveDetailList", new JSONArray(achieve.optJSONArray("tasks").toString()));
			// a level-up is announced once
			achieve.put("newLevel", "");
			return StubServer.ok(data);
		});
		// a level's detail was seen: its red point goes
		server.userRoute("/privilege/cleanredpoint/view/v3.3", (s, r, user) -> {
			withDefaults(user);
			JSONObject privilege = find(achieve(user).optJSONArray("privileges"), "id", r.body.optString("id"));
			if (privilege != null) {
				privilege.put("hasRedPoint", false);
			}
			return StubServer.ok(null);
		});
		// the announced finished task was seen
		server.userRoute("/achieve/newtask/view/v3.3", (s, r, user) -> {
			withDefaults(user);
			achieve(user).put("newTask", "");
			return StubServer.ok(null);
		});
		// claim a level's gift (the birthday gift, the travel fund): only once, and only when offered
		server.userRoute("/privilege/receive/v3.3", (s, r, user) -> {
			withDefaults(user);
			JSONObject achieve = achieve(user);
			JSONObject privilege = find(achieve.optJSONArray("privileges"), "id", r.body.optString("id"));
			if (privilege == null) {
				return StubServer.answer(StubServer.FAILURE, "该特权不存在", null);
			}
			if (privilege.optInt("status") == 3) {
				return StubServer.answer(StubServer.FAILURE, "该礼品已领取", null);
			}
			if (privilege.optInt("status") != 2) {
				return StubServer.answer(StubServer.FAILURE, "暂不可领取", null);
			}
			if (privilege.optInt("levelID") == 7 && user.optJSONObject("address").length() == 0) {
				return StubServer.answer(StubServer.FAILURE, "请先填写收货地址", null);
			}
			String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			privilege.put("status", 3).put("successDate", date);
			if (privilege.optInt("levelID") == 7) {
				achieve.put("birthFrame", "0");
			}
			return StubServer.ok(new JSONObject().put("successDate", date));
		});
		// claim a finished task's reward: only once
		server.userRoute("/achieve/receive/v3.3", (s, r, user) -> {
			withDefaults(user);
			JSONObject task = find(achieve(user).optJSONArray("tasks"), "id", r.body.optString("id"));
			if (task == null) {
				return StubServer.answer(StubServer.FAILURE, "该任务不存在", null);
			}
			if ("2".equals(task.optString("status"))) {
				return StubServer.answer(StubServer.FAILURE, "奖励已领取", null);
			}
			if (!"1".equals(task.optString("status"))) {
				return StubServer.answer(StubServer.FAILURE, "任务尚未完成", null);
			}
			task.put("status", "2");
			return StubServer.ok(null);
		});
		// the saved delivery address
		server.userRoute("/privilege/address/before/v3.3", (s, r, user) -> {
			withDefaults(user);
			return StubServer.ok(new JSONObject(user.optJSONObject("address").toString()));
		});
		// save the delivery address: every field is needed, and an 11-digit mobile
		server.userRoute("/privilege/address/v3.3", (s, r, user) -> {
			withDefaults(user);
			JSONObject address = new JSONObject();
			for (String key : new String[]{"addressee", "mobile", "region", "addr"}) {
				if (r.body.optString(key).trim().isEmpty()) {
					return StubServer.answer(StubServer.FAILURE, "请填写完整的收货信息", null);
				}
				address.put(key, r.body.optString(key));
			}
			if (!address.optString("mobile").matches("1\\d{10}")) {
				return StubServer.answer(StubServer.FAILURE, "请输入正确的手机号", null);
			}
			user.put("address", address);
			return StubServer.ok(null);
		});

		// the six kinds of trade record, newest first, paged by offset and pageSize
		records(server, "/tradeinfo/list/v4.1", null);
		records(server, "/tradeinfo/recharge/v3.3", "recharge");
		records(server, "/tradeinfo/withdraw/v3.3", "withdraw");
		records(server, "/tradeinfo/orders/v4.1", "invest");
		records(server, "/tradeinfo/redeem/v3.3", "redeem");
		records(server, "/tradeinfo/orders/expried/v3.3", "expire");

		// the volunteering page: the love count and the projects raising and raised
		server.route("/welfare/index/v3.3", (s, r) -> StubServer.ok(StartRoutes.copy(s.state().getJSONObject("welfare"))));

		// "More": the agreement and about pages, the new features' pictures, the help centre
		server.route("/page/agreement/v3.3", (s, r) ->
				StubServer.ok(new JSONObject().put("requestURL", s.state().getJSONObject("service").optString("agreement"))));
		server.route("/page/about/v3.3", (s, r) ->
				StubServer.ok(new JSONObject().put("requestURL", s.state().getJSONObject("service").optString("about"))));
		server.route("/versions/v3.3", (s, r) -> StubServer.ok(StartRoutes.copy(s.state().getJSONObject("newFunction"))));
		server.route("/page/helps/v3.3", (s, r) -> StubServer.ok(StartRoutes.copy(s.state().getJSONObject("helps"))));
		// feedback is kept with who sent it
		server.route("/common/feedback/v3.3", (s, r) -> {
			String description = r.body.optString("description");
			if (description.length() < 3 || description.length() > 500) {
				return StubServer.answer(StubServer.FAILURE, "请输入3-500字", null);
			}
			JSONObject user = s.user(r);
			s.state().getJSONArray("feedback").put(new JSONObject()
					.put("uid", user == null ? "" : user.optString("uid"))
					.put("phone", r.body.optString("phone"))
					.put("name", r.body.optString("name"))
					.put("description", description));
			return StubServer.ok(null);
		});

		// invite friends: the QR code page, a share link with its code per channel, and the report
		// of a finished share, which must name a code handed out to this user
		server.route("/activity/invite/index/v3.3", (s, r) -> {
			if (s.user(r) == null) {
				return StubServer.needLogin();
			}
			return StubServer.ok(new JSONObject().put("inviteFriends", StartRoutes.copy(invite(s).getJSONObject("inviteFriends"))));
		});
		for (String channel : new String[]{"wechat", "weibo", "zone"}) {
			server.userRoute("/activity/invite/" + channel + "/v3.3", (s, r, user) -> {
				withDefaults(user);
				String code = user.optString("uid") + "-" + UUID.randomUUID().toString().substring(0, 8);
				user.getJSONArray("shareCodes").put(new JSONObject().put("shareCode", code)
						.put("activityType", r.body.optString("activityType")).put("reported", ""));
				JSONObject shared = StartRoutes.copy(invite(s).getJSONObject("shared"));
				shared.put("url", shared.optString("url") + "?shareCode=" + code);
				return StubServer.ok(new JSONObject().put("shareCode", code).put("link", new JSONObject().put("shared", shared)));
			});
		}
		for (String channel : new String[]{"wechart", "weibo", "zone"}) {
			server.userRoute("/activity/invite/" + channel + "/notify/v3.3", (s, r, user) -> {
				withDefaults(user);
				JSONObject issued = find(user.getJSONArray("shareCodes"), "shareCode", r.body.optString("shareCode"));
				if (issued == null) {
					return StubServer.answer(StubServer.FAILURE, "分享码无效", null);
				}
				issued.put("reported", r.body.optString("shareType"));
				return StubServer.ok(null);
			});
		}
	}

	private static void records(StubServer server, String path, String kind) {
		server.userRoute(path, (s, r, user) -> {
			withDefaults(user);
			List<JSONObject> chosen = new ArrayList<>();
			JSONArray all = user.optJSONArray("records");
			for (int i = 0; all != null && i < all.length(); i++) {
				JSONObject record = all.getJSONObject(i);
				if (kind == null || kind.equals(record.optString("kind"))) {
					chosen.add(record);
				}
			}
			chosen.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
			int offset = Math.max(0, r.body.optInt("offset"));
			int pageSize = r.body.optInt("pageSize", 20);
			JSONArray rows = new JSONArray();
			for (int i = offset; i < chosen.size() && i < offset + pageSize; i++) {
				rows.put(row(chosen.get(i)));
			}
			return StubServer.ok(new JSONObject().put("title", "交易记录").put("list", new JSONObject()
					.put("offset", offset).put("limit", pageSize).put("total", chosen.size())
					.put("empty", chosen.isEmpty()).put("rows", rows)));
		});
	}

	/** A record as the app lists it: money in is "+", money out "-". */
	private static JSONObject row(JSONObject record) throws org.json.JSONException {
		String kind = record.optString("kind");
		boolean out = "withdraw".equals(kind) || "invest".equals(kind);
		JSONObject row = new JSONObject()
				.put("tradeType", record.optString("tradeType"))
				.put("createDate", record.optString("date"))
				.put("tradeMoney", (out ? "-" : "+") + String.format("%,.2f", record.optDouble("money")))
				.put("tradeStateValue", record.optInt("state", 1));
		if ("withdraw".equals(kind)) {
			row.put("withdrawFeeDesc", "手续费:" + String.format("%.2f", record.optDouble("fee", 0)));
		}
		if ("redeem".equals(kind) || "expire".equals(kind)) {
			row.put("redeemMoney", String.format("%.2f", record.optDouble("principal", 0)))
					.put("redeemIncome", String.format("%.2f", record.optDouble("income", 0)));
		}
		return row;
	}

	/** The request's user, with this area's fields filled in for a user who has none yet; or null. */
	/** The user with the fields these answers keep, empty until first written. */
	private static JSONObject withDefaults(JSONObject user) throws org.json.JSONException {
		if (user.optJSONObject("achieve") == null) {
			user.put("achieve", new JSONObject().put("privileges", new JSONArray()).put("tasks", new JSONArray()));
		}
		if (user.optJSONObject("address") == null) {
			user.put("address", new JSONObject());
		}
		if (user.optJSONArray("shareCodes") == null) {
			user.put("shareCodes", new JSONArray());
		}
		return user;
	}

	private static JSONObject achieve(JSONObject user) {
		return user.optJSONObject("achieve");
	}

	/** The birthday level (7) while its gift may be claimed, or null. */
	private static JSONObject birthdayPrivilege(JSONObject achieve) {
		JSONObject birthday = find(achieve.optJSONArray("privileges"), "levelID", "7");
		return birthday != null && birthday.optInt("status") == 2 ? birthday : null;
	}

	private static String addressText(JSONObject user) {
		JSONObject address = user.optJSONObject("address");
		return address == null || address.length() == 0 ? "" : address.optString("region") + address.optString("addr");
	}

	private static JSONObject invite(StubServer s) throws org.json.JSONException {
		return s.state().getJSONObject("invite");
	}

	/** The first object in the array whose key reads as value, or null. */
	static JSONObject find(JSONArray array, String key, String value) {
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null && !value.isEmpty() && value.equals(item.optString(key))) {
				return item;
			}
		}
		return null;
	}
}
