package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataModel;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;

/**
 * Transformer from NLM to bwmeta1.1:-y metadata model.
 * 
 */
public class EfficientNlmToYTransformer implements MetadataReader<YExportable> {
    /**
     * Logger.
     */
    private static final Logger log = LoggerFactory.getLogger(EfficientNlmToYTransformer.class);

    /**
     * Model toolbox. Used to create model components.
     */
    private static final YModelToolboxForQuavaza y = createYToolbox();

    /**
     * Shared instance of structure root
     */
    private static final YElement ROOT = new YElement("QuavaZa"); 
    
            

    /**
     * JDOM builder. NOT THREAD SAFE!!
     */
    private static ThreadLocal<SAXBuilder> saxBuilder = new ThreadLocal<SAXBuilder>() {
        // Each thread gets its own builder because SAXBuilder is not thread safe. The three
        // features stop the parser from resolving external general and parameter entities and from
        // loading an external DTD, so a DOCTYPE that names a DTD file is parsed without fetching
        // it.
        protected SAXBuilder initialValue() {
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return builder;
        }
    };

    /**
     * Metadata format.
     */
    public static final MetadataFormat NLM = new MetadataFormat("NLM", null);
    
    private QuavazaUpdateElement updater;
    
    private UpdateArticle articleUpdater;
    
    public EfficientNlmToYTransformer() {
        // The updaters are per instance, unlike the static toolbox and the per-thread parser.
        this.updater = new QuavazaUpdateElement();
        this.articleUpdater = new UpdateArticle();
    }


    /** 
     * {@inheritDoc}
     */
    public MetadataFormat getSourceFormat() {
        return NLM;
    }

    /** 
     * {@inheritDoc}
     */
    public MetadataModel<YExportable> getTargetModel() {
        return BwmetaTransformerConstants.Y;
    }

    /**
     * Reads NLM xml into bwmeta1.1:-y model objects.
     * 
     * @param source
     *            NLM xml.
     * @return List of created bwmeta1.1:-y model objects.
     * @throws TransformationException
     *             Exception thrown in case of problems processing the source; it wraps the original cause.
     */
    public List<YExportable> read(String source, Object ... hints) throws TransformationException {
        // Hints are not used. The string is only wrapped in a reader.
        return read(new StringReader(source));
    }

    /**
     * Reads NLM xml into bwmeta1.1:-y model objects.
     * 
     * @param source
     *            NLM xml.
     * @return List of created bwmeta1.1:-y model objects.
     * @throws TransformationException
     *             Exception thrown in case of problems processing the source; it wraps the original cause.
     */
    @Override
    public List<YExportable> read(Reader source, Object ... hints) throws TransformationException {
        // Every failure, including the NullPointerException thrown for a missing quavaza-id, reaches
        // the caller as a TransformationException. Only the message is logged, at info level.
        try {
            return readNlm(source);
        } catch (Exception e) {
            log.info(e.getMessage());
            throw new TransformationException(e);
        }
    }

    protected List<YExportable> reduceHierarchy(List<YExportable> elements) {
        List<YExportable> newEl = new ArrayList<YExportable>();
        
        YElement yJournal = null;
        YElement yVolume = null;
        YElement yIssue = null;
        YElement yArticle = null;
          
        // Every element must be a YElement with a hierarchy_Journal structure. If a level occurs
        // more than once, the last one wins. Levels other than the four below, such as Year or
        // Publisher, are dropped.
        for (YExportable yExportable : elements) {
            YElement yElement = (YElement) yExportable;
            
            YCurrent current = yElement.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent();

            if( current.getLevel().equals("bwmeta1.level.hierarchy_Journal_Journal")){
               yJournal = yElement; 
            }
            
            if( current.getLevel().equals("bwmeta1.level.hierarchy_Journal_Volume")){
               yVolume = yElement; 
            }
            
            if( current.getLevel().equals("bwmeta1.level.hierarchy_Journal_Number")){
               yIssue = yElement; 
            }

            if( current.getLevel().equals("bwmeta1.level.hierarchy_Journal_Article")){
               yArticle = yElement; 
            }

        }
        
        // delete all linked
        yJournal.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").setAncestors(null);
        
        // create new hierarchy
        
        List<YAncestor> ancestors = new ArrayList<YAncestor>();
        // The same ancestors list is handed to each level and then extended, top-down: Journal,
        // then Volume, then Number. Keep the appends in this order and after the matching
        // setAncestors call.
        ancestors.add(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", yJournal.getId())
                      .addId(new YId("bwmeta1.id-class.ISSN", yJournal.getId("bwmeta1.id-class.ISSN"))));
        
        yVolume.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").setAncestors(ancestors);
        
        ancestors.add(new YAncestor("bwmeta1.level.hierarchy_Journal_Volume", yVolume.getId()));
        
        yIssue.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").setAncestors(ancestors);

        ancestors.add(new YAncestor("bwmeta1.level.hierarchy_Journal_Number", yIssue.getId()));
        
        yArticle.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").setAncestors(ancestors);
        
        
        // The output order is always journal, volume, issue, article, whatever the input order
        // was.
        newEl.add(yJournal);
        newEl.add(yVolume);
        newEl.add(yIssue);
        newEl.add(yArticle);
        
        
        return newEl;
    }
    
