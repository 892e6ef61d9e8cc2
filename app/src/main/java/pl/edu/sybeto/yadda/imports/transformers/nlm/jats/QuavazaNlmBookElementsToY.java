package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import org.jdom.Element;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;

/**
 * Turns the book parts of NLM/JATS (mbook-meta, book-meta, book-part, an article-meta inside a
 * book) into Y elements of the Mbook hierarchies.
 */
public final class QuavazaNlmBookElementsToY {

    /** The shared root that books without a multi-book hang under. */
    public static final YElement ROOT = new YElement("QuavaZa");

    /**
     * One toolbox and one updater serve every call. The canonical-name default set below therefore
     * applies to every element built here.
     */
    private static final YModelToolboxForQuavaza y = new YModelToolboxForQuavaza();
    private static final QuavazaUpdateElement updater = new QuavazaUpdateElement();
    static {
        y.setCanonicalNameDefault("[unknown]");
    }

    private QuavazaNlmBookElementsToY() {
    }

    /** A multi-book (series) at the given level under the root. */
    public static YElement processMBookElement(Element mbmeta, String hierarchy, String level) {
        // Every multi-book is parented by ROOT.
        YElement mbook = titled(mbmeta, level, ROOT, "book-id");
        updater.updateElementIds(mbmeta, mbook, "book-id");
        return mbook;
    }

    /**
     * A book at the given level under its parent: title, ids, ISBNs and publisher; when it is the
     * described item itself (details), also its contributors, date, keywords, abstract and the
     * references of the given ref-list.
     */
    public static YElement processBookElement(Element bmeta, String hierarchy, YElement parent, String level,
            Element reflist, boolean details) {
        YElement book = titled(bmeta, level, parent, "book-id");
        updater.updateElementIds(bmeta, book, "book-id");
        addIsbns(bmeta, book);
        updater.updateElementPublisher(bmeta, book);
        if (details) {
            updater.updateElementAuthors(bmeta, book);
            updater.updateElementPubdate(bmeta, book);
            updater.updateWithKwdGroups(bmeta, book);
            updater.updateElementContentLinks(bmeta, book);
            Element abstr = JDOMHelper.getChild(bmeta, "abstract");
            if (abstr != null) {
                // The abstract takes its language from its own xml:lang, else from the nearest
                // ancestor that has one.
                book.addDescription(y.description(JDOMHelper.getYLang(abstr), JDOMHelper.textOfElement(abstr), "abstract"));
            }
            book.addLanguage(JDOMHelper.getYLang(bmeta));
        }
        // References are added even when details is false.
        if (reflist != null) {
            new UpdateArticle().updateArticleRefs(reflist, book);
        }
        return book;
    }

    /** A part (chapter) of the book, one level below it, with its contributors and pages. */
    public static YElement processBookPartElement(Element bookPart, YElement book) {
        // Without book-part-meta, ids, title, contributors and pages are read straight from
        // book-part.
        Element meta = JDOMHelper.getChild(bookPart, "book-part-meta");
        if (meta == null) {
            meta = bookPart;
        }
        // Needs the book to have at least one structure; get(0) throws otherwise. The last
        // dot-separated segment names the level, e.g. "bwmeta1.hierarchy-class.hierarchy_Mbook"
        // gives "bwmeta1.level.hierarchy_Mbook_Part".
        String hierarchy = book.getStructures().get(0).getHierarchy();
        String level = "bwmeta1.level." + hierarchy.substring(hierarchy.lastIndexOf('.') + 1) + "_Part";
        Element title = JDOMHelper.optDescendant(meta, "title-group", "title");
        YElement part = y.element(level, y.canonicalName(JDOMHelper.getYLang(title), JDOMHelper.textOfElement(title)),
                book, idOf(meta, "book-part-id", bookPart.getAttributeValue("id")));
        updater.updateElementIds(meta, part, "book-part-id");
        updater.updateElementAuthors(meta, part);
        // The part's position is set in the book's hierarchy.
        updater.updateElementPages(meta, part, hierarchy);
        return part;
    }

    /** An article (paper) of the book, with its metadata and references. */
    public static YElement processArticleInBook(Element ameta, Element reflist, YElement book) {
        String hierarchy = "bwmeta1.hierarchy-class.hierarchy_Mbook_Article";
        Element title = JDOMHelper.optDescendant(ameta, "title-group", "article-title");
        YElement article = y.element("bwmeta1.level.hierarchy_Mbook_Article_Article",
                y.canonicalName(JDOMHelper.getYLang(title), JDOMHelper.textOfElement(title)), book, idOf(ameta, "article-id", null));
        Element abstr = JDOMHelper.getChild(ameta, "abstract");
        if (abstr != null) {
            article.addDescription(y.description(JDOMHelper.getYLang(abstr), JDOMHelper.textOfElement(abstr), "abstract"));
        }
        article.addLanguage(JDOMHelper.getYLang(ameta));
        updater.updateElementIds(ameta, article, "article-id");
        updater.updateElementExtLinks(ameta, article);
        updater.updateElementContentLinks(ameta, article);
        updater.updateElementAuthors(ameta, article);
        updater.updateProvider(ameta, article);
        updater.updateElementPubdate(ameta, article);
        updater.updateWithKwdGroups(ameta, article);
        // Pages are written only if the article has a structure in this hierarchy, and are skipped
        // silently otherwise.
        updater.updateElementPages(ameta, article, hierarchy);
        new UpdateArticle().updateArticleRefs(reflist, article);
        return article;
    }

    /** Gives the article the book's ISBNs and publisher, and the book's date when it has none. */
    public static void updateArticleInBookWithBookMeta(Element bmeta, YElement article) {
        addIsbns(bmeta, article);
        updater.updateElementPublisher(bmeta, article);
        // An existing "published" date takes precedence over the book's, so this must run after
        // processArticleInBook.
        if (article.getDate("published") == null) {
            updater.updateElementPubdate(bmeta, article);
        }
    }

    private static YElement titled(Element meta, String level, YElement parent, String idName) {
        // book-title inside book-title-group is preferred over a bare book-title child.
        Element title = JDOMHelper.optDescendant(meta, "book-title-group", "book-title");
        if (title == null) {
            title = JDOMHelper.getChild(meta, "book-title");
        }
        return y.element(level, y.canonicalName(JDOMHelper.getYLang(title), JDOMHelper.textOfElement(title)), parent,
                idOf(meta, idName, null));
    }

    /** The element's quavaza-id of the given id element, else the fallback. */
    private static String idOf(Element meta, String idName, String fallback) {
        for (Element id : JDOMHelper.getChildren(meta, idName)) {
            String type = id.getAttributeValue("pub-id-type");
            // pub-id-type takes precedence over book-id-type, as in updateElementIds.
            if (type == null) {
                type = id.getAttributeValue("book-id-type");
            }
            // Case-insensitive, and the first match wins. Its trimmed text may be "".
            if ("quavaza-id".equalsIgnoreCase(type)) {
                return id.getTextTrim();
            }
        }
        return fallback;
    }

    private static void addIsbns(Element meta, YElement element) {
        for (Element isbn : JDOMHelper.getChildren(meta, "isbn")) {
            // Every isbn child is added as it stands, including empty ones.
            element.addId(new YId("bwmeta1.id-class.ISBN", isbn.getTextTrim()));
        }
    }

}
