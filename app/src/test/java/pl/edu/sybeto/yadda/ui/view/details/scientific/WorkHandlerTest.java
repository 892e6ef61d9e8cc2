package pl.edu.sybeto.yadda.ui.view.details.scientific;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import pl.edu.sybeto.yadda.repo.model.Element;

/**
 * The scientific work details page shows the element the work navigator hands to its handler.
 */
public class WorkHandlerTest {

    @Test
    public void setElementKeepsTheGivenElement() throws Exception {
        WorkHandler handler = new WorkHandler();
        Element element = new Element();

        handler.setElement(element);

        // assertSame checks that the very instance given comes back, not merely an equal element.
        assertSame(element, handler.getElement());
    }
}
