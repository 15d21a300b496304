// Stand-in for the app's back-end server (not part of the app): the Mine tab: head image and other own settings.
package backend.routes;

import backend.Router;

public final class MineRoutes {
    private MineRoutes() {
    }

    public static void register(Router r) {
    }
}
