package datechooser.model.multiple;

/**
 * Stand-in for the DateChooser library's set of periods.
 */
public class PeriodSet {

    private final Period[] periods;

    public PeriodSet(Period[] periods) {
        this.periods = periods;
    }

    public Period[] getPeriods() {
        return periods;
    }
}
