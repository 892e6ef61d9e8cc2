/*
 * Checks keyword autocompletion in a text pane, with the keyword service faked by one proxy
 * handler. The handler returns nested proxies for the context getters and answers the listing call
 * from three fixed words. The test completes the line at the caret and switches to a language
 * whose dictionary is absent. The provider must be given its context and language, and the toolkit
 * its provider and separator, before install and the completion calls.
 */
package pl.edu.sybeto.yadda.desklight.ui.autocompletition;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextPane;

import org.junit.Test;

import pl.edu.sybeto.yadda.desklight.preferences.Preferences;
import pl.edu.sybeto.yadda.desklight.ui.basic.keyword.KeywordsAutocompletionProvider;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ProgramContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ServiceContext;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.facade.DataPage;
import pl.edu.sybeto.yadda.service2.keyword.facade.INotifiableKeywordFacade;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;

public class AutocompletionToolkitTest {

    @Test
    public void completesTheKeywordOnTheCaretLineFromTheDictionaryOfTheLanguage() throws Exception {
        final Preferences prefs = new Preferences();
        prefs.setKeywordsCollectionId("c1");
        final KeywordCollection collection = new KeywordCollection("c1", "subjects");
        final KeywordDictionaryMeta en = new KeywordDictionaryMeta("en", "c1");
        collection.getDictionaryMap().put("en", en);
        // the keyword service: the English dictionary, listed by a case-insensitive prefix pattern
        InvocationHandler services = new InvocationHandler() {
            // One handler serves the component, service and program contexts and the keyword
            // facade alike.
            public Object invoke(Object proxy, Method m, Object[] a) {
                String n = m.getName();
                if (n.equals("getServiceContext") || n.equals("getProgramContext") || n.equals("getKeywordFacade")) {
                    // Each getter returns a fresh proxy of its declared return type sharing this
                    // handler, so the whole context chain ends in this method.
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { m.getReturnType() }, this);
                }
                if (n.equals("getPreferences")) {
                    return prefs;
                }
                if (n.equals("isReady")) {
                    return true;
                }
                if (n.equals("getCollection")) {
                    // Only collection c1 exists, matching the collection id set in the
                    // preferences.
                    return "c1".equals(a[0]) ? collection : null;
                }
                // Any other call is treated as a keyword listing: the first argument is the
                // dictionary id and the second the wildcard filter.
                List<Keyword> page = new ArrayList<Keyword>();
                // The prefix is the pattern with stars removed and lowercased, so a pattern of
                // Bio* selects biology and biochemistry.
                String prefix = ((WildcardKeywordFilter) a[1]).getPattern().replace("*", "").toLowerCase();
                for (String w : new String[] { "biology", "biochemistry", "chemistry" }) {
                    if (a[0].equals(en.getId()) && w.startsWith(prefix)) {
                        page.add(new Keyword(w, en.getId()));
                    }
                }
                return new DataPage<Keyword>(page, null);
            }
        };
        KeywordsAutocompletionProvider provider = new KeywordsAutocompletionProvider();
        provider.setComponentContext((ComponentContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ComponentContext.class }, services));
        provider.setLanguage("en");
        AutocompletionToolkit toolkit = new AutocompletionToolkit();
        toolkit.setProvider(provider);
        // A newline separator makes each line one completion segment.
        toolkit.setCompletionSeparatorRegexp("\n");
        JTextPane pane = new JTextPane();
        toolkit.install(pane);

        // The caret ends the second line, so only its text is completed; the first line is left
        // alone.
        pane.setText("chemistry\n Bio");
        pane.setCaretPosition(pane.getDocument().getLength());
        assertEquals(Arrays.asList("biology", "biochemistry"), toolkit.getCompletions());
        // The whole segment, leading space included, is replaced by the chosen word.
        toolkit.complete("biology");
        assertEquals("chemistry\nbiology", pane.getText());

        // The collection holds only an English dictionary, so switching to Polish offers nothing.
        provider.setLanguage("pl");
        assertEquals(0, toolkit.getCompletions().size());
    }
}
