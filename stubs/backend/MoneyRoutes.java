/*
 * Part of the backend stand-in (see StubServer): the answers for depository account, recharge, withdraw, bank cards (issue 13).
 */
package backend;

final class MoneyRoutes {

	static void register(StubServer server) {
	}
}
