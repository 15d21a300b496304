// Stand-in for the app's back-end server (not part of the app): reading and reading-aloud tasks (endpoints.md §5, §6).
package backend.routes;

import backend.Router;

public final class TaskRoutes {
    private TaskRoutes() {
    }

    public static void register(Router r) {
    }
}
