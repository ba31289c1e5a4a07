package app.socket;

import org.apache.commons.net.util.ListenerList;

import java.io.Serializable;

/**
 * Holds an event source together with its listeners.
 */
public class EventSource implements Serializable {

    private static final long serialVersionUID = -8017692739988399978L;

    /**
     * Final, so listeners registered here stay attached for this object's whole life.
     */
    public final ListenerList listeners = new ListenerList();
    public final Object source;

    /**
     * @param source the source object
     */
    public EventSource(Object source) {
        this.source = source;
    }

    /** What listens to an event source: the kind of listener its list holds. */
    public interface Listener extends java.util.EventListener {
    }
}
