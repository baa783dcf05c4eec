// Stand-in for yzq zxinglibrary's ZxingConfig: the scan screen's options. Whether bar codes are decoded too matters to
// the CaptureActivity stand-in; the rest style the camera screen, which the stand-in has not.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean decodeBarCode = true;

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setShake(boolean shake) {
    }

    public void setReactColor(int reactColor) {
    }

    public void setFrameLineColor(int frameLineColor) {
    }

    public void setScanLineColor(int scanLineColor) {
    }

    public void setFullScreenScan(boolean fullScreenScan) {
    }
}