    /**
     * Performs NLM to bwmeta1.1:-y transformation of an NLM object.
     * 
     * @param source
     *            NLM source for transformation.
     * @return A list of bwmeta1.1:-y objects created from <code>source</code>.
     * @throws JDOMException
     *             Exception thrown in case of problems processing the the source.
     * @throws IOException
     *             Exception thrown in case of problems processing the the source.
     */
    private List<YExportable> readNlm(Reader source) throws JDOMException, IOException {
        List<YExportable> es = new ArrayList<YExportable>();
        // A "book" root, or an "article" root whose front holds mbook-meta or book-meta, takes the
        // book path. Any other root name yields an empty list rather than an error.
        org.jdom.Element root = saxBuilder.get().build(source).getRootElement();
        if (root.getName().equals("book")) {
            es.addAll(processMBook(root));
        } else if (root.getName().equals("article")) {
            if(JDOMHelper.optDescendant(root, "front", "mbook-meta") != null ||
                    JDOMHelper.optDescendant(root, "front", "book-meta") != null) {
                es.addAll(processMBook(root));
            } else {
                es.addAll(processArticle(root));
            }
        }
        return es;
    }

    
    private List<YExportable> processMBook(org.jdom.Element root) {
        List<YExportable> es = new ArrayList<YExportable>();
        
        org.jdom.Element mbmeta = JDOMHelper.optDescendant(root, "front", "mbook-meta");
        org.jdom.Element bmeta = JDOMHelper.optDescendant(root, "front", "book-meta");
        org.jdom.Element ameta = JDOMHelper.optDescendant(root, "front", "article-meta");
        org.jdom.Element body = JDOMHelper.optDescendant(root, "body");
        
        List<org.jdom.Element> bookParts = JDOMHelper.optChildren(body, "book-part");;
        
        // The presence of article-meta decides the shape. With it, the result is an article inside
        // a book under the hierarchy_Mbook_Article class. Without it, it is a whole book under
        // hierarchy_Mbook_Book, and the ref-list goes to the book instead.
        if(ameta != null) {
            
            // With no mbook-meta, the book hangs under the shared ROOT. That ROOT is not added to
            // the result list.
            YElement mbook = QuavazaNlmBookElementsToY.ROOT;
            // multibook
            if(mbmeta != null) {
                mbook = QuavazaNlmBookElementsToY.processMBookElement(mbmeta,
                        "bwmeta1.hierarchy-class.hierarchy_Mbook_Article", "bwmeta1.level.hierarchy_Mbook_Article_Mbook");
                es.add(mbook);
            }
            
            YElement book = QuavazaNlmBookElementsToY.processBookElement(bmeta, "bwmeta1.hierarchy-class.hierarchy_Mbook_Article", 
                    mbook, "bwmeta1.level.hierarchy_Mbook_Article_Book", null, false);
            es.add(book);
            
            // Book parts are added before the article, so the list order is mbook (if any), book,
            // parts, article.
            fillBookParts(es, bookParts, book);

            YElement article = QuavazaNlmBookElementsToY.processArticleInBook(ameta, 
                    JDOMHelper.optDescendant(root, "back", "ref-list"), book);
            es.add(article);
            
            // article and book in anthology
            if (bmeta != null) {
                // Runs after the article is fully built, so book-meta data is applied on top of
                // what processArticleInBook set.
                QuavazaNlmBookElementsToY.updateArticleInBookWithBookMeta(bmeta, article);
            }
        } else {
            
            YElement mbook = QuavazaNlmBookElementsToY.ROOT;
           // multibook
            if(mbmeta != null) {
                mbook = QuavazaNlmBookElementsToY.processMBookElement(mbmeta,
                        "bwmeta1.hierarchy-class.hierarchy_Mbook_Book", "bwmeta1.level.hierarchy_Mbook_Book_Mbook");
                es.add(mbook);
           }
            YElement book = QuavazaNlmBookElementsToY.processBookElement(bmeta, "bwmeta1.hierarchy-class.hierarchy_Mbook_Book", 
                    mbook, "bwmeta1.level.hierarchy_Mbook_Book_Book", 
                    JDOMHelper.optDescendant(root, "back", "ref-list"), true);
            es.add(book);
            
            fillBookParts(es, bookParts, book);
        }
        return es;
    }
    
