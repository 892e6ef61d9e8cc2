/*
 * Supplies role entries to AbstractExtRefItemHelper: every role gets the role.png icon from
 * IconManager, only Role instances pass the type check, and a role is shown by its name.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import javax.swing.Icon;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.desklight.ui.util.IconManager;

public class RoleExtRefItemHelper extends AbstractExtRefItemHelper<Role> {

    @Override
    public Icon itemIcon(ExternalReference<Role> er) {
        return IconManager.getIconOrDummy("role.png");
    }

    @Override
    protected boolean checkInstanceTypeValid(Object o) {
        // instanceof already yields false for null, so the explicit null test does not change the
        // result.
        return o != null && o instanceof Role;
    }

    @Override
    protected String buildItemString(Role r) {
        return r.getName();
    }
}
