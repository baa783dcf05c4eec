package com.jalnolia.oaapp.utils.utils;

import com.jalnolia.oaapp.bean.ObserverDTO;

/**
 * Receives what SubjectManager sends.
 */
public interface IObserverListener {
    void update(int what, ObserverDTO dto);
}
