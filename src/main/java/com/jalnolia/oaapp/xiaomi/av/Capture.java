/*
 * Contract for a capture source that starts, reporting success, and stops.
 */
package com.jalnolia.oaapp.xiaomi.av;

public interface Capture {

    boolean start();

    void stop();
}
