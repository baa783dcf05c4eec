// Stand-in for kongzue BaseOkHttp's global settings.
package com.kongzue.baseokhttp.util;

import com.kongzue.baseokhttp.listener.ResponseInterceptListener;

public class BaseOkHttp {
    /** Added to every POST form. */
    public static Parameter overallParameter = new Parameter();
    /** Runs before each request's own listener, which runs only when this returns true. */
    public static ResponseInterceptListener responseInterceptListener;
}
