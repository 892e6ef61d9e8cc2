/*
 * User account as held by the session: login, password, name, email, active flag and a map of
 * extra attributes, with setters for the mutable ones.
 */
package pl.edu.sybeto.yadda.ui.security;

import java.util.Map;

public interface User {

  public String getLogin();

  public String getPassword();
  
  public void setPassword(String password);

  public String getName();

  public boolean isActive();

  public void setActive(boolean active);
    
  public String getEmail();
  
  public void setName(String name);

  public void setEmail(String email);
  
  public Map<String,String> getAttributes();
}
