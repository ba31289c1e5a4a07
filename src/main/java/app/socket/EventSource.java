package app.socket;

import app.util.EventListenerList;

import java.io.Serializable;

/**
 * Holds an event source together with its listeners.
 */
public class EventSource implements Serializable {

    private static final long serialVersionUID = -8017692739988399978L;

    /**
     * Final, so listeners registered here stay attached for this object's whole life.
     */
    public final EventListenerList listeners = new EventListenerList();
    public final Object source;

    /**
     * @param source the source object
     */
    public EventSource(Object source) {
        this.source = source;
    }
}
