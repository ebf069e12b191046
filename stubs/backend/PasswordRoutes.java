/*
 * Part of the backend stand-in (see StubServer): the answers for login and trade passwords.
 * Passwords are kept on users[] as the app sends them (md5 hex): "password" (login, "" = not set)
 * and "tradePassword" ("" = not set). Per-user state added here: "tradePasswordFailures" (number) =
 * wrong old trade passwords in a row; at 3 the check answers 1006 (locked) until the trade password
 * is reset, cleared or found again. "tradePasswordResets" (array of {applyTime}) = the
 * requests to find the trade password by ID photos; each one clears the trade password.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PasswordRoutes {

	/** Wrong old trade passwords in a row that lock the check. */
	static final int TRADE_LOCKED_AT = 3;

	static void register(StubServer server) {
		// which passwords are set: paymentCodeState 1001 set / 1002 not set, passwordState 2001 set / 2002 not set
		server.userRoute("/member/pwd/manage/v3.3", (s, r, user) -> {
			return StubServer.ok(new JSONObject()
					.put("paymentCodeState", user.optString("tradePassword").isEmpty() ? "1002" : "1001")
					.put("passwordState", user.optString("password").isEmpty() ? "2002" : "2001"));
		});
		// set the trade password: only when none is set
		server.userRoute("/member/tradepazz/set/v3.3", (s, r, user) -> {
			String paymentCode = r.body.optString("paymentCode");
			if (!user.optString("tradePassword").isEmpty()) {
				return StubServer.answer(StubServer.FAILURE, "交易密码已设置，请勿重复设置", null);
			}
			if (paymentCode.isEmpty()) {
				return StubServer.answer(StubServer.FAILURE, "交易密码不能为空", null);
			}
			setTradePassword(user, paymentCode);
			return StubServer.ok(new JSONObject().put("isSuccess", "1"));
		});
		// check the old trade password: data.pwd 1004 right, 1003 wrong, 1005 none is set, 1006 locked
		server.userRoute("/member/tradepazz/check/v3.3", (s, r, user) -> {
			String stored = user.optString("tradePassword");
			int failures = user.optInt("tradePasswordFailures");
			if (stored.isEmpty()) {
				return StubServer.answer(StubServer.SUCCESS, "您还未设置交易密码", new JSONObject().put("pwd", "1005"));
			}
			if (failures >= TRADE_LOCKED_AT) {
				return StubServer.answer(StubServer.SUCCESS, "交易密码错误次数过多，已被锁定，请找回交易密码", new JSONObject().put("pwd", "1006"));
			}
			if (!stored.equals(r.body.optString("oldPassword"))) {
				user.put("tradePasswordFailures", ++failures);
				if (failures >= TRADE_LOCKED_AT) {
					return StubServer.answer(StubServer.SUCCESS, "交易密码错误次数过多，已被锁定，请找回交易密码", new JSONObject().put("pwd", "1006"));
				}
				return StubServer.answer(StubServer.SUCCESS, "交易密码错误，您还可以输入" + (TRADE_LOCKED_AT - failures) + "次",
						new JSONObject().put("pwd", "1003"));
			}
			user.put("tradePasswordFailures", 0);
			return StubServer.ok(new JSONObject().put("pwd", "1004"));
		});
		// modify the trade password: the old one must still be right
		server.userRoute("/member/tradepazz/modify/v3.3", (s, r, user) -> {
			String stored = user.optString("tradePassword");
			if (stored.isEmpty() || !stored.equals(r.body.optString("oldPassword"))
					|| user.optInt("tradePasswordFailures") >= TRADE_LOCKED_AT) {
				return StubServer.answer(StubServer.FAILURE, "原交易密码错误", null);
			}
			if (r.body.optString("newPassword").isEmpty()) {
				return StubServer.answer(StubServer.FAILURE, "新交易密码不能为空", null);
			}
			setTradePassword(user, r.body.optString("newPassword"));
			return StubServer.ok(new JSONObject().put("isSuccess", "1"));
		});
		// reset (for a user with no ID card on file): the trade password is cleared, to be set anew
		server.userRoute("/member/tradepazz/clear/v3.3", (s, r, user) -> {
			setTradePassword(user, "");
			return StubServer.ok(null);
		});
		// find by ID photos (multipart img1 hand-held, img2 card; the envelope in "body"): the request
		// is recorded and the trade password cleared; data.nowDate = the time of the request
		server.userRoute("/member/tradepazz/reset/v3.3", (s, r, user) -> {
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			if (!user.has("tradePasswordResets")) {
				user.put("tradePasswordResets", new JSONArray());
			}
			user.getJSONArray("tradePasswordResets").put(new JSONObject().put("applyTime", now));
			setTradePassword(user, "");
			return StubServer.ok(new JSONObject().put("nowDate", now));
		});
		// set the login password (none set yet): state 10000, or 20000 with data.msg
		server.userRoute("/member/password/set/v3.3", (s, r, user) -> {
			String first = r.body.optString("firstPassword");
			String msg = null;
			if (!user.optString("password").isEmpty()) {
				msg = "登录密码已设置，请勿重复设置";
			} else if (first.isEmpty() || !first.equals(r.body.optString("secondPassword"))) {
				msg = "两次输入的密码不一致";
			}
			if (msg != null) {
				return StubServer.answer(StubServer.FAILURE, msg, new JSONObject().put("msg", msg));
			}
			user.put("password", first);
			return StubServer.ok(new JSONObject().put("msg", "设置成功"));
		});
		// update the login password: data.success "1", or "0" with data.msg
		server.userRoute("/member/password/update/v3.3", (s, r, user) -> {
			String stored = user.optString("password");
			if (stored.isEmpty() || !stored.equals(r.body.optString("oldPassword"))) {
				return StubServer.ok(new JSONObject().put("success", "0").put("msg", "原登录密码错误"));
			}
			user.put("password", r.body.optString("newPassword"));
			return StubServer.ok(new JSONObject().put("success", "1").put("msg", "修改成功"));
		});
		// forgotten login password: the code must be the last one sent to the mobile (/login/code/v3.3);
		// the login password is then cleared, to be set anew, and a password-login lock lifted
		server.route("/login/pwd/forget/v3.3", (s, r) -> {
			String mobile = r.body.optString("mobile");
			JSONObject user = s.userByMobile(mobile);
			String sent = s.lastSmsCode(mobile);
			if (user == null || sent == null || !sent.equals(r.body.optString("code"))) {
				return StubServer.answer(StubServer.FAILURE, "验证码错误，请重新输入", null);
			}
			user.put("password", "");
			user.put("loginFailures", 0);
			return StubServer.ok(new JSONObject().put("mobile", mobile));
		});
	}

	private static void setTradePassword(JSONObject user, String tradePassword) throws org.json.JSONException {
		user.put("tradePassword", tradePassword);
		user.put("tradePasswordFailures", 0);
	}
}
