// Endpoints of the stand-in back end for the app's resume jobs (see ApiServer and Routes).
package stubserver;

final class ResumeRoutes {
    private ResumeRoutes() {
    }

    static void register(ApiServer s) {
    }
}
