// Stand-in for the app's back-end server (not part of the app): reading circle (endpoints.md §9).
package backend.routes;

import backend.Router;

public final class CircleRoutes {
    private CircleRoutes() {
    }

    public static void register(Router r) {
    }
}
