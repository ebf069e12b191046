/*
 * Part of the backend stand-in (see StubServer): the answers for log in and register (issue 7).
 */
package backend;

import org.json.JSONObject;

import java.util.UUID;

final class LoginRoutes {

	static void register(StubServer server) {
		// a new client id for the device
		server.route("/common/startup/v3.3", (s, r) -> StubServer.ok(new JSONObject().put("cid", UUID.randomUUID().toString())));
	}
}
