package datechooser.beans;

import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.exeptions.IncompatibleDataExeption;
import datechooser.model.multiple.PeriodSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Stand-in for the DateChooser library's date field, which no package registry serves: a spinner
 * that shows one date and lets the user change it, telling its listeners on every change.
 */
public class DateChooserCombo extends JSpinner {

    private final List<SelectionChangedListener> listeners = new ArrayList<>();

    public DateChooserCombo() {
        super(new SpinnerDateModel(new Date(), null, null, Calendar.DAY_OF_MONTH));
        setFormat(DateFormat.MEDIUM);
        addChangeListener(e -> {
            SelectionChangedEvent event = new SelectionChangedEvent(this);
            for (SelectionChangedListener listener : new ArrayList<>(listeners)) {
                listener.onSelectionChange(event);
            }
        });
    }

    /**
     * Shows the date in one of the java.text.DateFormat styles (FULL, LONG, MEDIUM, SHORT).
     */
    public void setFormat(int format) {
        setEditor(new JSpinner.DateEditor(this, ((SimpleDateFormat) DateFormat.getDateInstance(format)).toPattern()));
    }

    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((Date) getValue());
        return calendar;
    }

    public Calendar getCurrent() {
        return getSelectedDate();
    }

    public void setSelectedDate(Calendar calendar) {
        setValue(calendar.getTime());
    }

    /**
     * Starts the field on the first period's first day.
     */
    public void setDefaultPeriods(PeriodSet periods) throws IncompatibleDataExeption {
        setSelectedDate(periods.getPeriods()[0].getStart());
    }

    public void addSelectionChangedListener(SelectionChangedListener listener) {
        listeners.add(listener);
    }
}
