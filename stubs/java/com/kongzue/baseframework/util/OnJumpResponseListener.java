// Stand-in for kongzue BaseFramework's OnJumpResponseListener: gets what the jumped-to screen set with setResponse.
package com.kongzue.baseframework.util;

public interface OnJumpResponseListener {
    /** parameter is null when the screen set no response. */
    void OnResponse(JumpParameter parameter);
}
