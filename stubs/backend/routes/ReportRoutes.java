// Stand-in for the app's back-end server (not part of the app): reports and statistics (endpoints.md §11).
package backend.routes;

import backend.Router;

public final class ReportRoutes {
    private ReportRoutes() {
    }

    public static void register(Router r) {
    }
}
