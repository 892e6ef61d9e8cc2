/*
 * Callback interface that receives a SessionEvent and returns a String.
 */
package pl.edu.sybeto.yadda.ui.security;

public interface SessionListener {

  public String sessionChanged(SessionEvent event);

}
