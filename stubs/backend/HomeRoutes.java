/*
 * Part of the backend stand-in (see StubServer): the answers for the home screens and messages
 * (issue 8).
 */
package backend;

final class HomeRoutes {

	static void register(StubServer server) {
		// the logged-out home: banner, the four icons, help line, advertisement strip, two product cards
		server.route("/common/home/v3.3", (s, r) -> StubServer.ok(StartRoutes.copy(s.state().getJSONObject("home"))));
	}
}
