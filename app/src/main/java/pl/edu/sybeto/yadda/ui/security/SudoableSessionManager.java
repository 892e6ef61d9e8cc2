/*
 * Session manager with a pair of calls, sudoBind and sudoUnbind, to enter and leave an alternate
 * mode.
 */
package pl.edu.sybeto.yadda.ui.security;

public interface SudoableSessionManager extends SessionManager {

  public void sudoBind();
  
  public void sudoUnbind();

}