    private void fillBookParts(List<YExportable> es, List<org.jdom.Element> bookParts, YElement book) {
        for(final org.jdom.Element jbookPart : bookParts) {
            YElement bookPart = QuavazaNlmBookElementsToY.processBookPartElement(jbookPart, book);
            es.add(bookPart);
        }
    }
    
    private List<YExportable> processArticle(org.jdom.Element root) {
        List<YExportable> es = new ArrayList<YExportable>();

        // Obtain all the required metadata. For better readability this is divided into a few methods.
        org.jdom.Element jmeta = JDOMHelper.optDescendant(root, "front", "journal-meta");
        org.jdom.Element ameta = JDOMHelper.optDescendant(root, "front", "article-meta");

        // The order matters because each element is created with the previous one as its parent:
        // publisher, journal, year, volume, issue, article. The list keeps the same top-down
        // order.
        YElement publisher = processPublisher(jmeta);
        es.add(publisher);

        YElement journal = processJournal(jmeta, ameta, publisher);
        es.add(journal);

        YElement year = processYear(ameta, journal);
        es.add(year);

        YElement volume = processVolume(ameta, year);
        es.add(volume);

        YElement issue = processIssue(ameta, volume);
        es.add(issue);

        YElement article = processArticle(ameta, JDOMHelper.optDescendant(root, "back", "ref-list"), issue);
        es.add(article);
        return es;
    }


    private YElement processArticle(org.jdom.Element ameta, org.jdom.Element reflist, YElement issue) {

        YElement article = initArticleElement(ameta, issue);
        
        updater.updateElementIds(ameta, article, "article-id");
        updater.updateElementExtLinks(ameta, article);
        updater.updateElementContentLinks(ameta, article);
        updater.updateElementAuthors(ameta, article);
        updater.updateProvider(ameta, article);
        updater.updateElementPubdate(ameta, article);
        updater.updateWithKwdGroups(ameta, article);
        updater.updateElementPages(ameta, article, "bwmeta1.hierarchy-class.hierarchy_Journal");
        
        articleUpdater.updateArticleRefs(reflist, article);
       
        return article;
    }

    /**
     * Creates an article in hierarchy.
     * 
     * @param ameta
     *            JDOM element - article metadata.
     * @param parent
     *            Parent element in hierarchy.
     * @return Element representing article in hierarchy.
     */
    public YElement initArticleElement(org.jdom.Element ameta, YElement parent) {
        org.jdom.Element atitles = JDOMHelper.optDescendant(ameta, "title-group");
        org.jdom.Element atitle = JDOMHelper.optDescendant(atitles, "article-title");
        org.jdom.Element aabstract = JDOMHelper.getChild(ameta, "abstract");
        // Only the article-id with pub-id-type "quavaza-id" supplies the element id. If it is
        // absent, the error is logged with the title and rethrown.
        org.jdom.Element articleId = JDOMHelper.getChildWithGivenAttributeValue(ameta, "article-id", "pub-id-type", "quavaza-id");
        String idValue;
        try {
            idValue = articleId.getValue();
        } catch (NullPointerException ex) {
            log.error("Missing quavaza-id for article: " + atitle.getValue());
            throw ex;
        }
        
        YElement article = y.element("bwmeta1.level.hierarchy_Journal_Article", 
                    y.canonicalName(JDOMHelper.getYLang(atitle), JDOMHelper.textOfElement(atitle)), parent, idValue)
                    .addDescription(y.description(JDOMHelper.getYLang(aabstract), JDOMHelper.textOfElement(aabstract), "abstract"));
 
        article.addLanguage(JDOMHelper.getYLang(ameta));
         
        // Translated titles become "alternative" names. Translated abstracts become descriptions
        // typed "trans-abstract", next to the main "abstract" one.
        List<org.jdom.Element> trs = JDOMHelper.optChildren(atitles, "trans-title-group");
        
        for(org.jdom.Element tr : trs) {
            article.addName(y.name(JDOMHelper.getYLang(tr), JDOMHelper.textOfElement(JDOMHelper.getChild(tr, "trans-title")), "alternative"));
        }
        List<org.jdom.Element> trabstracts = JDOMHelper.getChildren(ameta, "trans-abstract");
        for(org.jdom.Element tr : trabstracts) {
            article.addDescription(y.description(JDOMHelper.getYLang(tr), JDOMHelper.textOfElement(tr), "trans-abstract"));
        }
        return article;
    }

