// Stand-in for the unserved CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary): one download connection.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

import java.io.IOException;
import java.io.InputStream;

/**
 * One download of a file by URL, made by a {@link Creator} (UpdateConfig.setCustomDownloadConnectionCreator).
 * AppUpdateUtils calls execute(), reads getResponseCode() and getInputStream(), then ending().
 */
public interface DownloadConnection {

    /** Sends the request. */
    void execute() throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    /** Releases the connection. */
    void ending();

    /** Makes the connection for one URL. */
    interface Creator {
        DownloadConnection create(String url) throws IOException;
    }
}
