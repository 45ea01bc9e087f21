package datechooser.events;

/**
 * Stand-in for the DateChooser library's listener of date changes.
 */
public interface SelectionChangedListener {

    void onSelectionChange(SelectionChangedEvent event);
}
