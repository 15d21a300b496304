// Stand-in for the app's back-end server (not part of the app): classes and study groups (endpoints.md §3, §4).
package backend.routes;

import backend.Router;

public final class ClassRoutes {
    private ClassRoutes() {
    }

    public static void register(Router r) {
    }
}
