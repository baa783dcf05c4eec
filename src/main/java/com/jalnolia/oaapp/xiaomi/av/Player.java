/*
 * Contract for something that can be started and stopped; start returns a success flag.
 */
package com.jalnolia.oaapp.xiaomi.av;

public interface Player {
    boolean start();

    void stop();
}
