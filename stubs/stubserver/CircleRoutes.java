// Endpoints of the stand-in back end for the app's circle jobs (see ApiServer and Routes).
package stubserver;

final class CircleRoutes {
    private CircleRoutes() {
    }

    static void register(ApiServer s) {
    }
}
