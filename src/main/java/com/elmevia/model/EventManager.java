/*
 * One shared instance keeps listeners in a list. sendMessage wraps the type and object in an
 * EventMessage and posts the delivery to the main looper. Senders on any thread therefore reach
 * listeners on the main thread, after the main thread's current work.
 */
package com.elmevia.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each event to every registered listener on the main thread.
 */
public class EventManager {

    public interface OnEventListener {
        void onEvent(EventMessage msg);
    }

    private static final EventManager instance = new EventManager();
    private final List<OnEventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventManager getInstance() {
        return instance;
    }

    public void register(OnEventListener listener) {
        // There is no duplicate check, so a listener added twice gets each event twice.
        listeners.add(listener);
    }

    public void unregister(OnEventListener listener) {
        // ArrayList.remove drops only the first occurrence.
        listeners.remove(listener);
    }

    public void sendMessage(int type, Object object) {
        final EventMessage msg = new EventMessage(type, object);
        handler.post(() -> {
            // The copy is taken when delivery runs. A listener may unregister itself inside
            // onEvent, and one registered after sending but before delivery still receives the
            // event.
            for (OnEventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(msg);
            }
        });
    }
}
