/*
 * Declares one no-argument callback, onClick, for implementers to handle.
 */
package com.jalnolia.oaapp.xiaomi.ui;

public interface HomeClickListener {
    void onClick();
}
