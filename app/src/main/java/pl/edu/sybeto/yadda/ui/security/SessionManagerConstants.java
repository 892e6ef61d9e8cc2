/*
 * Holds the session property key under which the authentication assertion is stored.
 */
package pl.edu.sybeto.yadda.ui.security;

public abstract class SessionManagerConstants {

  public static final String PROPERTY_ASSERTION = "assertion";
  
}
