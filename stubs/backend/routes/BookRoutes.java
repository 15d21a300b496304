// Stand-in for the app's back-end server (not part of the app): book city, shelf and book reviews (endpoints.md §8).
package backend.routes;

import backend.Router;

public final class BookRoutes {
    private BookRoutes() {
    }

    public static void register(Router r) {
    }
}
