// Stand-in for kongzue BaseOkHttp's ResponseListener: a request's reply, or the error instead.
package com.kongzue.baseokhttp.listener;

public interface ResponseListener {
    void onResponse(String response, Exception error);
}
