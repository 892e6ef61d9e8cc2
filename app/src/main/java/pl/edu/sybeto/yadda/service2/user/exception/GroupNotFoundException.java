/*
 * Builds its message from the group name's string form. The second constructor puts the caller's
 * message first and appends the group in parentheses.
 */
package pl.edu.sybeto.yadda.service2.user.exception;

import pl.edu.sybeto.yadda.service2.user.model.GroupName;

/**
 * The named group does not exist.
 */
public class GroupNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public GroupNotFoundException(GroupName groupName) {
        super("group not found: " + groupName);
    }

    public GroupNotFoundException(GroupName groupName, String message) {
        super(message + " (group: " + groupName + ")");
    }
}
