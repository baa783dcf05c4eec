// Stand-in for kongzue BaseOkHttp's OnDownloadListener: progress and outcome of HttpRequest.DOWNLOAD.
package com.kongzue.baseokhttp.listener;

import java.io.File;

public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
