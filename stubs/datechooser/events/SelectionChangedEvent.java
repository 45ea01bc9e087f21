package datechooser.events;

import java.util.EventObject;

/**
 * Stand-in for the DateChooser library's event: the date of its source field changed.
 */
public class SelectionChangedEvent extends EventObject {

    public SelectionChangedEvent(Object source) {
        super(source);
    }
}
