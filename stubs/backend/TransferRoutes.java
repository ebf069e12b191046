/*
 * Part of the backend stand-in (see StubServer): the answers for transfers and creditor rights (issue 10).
 */
package backend;

final class TransferRoutes {

	static void register(StubServer server) {
	}
}
