/*
 * Part of the backend stand-in (see StubServer): registers the answers of each area.
 */
package backend;

final class Routes {

	static void register(StubServer server) {
		StartRoutes.register(server);
		LoginRoutes.register(server);
		HomeRoutes.register(server);
		InvestRoutes.register(server);
		TransferRoutes.register(server);
		EarningRoutes.register(server);
		AccountRoutes.register(server);
		MoneyRoutes.register(server);
		PasswordRoutes.register(server);
		ActiveRoutes.register(server);
	}
}