    private YElement processIssue(org.jdom.Element ameta, YElement volume) {
        String name = JDOMHelper.getTextTrim(JDOMHelper.optDescendant(ameta, "issue"));
        // The same rule as for articles applies: without an quavaza-id issue-id, this logs and
        // rethrows.
        org.jdom.Element issueId = JDOMHelper.getChildWithGivenAttributeValue(ameta, "issue-id", "pub-id-type", "quavaza-id");
        String idValue;
        try {
            idValue = issueId.getValue();
        } catch (NullPointerException ex) {
            log.error("Missing quavaza-id for issue.");
            throw ex;
        }
        YElement issue = y.element("bwmeta1.level.hierarchy_Journal_Number", 
                y.canonicalName(YLanguage.NoLinguisticContent,name), volume, idValue);
        // Every issue-id becomes an id, including the quavaza-id that already served as the element
        // id. The quavaza-id type is matched case-insensitively and stored under one class. Other
        // types map by suffix, e.g. pub-id-type "doi" gives "bwmeta1.id-class.doi".
        List<org.jdom.Element> aids = JDOMHelper.getChildren(ameta, "issue-id");
        for (org.jdom.Element aid : aids) {
            if("quavaza-id".equalsIgnoreCase(aid.getAttributeValue("pub-id-type"))) {
                issue.addId(new YId("bwmeta1.id-class.quavaza-id", aid.getText()));
            } else {
                issue.addId(new YId("bwmeta1.id-class."+aid.getAttributeValue("pub-id-type"), aid.getText()));
            }

        }
        return issue;
    }

    private YElement processVolume(org.jdom.Element ameta, YElement year) {
        org.jdom.Element volumeId = JDOMHelper.getChildWithGivenAttributeValue(ameta, "volume-id", "pub-id-type", "quavaza-id");
        String idValue;
        try {
            idValue = volumeId.getValue();
        } catch (NullPointerException ex) {
            log.error("Missing quavaza-id for volume.");
            throw ex;
        }
        // The volume name is the trimmed text of the volume element and carries no language.
        return y.element("bwmeta1.level.hierarchy_Journal_Volume",
                y.canonicalName(YLanguage.NoLinguisticContent,JDOMHelper.getTextTrim(JDOMHelper.optDescendant(ameta, "volume"))), year, idValue);
    }

    private YElement processYear(org.jdom.Element ameta, YElement journal) {
        org.jdom.Element yearId = JDOMHelper.getChildWithGivenAttributeValue(ameta, "year-id", "pub-id-type", "quavaza-id");
        String idValue;
        try {
            idValue = yearId.getValue();
        } catch (NullPointerException ex) {
            log.error("Missing quavaza-id for year.");
            throw ex;
        }
        // The year name comes from pub-date/year.
        return y.element("bwmeta1.level.hierarchy_Journal_Year",
                y.canonicalName(YLanguage.NoLinguisticContent,JDOMHelper.getTextTrim(JDOMHelper.optDescendant(ameta, "pub-date", "year"))), journal, idValue);
    }

    private YElement processJournal(org.jdom.Element jmeta, org.jdom.Element ameta, YElement publisher) {

        YElement journal = initJournalElement(jmeta, publisher);

        updateJournalIssns(jmeta, journal);
        updateJournalZblFingerprint(jmeta, journal);
        updateJournalAids(jmeta, journal);
        updater.updateElementPublisher(jmeta, journal);
        // The journal's provider is read from the article metadata, not from journal-meta.
        updater.updateProvider(ameta, journal);

        return journal;
    }


