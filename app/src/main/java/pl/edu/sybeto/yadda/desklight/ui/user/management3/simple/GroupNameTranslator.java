/*
 * Looks up a display name for a group under the key "GroupName." plus the group name in a shared
 * resource bundle, and returns the raw name when no entry exists.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management3.simple;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class GroupNameTranslator {

    private static final ResourceBundle namesBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/attributes/GroupNames");

    static String getTranslatedName(String groupName) {
        try {
            return namesBundle.getString("GroupName." + groupName);
        } catch (MissingResourceException ex) {
            return groupName;
        }
    }
}
