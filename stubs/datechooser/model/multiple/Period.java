package datechooser.model.multiple;

import java.util.Calendar;

/**
 * Stand-in for the DateChooser library's period: the days from start to end.
 */
public class Period {

    private final Calendar start;
    private final Calendar end;

    public Period(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
    }

    public Calendar getStart() {
        return start;
    }

    public Calendar getEnd() {
        return end;
    }
}
