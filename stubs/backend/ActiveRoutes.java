/*
 * Part of the backend stand-in (see StubServer): the answers for the activity centre (issue 15).
 */
package backend;

import org.json.JSONObject;

final class ActiveRoutes {

	static void register(StubServer server) {
		// the activity centre: banner, daily and special tiles; loginstaus says whether the ticket is valid
		server.route("/activity/signin/index/v3.3", (s, r) -> {
			JSONObject data = StartRoutes.copy(s.state().getJSONObject("activityCenter"));
			data.put("loginstaus", s.user(r) != null ? "1" : "0");
			return StubServer.ok(data);
		});
	}
}
