/*
 * Immutable record of a change to one named session property, holding its old and new values plus
 * a context object.
 */
package pl.edu.sybeto.yadda.ui.security;

public class SessionEvent {

  private String property;
  private String oldValue;
  private String newValue;
  /**
   * Declared as Object, although the constructor only accepts a String.
   */
  private Object context;

  public SessionEvent(String property, String oldValue, String newValue, String context) {
    super();
    this.property = property;
    this.oldValue = oldValue;
    this.newValue = newValue;
    this.context = context;
  }

  public String getProperty() {
    return this.property;
  }

  public String getOldValue() {
    return this.oldValue;
  }

  public String getNewValue() {
    return this.newValue;
  }

  public Object getContext() {
    return this.context;
  }

}
