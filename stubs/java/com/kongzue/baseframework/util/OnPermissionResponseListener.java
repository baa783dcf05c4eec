// Stand-in for kongzue BaseFramework's OnPermissionResponseListener: the answer to BaseActivity.requestPermission.
package com.kongzue.baseframework.util;

public interface OnPermissionResponseListener {
    void onSuccess(String[] permissions);

    void onFail();
}
