// Endpoints of the stand-in back end for the app's project jobs (see ApiServer and Routes).
package stubserver;

final class ProjectRoutes {
    private ProjectRoutes() {
    }

    static void register(ApiServer s) {
    }
}
