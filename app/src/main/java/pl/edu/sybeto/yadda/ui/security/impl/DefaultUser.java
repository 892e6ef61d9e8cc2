/*
 * Holds a portal user's login, password, name, email, an active flag and a map of extra string
 * attributes. Everything but the login can be changed after construction.
 */
package pl.edu.sybeto.yadda.ui.security.impl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.security.User;

/**
 * Plain {@link User} of the portal; active when created.
 */
public class DefaultUser implements User, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Final, so a user's login never changes; the other details have setters.
   */
  private final String login;

  private String password;

  private String name;

  private String email;

  /**
   * Every new user starts active until setActive(false) is called.
   */
  private boolean active = true;

  /**
   * The user owns this map; constructors copy entries into it instead of keeping the caller's map.
   */
  private final Map<String, String> attributes = new HashMap<String, String>();

  public DefaultUser(String login, String password, String name, String email) {
    this.login = login;
    this.password = password;
    this.name = name;
    this.email = email;
  }

  public DefaultUser(String login, String password, String name, String email, Map<String, String> attributes) {
    this(login, password, name, email);
    // Copies the given entries, so later changes to the caller's map do not affect the user. A
    // null map throws a NullPointerException.
    this.attributes.putAll(attributes);
  }

  public String getLogin() {
    return login;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  /**
   * Returns the live map, so changes made by the caller change this user's attributes.
   */
  public Map<String, String> getAttributes() {
    return attributes;
  }
}
