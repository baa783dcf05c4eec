package com.jalnolia.oaapp.utils;

import com.jalnolia.oaapp.bean.ObserverDTO;
import com.jalnolia.oaapp.utils.utils.IObserverListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a message code, with its data, to every registered screen.
 */
public class SubjectManager {
    private static final SubjectManager INSTANCE = new SubjectManager();
    private final List<IObserverListener> observers = new ArrayList<>();

    public static SubjectManager getInstance() {
        return INSTANCE;
    }

    public void registrationObserver(IObserverListener listener) {
        if (!observers.contains(listener)) observers.add(listener);
    }

    public void unregistrationObserver(IObserverListener listener) {
        observers.remove(listener);
    }

    public void sendMsg(int what) {
        sendMsg(what, null);
    }

    public void sendMsg(int what, ObserverDTO dto) {
        for (IObserverListener listener : new ArrayList<>(observers)) {
            listener.update(what, dto);
        }
    }
}
