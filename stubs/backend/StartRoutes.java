/*
 * Part of the backend stand-in (see StubServer): the answers on the app's start path.
 */
package backend;

import org.json.JSONObject;

final class StartRoutes {

	static void register(StubServer server) {
		// the version check: status "1" offers an update, "2" forces one, anything else is current
		server.route("/common/appupdate/v3.3", (s, r) -> StubServer.ok(copy(s.state().getJSONObject("appupdate"))));
		// the splash advertisement: icon[0] is shown before the app moves on
		server.route("/common/splash/v3.3", (s, r) -> StubServer.ok(copy(s.state().getJSONObject("splash"))));
	}

	static JSONObject copy(JSONObject object) throws org.json.JSONException {
		return new JSONObject(object.toString());
	}
}
