/*
 * Part of the backend stand-in (see StubServer): the answers for log in and register.
 * Per-user state kept on users[]: "loginFailures" (number) = wrong passwords in a row for that
 * mobile; at 5 the password login is locked until an SMS login succeeds. A login or a registration
 * gives the user a new "ticket", and answers the user's "isPopup" ("1" = the login's popup branch)
 * and "redPoint" ("1" = the activity tab's red point), each "0" when absent.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

final class LoginRoutes {

	/** LoginCode: a count of 3 or 4 shows the image captcha, 5 and more the locked dialog. */
	static final int LOCKED_AT = 5;

	static void register(StubServer server) {
		// a new client id for the device
		server.route("/common/startup/v3.3", (s, r) -> StubServer.ok(new JSONObject().put("cid", UUID.randomUUID().toString())));
		// the SMS login code goes only to a registered mobile
		server.route("/login/code/v3.3", (s, r) -> {
			String mobile = r.body.optString("mobile");
			if (s.userByMobile(mobile) == null) {
				return StubServer.answer(StubServer.FAILURE, "该手机号尚未注册，请先注册", null);
			}
			s.sendSms(mobile);
			return StubServer.ok(new JSONObject().put("mobile", mobile));
		});
		// SMS login: the code must be the last one sent to the mobile; it also lifts a password lock
		server.route("/login/submit/v3.3", (s, r) -> {
			String mobile = r.body.optString("mobile");
			JSONObject user = s.userByMobile(mobile);
			String sent = s.lastSmsCode(mobile);
			if (user == null || sent == null || !sent.equals(r.body.optString("code"))) {
				return StubServer.answer(StubServer.FAILURE, "验证码错误，请重新输入", null);
			}
			user.put("loginFailures", 0);
			return StubServer.ok(logIn(user));
		});
		// password login: the state stays 10000, and success/count/hasPassword/msg tell the outcome
		server.route("/login/pwd/submit/v3.3", (s, r) -> {
			JSONObject user = s.userByMobile(r.body.optString("mobile"));
			if (user == null) {
				return StubServer.answer(StubServer.FAILURE, "该手机号尚未注册，请先注册", null);
			}
			JSONObject data = new JSONObject().put("success", 0).put("hasPassword", 1);
			int failures = user.optInt("loginFailures");
			if (user.optString("password").isEmpty()) {
				return StubServer.ok(data.put("hasPassword", 0).put("count", failures).put("msg", "您还未设置登录密码，请使用验证码登录"));
			}
			if (failures >= LOCKED_AT) {
				return StubServer.ok(data.put("count", failures).put("msg", "密码错误次数过多，账户已锁定，请使用验证码登录"));
			}
			if (!user.optString("password").equals(r.body.optString("password"))) {
				user.put("loginFailures", ++failures);
				String msg = failures >= LOCKED_AT ? "密码错误次数过多，账户已锁定，请使用验证码登录"
						: "密码错误，您还可以尝试" + (LOCKED_AT - failures) + "次";
				return StubServer.ok(data.put("count", failures).put("msg", msg));
			}
			user.put("loginFailures", 0);
			return StubServer.ok(logIn(user).put("success", 1).put("count", 0).put("hasPassword", 1));
		});
		// whether the mobile is free to register: code "0" free, "1" registered
		server.route("/register/validate/v3.3", (s, r) -> {
			String mobile = r.body.optString("mobile");
			return StubServer.ok(new JSONObject().put("mobile", mobile).put("code", s.userByMobile(mobile) == null ? "0" : "1"));
		});
		// the registration code goes only to a free mobile
		server.route("/register/code/v3.3", (s, r) -> {
			String mobile = r.body.optString("mobile");
			if (s.userByMobile(mobile) != null) {
				return StubServer.answer(StubServer.FAILURE, "该手机号已注册，请直接登录", null);
			}
			s.sendSms(mobile);
			return StubServer.ok(new JSONObject().put("mobile", mobile));
		});
		// register: the code must be the last one sent to the mobile; the new user (no login or
		// trade password yet) is logged in
		server.route("/register/submit/v3.3", (s, r) -> {
			String mobile = r.body.optString("mobile");
			String sent = s.lastSmsCode(mobile);
			if (sent == null || !sent.equals(r.body.optString("code"))) {
				return StubServer.answer(StubServer.FAILURE, "验证码错误，请重新输入", null);
			}
			if (s.userByMobile(mobile) != null) {
				return StubServer.answer(StubServer.FAILURE, "该手机号已注册，请直接登录", null);
			}
			JSONArray users = s.state().getJSONArray("users");
			int uid = 1001;
			for (int i = 0; i < users.length(); i++) {
				uid = Math.max(uid, users.getJSONObject(i).optInt("uid") + 1);
			}
			JSONObject user = new JSONObject().put("uid", String.valueOf(uid)).put("mobile", mobile).put("password", "")
					.put("tradePassword", "").put("ticket", "").put("realName", "").put("idCard", "").put("balance", 0);
			users.put(user);
			return StubServer.ok(logIn(user).put("mobile", mobile).put("title", "注册成功，欢迎加入"));
		});
	}

	/** Gives the user a new ticket: the answer's login keys as LoginCode and RegisterCode read them. */
	private static JSONObject logIn(JSONObject user) throws org.json.JSONException {
		String ticket = "ticket-" + user.getString("uid") + "-" + UUID.randomUUID();
		user.put("ticket", ticket);
		return new JSONObject().put("uid", user.getString("uid")).put("ticket", ticket).put("isPopup", user.optString("isPopup", "0"))
				.put("redPoint", user.optString("redPoint", "0")).put("cardCode", user.optString("idCard"));
	}
}
