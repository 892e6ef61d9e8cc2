/*
 * Subclasses supply the paging hooks: resumptionToken, resumptionTokenFromString and getOaiItems,
 * plus getOaiSets when they have sets. The base turns their pages into the maps OAICat reads:
 * "headers" and "identifiers", "records" and "sets", with "resumptionMap" added whenever a further
 * page exists. Each listed or fetched object travels as a WorkingElement. Its metadata is read
 * from the BWMETA2 part, falling back to BWMETA1, and then gets its ancestors' details through
 * StructureEnhancer unless the format is oai_dc. Deleted objects yield a header only.
 * catalogFacade must be set, directly or through setDescriptor, before any verb runs.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import ORG.oclc.oai.server.catalog.AbstractCatalog;
import ORG.oclc.oai.server.verb.BadArgumentException;
import ORG.oclc.oai.server.verb.BadResumptionTokenException;
import ORG.oclc.oai.server.verb.CannotDisseminateFormatException;
import ORG.oclc.oai.server.verb.IdDoesNotExistException;
import ORG.oclc.oai.server.verb.NoItemsMatchException;
import ORG.oclc.oai.server.verb.NoMetadataFormatsException;
import ORG.oclc.oai.server.verb.NoSetHierarchyException;
import ORG.oclc.oai.server.verb.OAIInternalServerError;
import ORG.oclc.oai.util.OAIUtil;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.time.DateFormatUtils;
import org.joda.time.format.ISODateTimeFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.common.utils.Pair;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.user.token.AnonymousToken;

/**
 * What the OAI catalogs over the repository share: the catalog service found through the
 * repository descriptor, the BWMETA metadata of the listed elements (with their ancestors'
 * details), the records in the "bwmeta" (BWMETA 2.0) and "oai_dc" formats, GetRecord,
 * ListMetadataFormats and ListSets, and the list verbs over {@link #getOaiItems} pages with
 * resumption tokens of type T, which expire after resumptionTokenTimeToLiveMillis.
 */
public abstract class AbstractBwmetaCatalogBase<T extends ResumptionToken> extends AbstractCatalog {

    private static final Logger log = LoggerFactory.getLogger(AbstractBwmetaCatalogBase.class);

    public static final String BWMETA_PREFIX = "bwmeta";
    public static final String OAI_DC_PREFIX = "oai_dc";

    /** A listed element: its id, timestamp, deletion and metadata (null until read). */
    protected static class WorkingElement {
        String id;
        Date timestamp;
        /**
         * When true, the element is never read and its record is a header with status "deleted".
         */
        boolean wasDeleted;
        /**
         * Stays null for deleted objects and when neither part held data. In that case getRecord
         * gives null and isElementShowable gives false.
         */
        YElement element;
        /**
         * True only when the metadata came from the BWMETA1 part; it is passed on to
         * StructureEnhancer.
         */
        boolean fromBwmeta1;
    }

    protected int maxListSize;
    /**
     * Every verb reaches the catalog through this facade.
     */
    protected ICatalogFacade<String> catalogFacade;
    /** Only elements at these levels are listed: journal articles and books. */
    protected List<String> acceptedLevels = new ArrayList<String>(Arrays.asList(
            "bwmeta1.level.hierarchy_Journal_Article", "bwmeta1.level.hierarchy_Book_Book"));
    /** 0: tokens never expire. */
    protected long resumptionTokenTimeToLiveMillis;

    /** Finds the catalog service of the repository described at the URL (anonymous login on a secured one). */
    @SuppressWarnings("unchecked")
    public void setDescriptor(String descriptor) throws Exception {
        ServiceDiscoverer discoverer = new ServiceDiscoverer();
        // The descriptor URL must be set before afterPropertiesSet, and afterPropertiesSet must
        // run before isSecured and getService.
        discoverer.setDescriptorUrl(descriptor);
        discoverer.afterPropertiesSet();
        if (discoverer.isSecured()) {
            // On a secured repository, the anonymous login has to happen before the catalog
            // service is fetched.
            discoverer.getAuthenticationManager().login(new AnonymousToken());
        }
        catalogFacade = (ICatalogFacade<String>) discoverer.getService("catalog");
    }

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setMaxListSize(int maxListSize) {
        this.maxListSize = maxListSize;
    }

