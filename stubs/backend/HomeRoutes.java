/*
 * Part of the backend stand-in (see StubServer): the answers for the home screens and messages.
 * Top-level state:
 * - "home": the logged-out home (banner, icon, help, sprog, projectType, bombbox);
 * - "memberHome": what the logged-in home shows to everyone: banner [{imageUrl, type, urlName,
 *   urlContent, actionId, cookieFlag}], notice {content, type "1"|"2"|"3", id, displayTime, url},
 *   help {title, url}, activityIcon/activityUrl/activityTitle, popImage/popUrl;
 * - "notifications": the message centre, newest first [{title, subTitle, url, imageUrl}].
 * Per-user state on users[]: "readNotifications" = how many messages the user has seen (the first
 * page of the list marks them all seen); the figures come from "incomes"/"signins" (EarningRoutes),
 * "investments" (InvestRoutes) and "experience"; the popups from "achieve" (AccountRoutes).
 */
package backend;

import static backend.TransferRoutes.amount;
import static backend.TransferRoutes.investments;
import static backend.TransferRoutes.round;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;

final class HomeRoutes {

	/** Messages per page of the message centre. */
	static final int PAGE = 10;

	static void register(StubServer server) {
		// the logged-out home: banner, the four icons, help line, advertisement strip, two product cards
		server.route("/common/home/v3.3", (s, r) -> StubServer.ok(StartRoutes.copy(s.state().getJSONObject("home"))));
		// the logged-in home: the user's figures, unread messages and popups, with the shared banner and notice
		server.userRoute("/member/home/v3.3", (s, r, user) -> {
			// an app older than a forced update (appupdate status "2") is told so instead (state 20004)
			JSONObject update = s.state().getJSONObject("appupdate");
			if ("2".equals(update.optString("status")) && StartRoutes.older(r, update)) {
				return StubServer.answer(20004, update.optString("description"), StartRoutes.copy(update));
			}
			JSONObject data = StartRoutes.copy(s.state().getJSONObject("memberHome"));
			double invested = 0;
			JSONArray held = investments(user);
			for (int i = 0; i < held.length(); i++) {
				invested += amount(held.getJSONObject(i));
			}
			JSONArray funds = EarningRoutes.list(user, "experience");
			for (int i = 0; i < funds.length(); i++) {
				if (funds.getJSONObject(i).optString("enddate").compareTo(LocalDate.now().toString()) >= 0) {
					invested += funds.getJSONObject(i).optDouble("amount");
				}
			}
			double total = 0;
			double yesterday = 0;
			for (JSONObject day : EarningRoutes.days(user)) {
				total += day.getDouble("grand");
				if (day.getString("day").equals(LocalDate.now().minusDays(1).toString())) {
					yesterday = day.getDouble("grand");
				}
			}
			data.put("totalIncome", round(total)).put("investMoney", round(invested)).put("yesterdayIncome", round(yesterday))
					.put("yearRate", invested > 0 ? round(yesterday * 360 / invested * 100) : 0)
					.put("addRateFlag", user.has("addRateCard") ? "1" : "0").put("dataStatisticFlag", "0");
			int messages = s.state().optJSONArray("notifications").length();
			data.put("newNotification", messages > user.optInt("readNotifications") ? "1" : "0");
			JSONObject achieve = user.optJSONObject("achieve");
			if (achieve != null) {
				JSONObject birthday = AccountRoutes.find(achieve.optJSONArray("privileges"), "levelID", "7");
				if ("1".equals(achieve.optString("birthFrame")) && birthday != null && birthday.optInt("status") == 2) {
					data.put("birthFrame", "1").put("id", birthday.optString("id"));
				}
				JSONObject task = AccountRoutes.find(achieve.optJSONArray("tasks"), "id", achieve.optString("newTask"));
				if (task != null) {
					data.put("taskFinish", "1").put("task", task);
				}
			}
			return StubServer.ok(data);
		});
		// the message centre: PAGE messages from the offset "page"; the first page marks all seen
		server.userRoute("/member/notification/v3.3", (s, r, user) -> {
			JSONArray all = s.state().getJSONArray("notifications");
			int from = Math.max(0, r.body.optInt("page"));
			JSONArray items = new JSONArray();
			for (int i = from; i < all.length() && i < from + PAGE; i++) {
				items.put(StartRoutes.copy(all.getJSONObject(i)));
			}
			if (from == 0) {
				user.put("readNotifications", all.length());
			}
			return StubServer.ok(new JSONObject().put("items", items));
		});
	}
}
