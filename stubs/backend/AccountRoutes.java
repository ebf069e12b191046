/*
 * Part of the backend stand-in (see StubServer): the answers for the account tab and its screens (issue 12).
 */
package backend;

final class AccountRoutes {

	static void register(StubServer server) {
	}
}
