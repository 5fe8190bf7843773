// Endpoints of the stand-in back end for the app's mine jobs (see ApiServer and Routes).
package stubserver;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(ApiServer s) {
    }
}
