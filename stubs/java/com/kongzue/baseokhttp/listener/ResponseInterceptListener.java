// Stand-in for kongzue BaseOkHttp's ResponseInterceptListener: sees every reply first; true passes it on.
package com.kongzue.baseokhttp.listener;

import android.content.Context;

public interface ResponseInterceptListener {
    boolean onResponse(Context context, String url, String response, Exception error);
}
