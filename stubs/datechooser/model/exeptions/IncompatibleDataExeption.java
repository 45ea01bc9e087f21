package datechooser.model.exeptions;

/**
 * Stand-in for the DateChooser library's error for periods a field cannot take.
 */
public class IncompatibleDataExeption extends Exception {
}
