// Endpoints of the stand-in back end for the app's publish jobs (see ApiServer and Routes).
package stubserver;

final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register(ApiServer s) {
    }
}
