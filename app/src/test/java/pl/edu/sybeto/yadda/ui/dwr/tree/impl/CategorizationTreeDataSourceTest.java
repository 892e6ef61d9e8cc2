/*
 * Builds an in-memory LightCategoryService with two classifications, only "udc" holding a
 * category, and asks CategorizationTreeDataSource for nodes by id. A classification without
 * categories opens as a root leaf with no children. A classification with categories lists them as
 * children. An id that matches nothing opens as a leaf with no children.
 */
package pl.edu.sybeto.yadda.ui.dwr.tree.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YCategory;
import pl.edu.sybeto.model.bwmeta.y.YClassification;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.client.category.light.LightCategoryService;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNode;

public class CategorizationTreeDataSourceTest {

    @Test
    public void aClassificationWithoutCategoriesOrAnUnknownIdOpensAsAnEmptyLeaf() {
        LightCategoryService categories = new LightCategoryService();
        YClassification msc = new YClassification("msc");
        msc.addName(new YName("Mathematics Subject Classification"));
        categories.addYClassification(msc);
        YClassification udc = new YClassification("udc");
        udc.addName(new YName("Universal Decimal Classification"));
        categories.addYClassification(udc);
        // The only category, with code "0" in classification "udc"; "msc" gets none.
        YCategory generalities = new YCategory().setId("id.udc.0").setCode("0").setClassification("udc");
        generalities.addName(new YName("Generalities"));
        categories.addYCategory(generalities);
        CategorizationTreeDataSource source = new CategorizationTreeDataSource();
        source.setCategoryService(categories);

        TreeNode node = source.getNode("tree", "msc");
        assertEquals("msc", node.getId());
        assertTrue(node.root);
        // root and leaf are read as fields; for "msc" both hold and no children are added.
        assertTrue(node.leaf);
        assertTrue(node.children.isEmpty());

        node = source.getNode("tree", "udc");
        assertEquals("udc", node.getId());
        // A child's id joins the classification id and the category code with "=split=": "udc" +
        // "=split=" + "0".
        assertEquals("udc=split=0", node.children.get(0).getId());

        // an id that is neither a classification nor a category key opens with no children
        node = source.getNode("tree", "other");
        assertTrue(node.leaf);
        assertTrue(node.children.isEmpty());
    }
}
