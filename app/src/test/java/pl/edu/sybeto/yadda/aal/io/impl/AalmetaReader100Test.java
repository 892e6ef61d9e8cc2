/*
 * Feeds aalmeta XML strings to AalmetaReader100. A user with a login, an activation flag, one role
 * reference and one group reference must become a single User. A user without a login must make
 * parsing fail with YaddaException.
 */
package pl.edu.sybeto.yadda.aal.io.impl;

import java.util.List;
import java.util.Properties;

import org.junit.Test;

import pl.edu.sybeto.yadda.aal.model.IExportableEntity;
import pl.edu.sybeto.yadda.aal.model.User;
import pl.edu.sybeto.yadda.common.YaddaException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AalmetaReader100Test {

    private final AalmetaReader100 reader = new AalmetaReader100();

    @Test
    public void importsUserWithGroupAndRole() throws Exception {
        // The role and group references carry both an extId and a name. Only the name is read back
        // below.
        List<IExportableEntity> entities = reader.parseEntities(
            "<aalmeta><user extId='u1'><login>jan</login><password>x</password><email>jan@example.org</email>"
            + "<activated>true</activated><role-ref extId='r1' name='editor'/><group-ref extId='g1' name='staff'/></user></aalmeta>",
            new Properties());
        assertEquals(1, entities.size());
        User user = (User) entities.get(0);
        assertEquals("jan", user.getLogin());
        assertTrue(user.isActivated());
        // Each set holds one entry, so the first entry from its iterator is the only one.
        assertEquals("editor", user.getRoles().iterator().next().getName());
        assertEquals("staff", user.getGroupSet().iterator().next().getName());
    }

    @Test(expected = YaddaException.class)
    public void rejectsUserWithoutLogin() throws Exception {
        // Password and email are present but login is absent, and parseEntities is expected to
        // throw.
        reader.parseEntities("<aalmeta><user extId='u1'><password>x</password><email>e</email></user></aalmeta>",
            new Properties());
    }
}