    public void setResumptionTokenTimeToLiveMillis(long resumptionTokenTimeToLiveMillis) {
        this.resumptionTokenTimeToLiveMillis = resumptionTokenTimeToLiveMillis;
    }

    // ---- hooks of the list verbs ----

    /** One page of the list the token describes. */
    protected OaiItems getOaiItems(T token, RetrievalSkipMode retrievalSkipMode) throws NoItemsMatchException,
            OAIInternalServerError {
        // Subclasses that serve the list verbs must override this and the two token hooks below;
        // the defaults only throw.
        throw new UnsupportedOperationException(getClass().getName() + " lists its elements itself");
    }

    /** The token of the first page of a list request. */
    protected T resumptionToken(String from, String until, String set, String metadataPrefix)
            throws BadArgumentException {
        throw new UnsupportedOperationException(getClass().getName() + " lists its elements itself");
    }

    protected T resumptionTokenFromString(String token) throws BadResumptionTokenException {
        throw new UnsupportedOperationException(getClass().getName() + " lists its elements itself");
    }

    /** The &lt;set&gt; fragments of ListSets; none by default. */
    protected List<String> getOaiSets() throws OAIInternalServerError, NoSetHierarchyException {
        // The NoSetHierarchyException is passed to OAICat, which reports it as an error.
        throw new NoSetHierarchyException();
    }

    // ---- OAI verbs ----

    @Override
    public Map<String, Object> listIdentifiers(String from, String until, String set, String metadataPrefix)
            throws BadArgumentException, NoItemsMatchException, OAIInternalServerError {
        // The subclass parses from, until and set into the first token; bad values arrive here as
        // BadArgumentException.
        T token = resumptionToken(from, until, set, metadataPrefix);
        // Headers need only id, timestamp and deletion, so the metadata is not read at all.
        return processToIdentifiers(page(getOaiItems(token, RetrievalSkipMode.SKIP_BWMETA_RETRIEVAL)));
    }

    @Override
    public Map<String, Object> listIdentifiers(String resumptionToken) throws BadResumptionTokenException,
            OAIInternalServerError {
        // Tokens that cannot be parsed, or that have expired, fail here as
        // BadResumptionTokenException.
        T token = validToken(resumptionToken);
        try {
            return processToIdentifiers(page(getOaiItems(token, RetrievalSkipMode.SKIP_BWMETA_RETRIEVAL)));
        } catch (NoItemsMatchException e) {
            // On a resumed list, running out of items ends the list with an empty page and no
            // token, rather than an error.
            return processToIdentifiers(new Pair<List<WorkingElement>, String>(
                    Collections.<WorkingElement>emptyList(), null));
        }
    }

    @Override
    public Map<String, Object> listRecords(String from, String until, String set, String metadataPrefix)
            throws BadArgumentException, CannotDisseminateFormatException, NoItemsMatchException,
            OAIInternalServerError {
        // The format is checked before the token is built, so an unsupported prefix fails first.
        checkPrefix(metadataPrefix);
        T token = resumptionToken(from, until, set, metadataPrefix);
        return processToRecords(page(getOaiItems(token, getRetrievalSkipMode(metadataPrefix))), metadataPrefix);
    }

    @Override
    public Map<String, Object> listRecords(String resumptionToken) throws BadResumptionTokenException,
            OAIInternalServerError {
        T token = validToken(resumptionToken);
        try {
            // A resumed request has only the token, so the format comes from the token.
            return processToRecords(page(getOaiItems(token, getRetrievalSkipMode(token.getMetadataPrefix()))),
                    token.getMetadataPrefix());
        } catch (NoItemsMatchException e) {
            return emptyResponse();
        }
    }

