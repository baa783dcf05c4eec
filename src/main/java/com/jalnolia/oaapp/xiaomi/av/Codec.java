/*
 * Contract for a codec that takes byte arrays between start and stop.
 */
package com.jalnolia.oaapp.xiaomi.av;

public interface Codec {
    boolean start();

    boolean codec(byte[] picture);

    void stop();
}
