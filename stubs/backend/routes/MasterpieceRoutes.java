// Stand-in for the app's back-end server (not part of the app): masterpiece lessons (endpoints.md §7).
package backend.routes;

import backend.Router;

public final class MasterpieceRoutes {
    private MasterpieceRoutes() {
    }

    public static void register(Router r) {
    }
}
