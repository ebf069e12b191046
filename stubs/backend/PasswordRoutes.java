/*
 * Part of the backend stand-in (see StubServer): the answers for login and trade passwords (issue 14).
 */
package backend;

final class PasswordRoutes {

	static void register(StubServer server) {
	}
}
