/*
 * Round-trips a user and a group through XmlUserCatalogExportImportAdapter: each is written to XML
 * and read back, and the result must equal the original. A third test gives readUser a document
 * without an id and expects an ImportException.
 */
package pl.edu.sybeto.yadda.service2.user.exportimport.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.exception.ImportException;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * XML export and import of users and groups, validated against User.xsd and Group.xsd.
 */
public class XmlUserCatalogExportImportAdapterTest {

    /**
     * One adapter serves all tests; they only call its read and write methods.
     */
    private final XmlUserCatalogExportImportAdapter adapter = new XmlUserCatalogExportImportAdapter();

    @Test
    public void exportedUserImportsBackEqual() throws Exception {
        User user = new User();
        user.setId("jdoe");
        user.setDomain("lib.dl");
        user.setRoles(new HashSet<String>(Arrays.asList("reader", "editor")));
        user.setFlags(new HashSet<String>(Arrays.asList("ACTIVE")));
        user.setIdentifiers(new HashSet<String>(Arrays.asList("ext:42")));
        user.setAttributes(new java.util.HashMap<String, String>());
        user.getAttributes().put("email", "jdoe@example.org");
        // The user record fills every part the XML carries: roles, flags, identifiers, an
        // attribute, a direct group and one credential. The equality check below therefore covers
        // each of them.
        UserData userData = new UserData();
        userData.setUser(user);
        userData.setDirectGroups(new HashSet<GroupName>(Arrays.asList(new GroupName("lib.dl", "staff"))));
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setId("c1");
        credential.setUserId("jdoe");
        credential.setPassword("hash");
        credential.setStatus(Credential.STATUS.ACTIVE);
        // The expire date is a full millisecond long, so the round trip must keep every digit.
        credential.setExpireDate(1234567890123L);
        List<Credential> credentials = Arrays.<Credential>asList(credential);
        userData.setCredentials(credentials);

        // Equality spans the whole UserData, so any part the writer drops or the reader changes
        // makes this fail.
        assertEquals(userData, adapter.readUser(adapter.writeUser(userData)));
    }

    @Test
    public void exportedGroupImportsBackEqual() throws Exception {
        Group group = new Group();
        group.setId("g1");
        group.setGroupName(new GroupName("lib.dl", "staff"));
        // The parent id and roles must come back along with the id and name.
        group.setParentId("g0");
        group.setRoles(new HashSet<String>(Arrays.asList("edit")));

        assertEquals(group, adapter.readGroup(adapter.writeGroup(group)));
    }

    @Test
    public void rejectsUserNotValidAgainstSchema() {
        try {
            // The root element and domain are present but the id is missing, so reading must fail
            // with ImportException rather than return a user.
            adapter.readUser("<user xmlns=\"http://yadda.example/UserCatalog\"><domain>lib.dl</domain></user>");
            fail("a user without id must be refused");
        } catch (ImportException e) {
            // expected
        }
    }
}
