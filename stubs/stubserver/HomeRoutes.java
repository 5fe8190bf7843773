// Endpoints of the stand-in back end for the app's home jobs (see ApiServer and Routes).
package stubserver;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer s) {
    }
}
