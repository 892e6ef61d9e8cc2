/*
 * Checks how YaddaObjectID identifies an object: the fourth constructor value takes no part in
 * equality or hashing, but a different version, or no version and branch, does; an id counts as
 * versioned only once a version is set.
 */
package pl.edu.sybeto.yadda.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class YaddaObjectIDTest {

    @Test
    public void equalityTakesIdVersionAndBranchButNotTheDisplayName() {
        YaddaObjectID stored = new YaddaObjectID("obj", "3", "main", "Object");
        Map<YaddaObjectID, String> byId = new HashMap<YaddaObjectID, String>();
        byId.put(stored, "found");

        // A three-value id finds the entry stored under a four-value id, so the two ids must have
        // equal hash codes as well as be equal.
        assertEquals("found", byId.get(new YaddaObjectID("obj", "3", "main")));
        assertFalse(stored.equals(new YaddaObjectID("obj", "4", "main")));
        assertFalse(stored.equals(new YaddaObjectID("obj")));
    }

    @Test
    public void onlyAnIdWithAVersionIsVersioned() {
        assertFalse(new YaddaObjectID("obj").isVersioned());
        // Explicit nulls for version and branch also leave the id unversioned.
        assertFalse(new YaddaObjectID("obj", null, null).isVersioned());
        YaddaObjectID id = new YaddaObjectID("obj");
        id.setVersion("1");
        assertTrue(id.isVersioned());
    }
}
