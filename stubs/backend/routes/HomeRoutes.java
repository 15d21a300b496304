// Stand-in for the app's back-end server (not part of the app): the home tab.
package backend.routes;

import backend.Router;

public final class HomeRoutes {
    private HomeRoutes() {
    }

    public static void register(Router r) {
    }
}