    @Override
    public Map<String, Object> listSets() throws NoSetHierarchyException, OAIInternalServerError {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("sets", getOaiSets().iterator());
        return result;
    }

    @Override
    public Map<String, Object> listSets(String resumptionToken) throws BadResumptionTokenException {
        // All sets go out in one response, so any token for ListSets is rejected.
        throw new BadResumptionTokenException();
    }

    @Override
    public String getRecord(String identifier, String metadataPrefix) throws IdDoesNotExistException,
            CannotDisseminateFormatException, OAIInternalServerError {
        checkPrefix(metadataPrefix);
        try {
            CatalogObject<String> object = catalogFacade.getObject(new YaddaObjectID(identifier));
            // A null object means the id is unknown to the catalog.
            if (object == null) {
                throw new IdDoesNotExistException(identifier);
            }
            WorkingElement we = new WorkingElement();
            we.id = identifier;
            we.timestamp = object.getTimestamp();
            // A null status counts as not deleted.
            we.wasDeleted = object.getStatus() != null && object.getStatus().isDeleted();
            if (!we.wasDeleted) {
                readElement(we, object.getPart("BWMETA2"), object.getPart("BWMETA1"));
                // getRetrievalSkipMode gives null for bwmeta, so only oai_dc skips the
                // enhancement. Each GetRecord uses its own fresh AncestorsCache. GetRecord does
                // not apply acceptedLevels.
                if (!RetrievalSkipMode.SKIP_HIERARCHY_ENCHANCEMENT.equals(getRetrievalSkipMode(metadataPrefix))) {
                    StructureEnhancer.enhanceYElementWithHierarchyDetailedInfo(we.element, catalogFacade,
                            we.fromBwmeta1, new AncestorsCache());
                }
            }
            String record = getRecord(we, metadataPrefix);
            // The record is null when a non-deleted object had no readable part, and this is
            // reported as an unsupported format.
            if (record == null) {
                throw new CannotDisseminateFormatException(metadataPrefix);
            }
            return record;
        } catch (CatalogException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError(e.getMessage());
        } catch (YaddaException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError(e.getMessage());
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Vector getSchemaLocations(String identifier) throws IdDoesNotExistException, NoMetadataFormatsException,
            OAIInternalServerError {
        CatalogObject<String> object;
        try {
            object = catalogFacade.getObject(new YaddaObjectID(identifier));
        } catch (CatalogException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError(e.getMessage());
        }
        if (object == null) {
            throw new IdDoesNotExistException(identifier);
        }
        // These keys are the native item that OAICat's record factory reads for the schema
        // locations.
        HashMap<String, String> nativeItem = new HashMap<String, String>();
        nativeItem.put("localIdentifier", identifier);
        nativeItem.put("lastModified", datestamp(object.getTimestamp()));
        return getRecordFactory().getSchemaLocations(nativeItem);
    }

    @Override
    public void close() {
    }

    // ---- shared steps ----

    /** Headers only need no ancestors; Dublin Core needs no ancestors' details either. */
    protected RetrievalSkipMode getRetrievalSkipMode(String metadataPrefix) {
        // Only oai_dc skips the enhancement. Any other prefix gives null, which means full
        // retrieval with ancestors.
        return OAI_DC_PREFIX.equals(metadataPrefix) ? RetrievalSkipMode.SKIP_HIERARCHY_ENCHANCEMENT : null;
    }

    protected Date parseDateParameter(String value, String name) throws BadArgumentException {
        try {
            // The value may be a bare date or a date with a time. When no offset is given, the
            // parser's default zone applies.
            return ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(value).toCalendar(Locale.getDefault())
                    .getTime();
        } catch (IllegalArgumentException e) {
            log.debug("bad " + name + " date: " + value);
            // Unparsable values become OAI's badArgument.
            throw new BadArgumentException();
        }
    }

    /** Reads the metadata of the items (with their ancestors' details) from the catalog. */
    protected void retrieveYElements(List<OaiItem> items) throws OAIInternalServerError {
        try {
            // The items are copied into a WorkingElement list, which means OaiItem is a
            // WorkingElement. Passing false means the ancestors are always enhanced here.
            fillRecordInformationsOfBwMeta(new ArrayList<WorkingElement>(items), false, null);
        } catch (CatalogException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError("exception occurred when reading catalog objects: " + e.getMessage());
        } catch (YaddaException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError("exception occurred when reading catalog objects: " + e.getMessage());
        }
    }

    /**
     * Reads the BWMETA2 part of each element in one call, then BWMETA1 for those without it, and
     * adds the ancestors' details unless skipHierarchyEnhancement.
     */
    protected void fillRecordInformationsOfBwMeta(ArrayList<WorkingElement> list, boolean skipHierarchyEnhancement,
            String metadataPrefix) throws CatalogException, YaddaException {
        // Only non-deleted elements are read. When an id appears twice, the later element replaces
        // the earlier one in byId, and the earlier one is never filled.
        Map<String, WorkingElement> byId = new HashMap<String, WorkingElement>();
        List<YaddaObjectID> ids = new ArrayList<YaddaObjectID>();
        for (WorkingElement we : list) {
            if (!we.wasDeleted) {
                byId.put(we.id, we);
                ids.add(new YaddaObjectID(we.id));
            }
        }
        // This makes two bulk rounds. Example: for ids a, b and c, where only c lacks BWMETA2,
        // round one fills a and b, ids shrinks to [c], and round two reads c from BWMETA1.
        for (String type : new String[] { "BWMETA2", "BWMETA1" }) {
            // Once every element is filled, the BWMETA1 call is skipped.
            if (ids.isEmpty()) {
                break;
            }
            for (CatalogObject<String> object : catalogFacade.listParts(ids, type, null)) {
                WorkingElement we = byId.get(object.getId().getId());
                // Objects with an unknown id are ignored. The null check stops a second object
                // with the same id from overwriting the first.
                if (we != null && we.element == null) {
                    // Only the part of this round's type is passed, so readElement reads just that
                    // format.
                    readElement(we, "BWMETA2".equals(type) ? object.getPart(type) : null,
                            "BWMETA1".equals(type) ? object.getPart(type) : null);
                }
            }
            // The next round asks only for the elements still without metadata.
            ids = new ArrayList<YaddaObjectID>();
            for (WorkingElement we : byId.values()) {
                if (we.element == null) {
                    ids.add(new YaddaObjectID(we.id));
                }
            }
        }
        if (!skipHierarchyEnhancement) {
            // A single cache serves the whole page, unlike getRecord, which builds one per record.
            AncestorsCache cache = new AncestorsCache();
            for (WorkingElement we : byId.values()) {
                StructureEnhancer.enhanceYElementWithHierarchyDetailedInfo(we.element, catalogFacade, we.fromBwmeta1, cache);
            }
        }
    }

    private static void readElement(WorkingElement we, CatalogObjectPart<String> bwmeta2,
            CatalogObjectPart<String> bwmeta1) throws YaddaException {
        // A part with null or empty data counts as absent.
        if (bwmeta2 != null && bwmeta2.getData() != null && !bwmeta2.getData().isEmpty()) {
            we.element = CatalogReader.readYElement(bwmeta2.getData());
        }
        // BWMETA1 is tried only when BWMETA2 gave no element, including when reading BWMETA2
        // returned null.
        if (we.element == null && bwmeta1 != null && bwmeta1.getData() != null && !bwmeta1.getData().isEmpty()) {
            we.element = CatalogReader.readYElementFromBw1(bwmeta1.getData());
            // The flag stays false when the BWMETA1 read also gives null.
            we.fromBwmeta1 = we.element != null;
        }
    }

    /** An element is listed when its metadata was read and one of its levels is accepted. */
    protected boolean isElementShowable(WorkingElement we) {
        if (we.element == null) {
            return false;
        }
        for (YStructure s : we.element.getStructures()) {
            // One accepted level in any hierarchy is enough. For example, a structure whose
            // current level is "bwmeta1.level.hierarchy_Journal_Article" shows the element, while
            // one holding only a volume level does not.
            if (s.getCurrent() != null && acceptedLevels.contains(s.getCurrent().getLevel())) {
                return true;
            }
        }
        return false;
    }

    protected Map<String, Object> processToIdentifiers(Pair<List<WorkingElement>, String> page) {
        List<String> headers = new ArrayList<String>();
        List<String> identifiers = new ArrayList<String>();
        for (WorkingElement we : page.getFirst()) {
            headers.add(header(we));
            identifiers.add(we.id);
        }
        Map<String, Object> result = new HashMap<String, Object>();
        // Without this map, OAICat sees no further page and ends the list.
        if (page.getSecond() != null) {
            result.put("resumptionMap", getResumptionMap(page.getSecond()));
        }
        // OAICat reads these entries as iterators, not as lists.
        result.put("headers", headers.iterator());
        result.put("identifiers", identifiers.iterator());
        return result;
    }

    protected Map<String, Object> processToRecords(Pair<List<WorkingElement>, String> page, String metadataPrefix)
            throws OAIInternalServerError {
        List<String> records = new ArrayList<String>();
        for (WorkingElement we : page.getFirst()) {
            String record = getRecord(we, metadataPrefix);
            // Records that cannot be given are dropped. A page may then hold fewer records than
            // items, while its token still moves on.
            if (record != null) {
                records.add(record);
            }
        }
        Map<String, Object> result = new HashMap<String, Object>();
        if (page.getSecond() != null) {
            result.put("resumptionMap", getResumptionMap(page.getSecond()));
        }
        result.put("records", records.iterator());
        return result;
    }

    /** The last page of a resumed list that has run out: no records, no token. */
    protected Map<String, Object> emptyResponse() {
        Map<String, Object> result = new HashMap<String, Object>();
        // Nothing is put under "resumptionMap", so the list ends here.
        result.put("records", Collections.<String>emptyList().iterator());
        return result;
    }

    /** The &lt;record&gt; of an element in the format, or null when it cannot be given in it. */
    protected String getRecord(WorkingElement we, String metadataPrefix) throws OAIInternalServerError {
        if (we.wasDeleted) {
            // A deleted record carries its header only, with no metadata.
            return "<record>" + header(we) + "</record>";
        }
        if (we.element == null) {
            return null;
        }
        String metadata;
        try {
            if (BWMETA_PREFIX.equals(metadataPrefix)) {
                // The element is written as BWMETA 2.0 XML, and its declaration is stripped before
                // it is nested.
                metadata = stripDeclaration(YaddaTransformers.BTF.getWriter(YaddaTransformers.Y,
                        BwmetaTransformerConstants.BWMETA_2_0).write(we.element));
            } else if (OAI_DC_PREFIX.equals(metadataPrefix)) {
                metadata = dublinCore(we.element);
            } else {
                return null;
            }
        } catch (YaddaException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError(e.getMessage());
        } catch (TransformerException e) {
            log.error(e.getMessage(), e);
            throw new OAIInternalServerError(e.getMessage());
        }
        return "<record>" + header(we) + "<metadata>" + metadata + "</metadata></record>";
    }

    private T validToken(String resumptionToken) throws BadResumptionTokenException {
        T token = resumptionTokenFromString(resumptionToken);
        // An expiration time of zero or less never expires. Otherwise the token fails once the
        // current time passes its expiration time.
        if (token.getExpirationTime() > 0 && token.getExpirationTime() < System.currentTimeMillis()) {
            throw new BadResumptionTokenException();
        }
        return token;
    }

    private static void checkPrefix(String metadataPrefix) throws CannotDisseminateFormatException {
        // Only bwmeta and oai_dc are served.
        if (!BWMETA_PREFIX.equals(metadataPrefix) && !OAI_DC_PREFIX.equals(metadataPrefix)) {
            throw new CannotDisseminateFormatException(metadataPrefix);
        }
    }

    private static Pair<List<WorkingElement>, String> page(OaiItems items) throws OAIInternalServerError {
        // A null token means this is the last page, so no resumption map follows.
        return new Pair<List<WorkingElement>, String>(new ArrayList<WorkingElement>(items.getItems()),
                items.getToken() == null ? null : items.getToken().serialize());
    }

    private static String datestamp(Date timestamp) {
        // The datestamp uses day granularity in UTC (the yyyy-MM-dd pattern), whatever the
        // server's zone.
        return DateFormatUtils.formatUTC(timestamp, DateFormatUtils.ISO_DATE_FORMAT.getPattern());
    }

    private static String header(WorkingElement we) {
        // The id is XML-encoded because it is pasted into raw XML text.
        return (we.wasDeleted ? "<header status=\"deleted\">" : "<header>") + "<identifier>"
                + OAIUtil.xmlEncode(we.id) + "</identifier><datestamp>" + datestamp(we.timestamp)
                + "</datestamp></header>";
    }

    /** The XML without its declaration, which cannot stand inside &lt;metadata&gt;. */
    private static String stripDeclaration(String xml) throws TransformerException {
        // An identity transform writes the same XML back out without its declaration.
        javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter out = new StringWriter();
        transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
        return out.toString();
    }

    /** Simple Dublin Core of an element: titles, authors, other contributors, abstracts, dates, languages, ids. */
    static String dublinCore(YElement element) {
        StringBuilder sb = new StringBuilder("<oai_dc:dc xmlns:oai_dc=\"http://www.openarchives.org/OAI/2.0/oai_dc/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://www.openarchives.org/OAI/2.0/oai_dc/"
                + " http://www.openarchives.org/OAI/2.0/oai_dc.xsd\">");
        for (YName name : element.getNames()) {
            // Every name becomes a title, in all its languages.
            dc(sb, "title", name.getText());
        }
        for (YContributor contributor : element.getContributors()) {
            YName name = contributor.getOneName();
            // Only one name of each contributor is used. Role "author" maps to creator; every
            // other role, the publisher included, maps to contributor.
            dc(sb, "author".equals(contributor.getRole()) ? "creator" : "contributor", name == null ? null : name.getText());
        }
        for (YDescription description : element.getDescriptions()) {
            dc(sb, "description", description.getText());
        }
        for (YDate date : element.getDates()) {
            // The date's own text is preferred, and its year is used only when the text is null.
            dc(sb, "date", date.getText() != null ? date.getText() : String.valueOf(date.getYear()));
        }
        for (YLanguage language : element.getLanguages()) {
            dc(sb, "language", language.getBibliographicCode());
        }
        // The element's own id comes first, then the value of each YId, without its class.
        dc(sb, "identifier", element.getId());
        for (YId id : element.getIds()) {
            dc(sb, "identifier", id.getValue());
        }
        return sb.append("</oai_dc:dc>").toString();
    }

    private static void dc(StringBuilder sb, String tag, String value) {
        // Null or blank values are left out. Other values are trimmed and XML-encoded.
        if (value != null && value.trim().length() > 0) {
            sb.append("<dc:").append(tag).append('>').append(OAIUtil.xmlEncode(value.trim())).append("</dc:").append(tag)
                    .append('>');
        }
    }
}
