// Stand-in for the app's back-end server (not part of the app): sign-in, registration, password, profile (endpoints.md §2).
package backend.routes;

import backend.Router;

public final class AccountRoutes {
    private AccountRoutes() {
    }

    public static void register(Router r) {
    }
}
