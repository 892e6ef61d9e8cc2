/*
 * Drives BaseListHandlerDWRFacade.doFilter with a bean name from a Spring StaticApplicationContext
 * and a filter of the form "multiselectToList_bean.<getter>.<method>:<values>". The getter leads
 * from the bean to its Selection. The test checks that a setter receives the comma-separated
 * values as a list. It also checks that a method with a list parameter that is not a setter is not
 * invoked.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;

import pl.edu.sybeto.yadda.ui.view.browse.IAjaxBrowsableList;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.utils.IBaseListHandler;

public class BaseListHandlerDWRFacadeTest {

    /** The selected values of a multiselect, and a list call that is no property setter. */
    public static class Selection {
        private List<String> types = new ArrayList<String>();
        /**
         * Records each keepOnly call; the test expects it to stay empty.
         */
        private final List<String> calls = new ArrayList<String>();

        public List<String> getTypes() { return types; }
        public void setTypes(List<String> types) { this.types = types; }
        public void keepOnly(List<String> types) { calls.add("keepOnly" + types); }
    }

    /** A list handler holding a selection; paging and rendering do nothing. */
    public static class ListHandler implements IBaseListHandler, IAjaxBrowsableList {
        private final Selection selection = new Selection();

        public Selection getSelection() { return selection; }
        public void resetAllBuffers() {}
        public void setItemsPerPage(int itemsPerPage) {}
        public String rewind() { return null; }
        public String previous() { return null; }
        public String next() { return null; }
        public String first() { return null; }
        public String last() { return null; }
        public String fastForward() { return null; }
        public void resetFilter() {}
        public String doFilter() { return null; }
        public IFilter getIFilter() { return null; }
        public void setSortBy(String sortBy) {}
        public String doSort() { return null; }
        public void doBrowseAlphabetically(String link, String field) {}
        public void doGoBack(String link, String field) {}
        public void gotoPage(int pageIdx) {}
        public String getAjaxView() { return "/list.jsp"; }
    }

    @Test
    public void aMultiselectFieldSetsTheListOfItsPropertyAndCallsNothingElse() {
        StaticApplicationContext ctx = new StaticApplicationContext();
        // Registered by class, so the context creates the instance; the test then fetches that
        // same instance by name.
        ctx.registerSingleton("list", ListHandler.class);
        ctx.refresh();
        BaseListHandlerDWRFacade facade = new BaseListHandlerDWRFacade();
        // The facade finds the list handler by name in this context.
        facade.setApplicationContext(ctx);
        Selection selection = ctx.getBean("list", ListHandler.class).getSelection();

        facade.doFilter("list", "multiselectToList_bean.getSelection.setTypes:book,journal");
        // "book,journal" is split at the comma into two list elements.
        assertEquals("[book, journal]", selection.getTypes().toString());

        facade.doFilter("list", "multiselectToList_bean.getSelection.keepOnly:book");
        // keepOnly was never called, although its parameter type matches.
        assertEquals("[]", selection.calls.toString());
    }
}
