// Endpoints of the stand-in back end for the app's message jobs (see ApiServer and Routes).
package stubserver;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(ApiServer s) {
    }
}
