// Stand-in for the app's back-end server (not part of the app): orders and recharge (endpoints.md §12).
package backend.routes;

import backend.Router;

public final class PayRoutes {
    private PayRoutes() {
    }

    public static void register(Router r) {
    }
}
