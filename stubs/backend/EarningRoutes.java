/*
 * Part of the backend stand-in (see StubServer): the answers for earnings, holdings and redemption (issue 11).
 */
package backend;

final class EarningRoutes {

	static void register(StubServer server) {
	}
}
