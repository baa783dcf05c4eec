package com.jalnolia.oaapp.netlinster;

/**
 * @Description: 网络状态枚举<br>
 * <p>
 * </p>
 */
public enum NetWorkState {

    WIFI, GPRS, NONE;

}