    private void updateJournalZblFingerprint(org.jdom.Element jmeta, YElement journal) {
        try {
            org.jdom.Element jtitles = JDOMHelper.getChild(jmeta, "journal-title-group");
            String journalAbbrev = JDOMHelper.getChildTextTrim(jtitles, "abbrev-journal-title");
            // The fingerprint is added only when abbrev-type, trimmed, is exactly "short-title". A
            // missing title group, element or attribute throws and is swallowed below.
            String abrevType = JDOMHelper.getChild(jtitles, "abbrev-journal-title").getAttribute("abbrev-type").getValue().trim();
            if ("short-title".equals(abrevType)) {
                journal.addAttribute("zbl.journal-fingerprint", journalAbbrev);
            }
        } catch (Exception e) {
            // the fingerprint is optional; missing data is ignored
        }
    }
    private YElement initJournalElement(org.jdom.Element jmeta, YElement publisher) {
        org.jdom.Element jtitles = JDOMHelper.getChild(jmeta, "journal-title-group");
        String journalTitle = JDOMHelper.getChildTextTrim(jtitles, "journal-title");
        String journalAbbrev = JDOMHelper.getChildTextTrim(jtitles, "abbrev-journal-title");
        YName journalCanName = y.canonicalName(YLanguage.Undetermined,journalTitle);
        YName journalAbrevName = y.name(YLanguage.Undetermined, journalAbbrev, "abbreviation"); 
        // The journal id must be a journal-id with journal-id-type "quavaza-id". Otherwise the
        // journal title is logged and the exception rethrown.
        org.jdom.Element journalId = JDOMHelper.getChildWithGivenAttributeValue(jmeta, "journal-id", "journal-id-type", "quavaza-id");
        String idValue;
        try {
            idValue = journalId.getValue();
        } catch (NullPointerException ex) {
            log.error("Missing quavaza-id for journal " + journalTitle);
            throw ex;
        }
        YElement journal = y.element("bwmeta1.level.hierarchy_Journal_Journal", 
                journalCanName, publisher, idValue);
        // The abbreviation is kept as an extra name of type "abbreviation" beside the canonical
        // title.
        journal.addName(journalAbrevName);

        return journal;
    }

    /**
     * Extracts all the ISSNs from NLM.
     * 
     * @param jmeta
     *            NLM JDOM element - journal metadata.
     * @param journal
     *            Element representing journal in bwmeta1.1:-y model.
     */
    private void updateJournalIssns(org.jdom.Element jmeta, YElement journal) {
        List<org.jdom.Element> issns = JDOMHelper.getChildren(jmeta, "issn");
        for (org.jdom.Element issn : issns) {
            // Each issn child is trimmed and added as its own ISSN id. No deduplication happens
            // here.
            String issnValue = issn.getValue().trim();
            journal.addId(new YId("bwmeta1.id-class.ISSN", issnValue));
        }
    }
    
    /**
     * Extracts all the additional ids from NLM.
     * 
     * @param jmeta
     *            NLM JDOM element - journal metadata.
     * @param journal
     *            Element representing journal in bwmeta1.1:-y model.
     */
    private void updateJournalAids(org.jdom.Element jmeta, YElement journal) {
        List<org.jdom.Element> aids = JDOMHelper.getChildren(jmeta, "journal-id");
        for (org.jdom.Element aid : aids) {
            // This is the journal-level counterpart of the issue-id mapping. quavaza-id is
            // normalised, and other types map to "bwmeta1.id-class." plus the type.
            if("quavaza-id".equalsIgnoreCase(aid.getAttributeValue("journal-id-type"))) {
                journal.addId(new YId("bwmeta1.id-class.quavaza-id", aid.getText()));
            } else {
                journal.addId(new YId("bwmeta1.id-class."+aid.getAttributeValue("journal-id-type"), aid.getText()));
            }
        }
    }
    
    
    /**
     * Creates an element in bwmeta1.1:-y model representing publisher of a journal.
     * 
     * @param jmeta
     *            NLM JDOM element - journal metadata.
     * @return Element representing journal publisher.
     */
    private YElement processPublisher(org.jdom.Element jmeta) {
        // The publisher hangs directly under the shared "QuavaZa" ROOT. The same name is also
        // recorded on a contributor with role "publisher".
        YName pname = y.canonicalName(YLanguage.Undetermined, JDOMHelper.getTextTrim(JDOMHelper.optDescendant(jmeta, "publisher", "publisher-name")));
        return y.element("bwmeta1.level.hierarchy_Journal_Publisher", 
                pname, ROOT)
                .addContributor(new YContributor("publisher", true).addName(pname));
    }

    
    /**
     * Creates bwmeta1.1-y model toolbox.
     * 
     * @return YModelToolbox instance.
     */
    private static YModelToolboxForQuavaza createYToolbox() {
        YModelToolboxForQuavaza result = new YModelToolboxForQuavaza();
        // The toolbox is created once and shared by all instances, with "[unknown]" set as its
        // canonical name default.
        result.setCanonicalNameDefault("[unknown]");
        return result;
    }

    
    

}
