/*
 * Derives a login and a display name for a catalog user from UserData; the name falls back to the
 * login when no name attributes exist.
 */
package pl.edu.sybeto.yadda.ui.security;

import pl.edu.sybeto.yadda.service2.user.model.UserData;

public class DefaultUserHelper {

  public static String buildUserLogin(UserData userData) {
    // Uses the first identifier when any exist, otherwise the user id.
    return ((userData.getUser().getIdentifiers() != null) && (!userData.getUser().getIdentifiers().isEmpty())) ? userData.getUser().getIdentifiers().iterator().next() : userData.getUser().getId();

  }
  
  public static String buildUserName(UserData userData) {
    if (userData.getUser().getAttributes().containsKey("name")) {
      return userData.getUser().getAttributes().get("name");
    }
    // Joins first and last name with one space, e.g. firstName A and lastName B give "A B"; a
    // missing lastName leaves only the first name.
    if (userData.getUser().getAttributes().containsKey("firstName")) {
      String userName = userData.getUser().getAttributes().get("firstName");
      if (userData.getUser().getAttributes().containsKey("lastName")) {
        userName += ' ';
        userName += userData.getUser().getAttributes().get("lastName");
      }
      return userName;
    }
    return buildUserLogin(userData);
  }
}
