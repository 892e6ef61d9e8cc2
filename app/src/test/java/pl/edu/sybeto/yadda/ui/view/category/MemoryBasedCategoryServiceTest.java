/*
 * Exercises the first built-in classification of MemoryBasedCategoryService. It pages the
 * subcategories of a parent code in code order with a token that can move forward, back and to the
 * last page. It also looks categories up by code prefix and by name, and checks that an unknown
 * classification id gives an empty page.
 */
package pl.edu.sybeto.yadda.ui.view.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.client.category.CategoryInfo;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService.PageSelector;

public class MemoryBasedCategoryServiceTest {

    private static List<String> codes(PagingResponse<CategoryInfo> page) {
        List<String> result = new ArrayList<String>();
        for (CategoryInfo info : page.getPage()) {
            result.add(info.getCode());
        }
        return result;
    }

    @Test
    public void subcategoriesArePagedInCodeOrder() throws Exception {
        MemoryBasedCategoryService service = new MemoryBasedCategoryService();
        String udc = MemoryBasedCategoryService.CLASSIFICATION1_ID;

        // The nine subcategories of 0, at four per page, fill three pages of 4, 4 and 1, and the
        // first page reports no previous page.
        PagingResponse<CategoryInfo> first = service.getSubcategories(udc, "0", 4);
        assertEquals("[00, 01, 02, 030]", codes(first).toString());
        assertEquals(9, first.getTotalResults());
        assertTrue(service.hasNextPage(first.getToken()));
        assertFalse(service.hasPreviousPage(first.getToken()));

        // LAST jumps to the third page, which holds only 09, and previousPage from there returns
        // the middle four.
        PagingResponse<CategoryInfo> last = service.fetchPage(first.getToken(), PageSelector.LAST);
        assertEquals("[09]", codes(last).toString());
        assertFalse(last.getToken().isHasNextPage());
        assertEquals("[050, 06, 070, 08]", codes(service.previousPage(last.getToken())).toString());

        // top-level categories have no parent code
        assertEquals("[0, 1]", codes(service.getSubcategories(udc, null, 0)).toString());
    }

    @Test
    public void categoriesAreFoundByCodePrefixAndName() throws Exception {
        MemoryBasedCategoryService service = new MemoryBasedCategoryService();
        String udc = MemoryBasedCategoryService.CLASSIFICATION1_ID;

        // The code prefix 00 matches 00 itself and the longer codes 004 and 005.
        assertEquals("[00, 004, 005]", codes(service.getCategoriesByCode(udc, "00", 0)).toString());
        assertEquals("[004]", codes(service.getCategoriesByName(udc, "COMPUTER", 0)).toString());
        // An unknown classification id gives an empty page rather than an exception.
        assertEquals(0, service.getCategoriesByCode("other", null, 0).getPage().size());
    }
}
