/*
 * Read-only view of the current session's IP address, roles, groups and licenses, each returned as
 * one String.
 */
package pl.edu.sybeto.yadda.ui.security;

public interface SecuritySessionHolder {

  public String getCurrentIpAddress();

  public String getRoles();

  public String getGroups();

  public String getLicenses();

}
