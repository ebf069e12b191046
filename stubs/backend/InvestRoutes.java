/*
 * Part of the backend stand-in (see StubServer): the answers for investment products (issue 9).
 */
package backend;

final class InvestRoutes {

	static void register(StubServer server) {
	}
}
