package pl.edu.sybeto.yadda.ui.filters.reset;

/**
 * Interface provides mechanism for reseting objects values by dedicated filter
 */
public interface IResetableByFilter {

  /**
  * Method for reseting object values to start values
  */
  void resetByFilter();
}
