// Endpoints of the stand-in back end for the app's login jobs (see ApiServer and Routes).
package stubserver;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(ApiServer s) {
    }
}
