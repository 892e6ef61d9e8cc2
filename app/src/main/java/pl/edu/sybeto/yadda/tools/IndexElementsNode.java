/*
 * Rebuilds two search indexes in one pass of store by walking every BWMETA object in the catalog;
 * the item and context handed to store are not read. Both index sessions are opened first. Each
 * object is then fetched and parsed, and becomes one element document plus one contributor
 * document per contributor, each added in its own request. Both sessions are committed only after
 * the whole walk ends. setCatalogFacade also wires the shared info service, so it and
 * setIndexService must both run before store. Any response that is not OK throws before the
 * commits are reached.
 */
package pl.edu.sybeto.yadda.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.yadda.client.contributor.ContributorUtil;
import pl.edu.sybeto.yadda.client.hierarchy.CatalogInfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.client.utils.contributor.ContributorInfo;
import pl.edu.sybeto.yadda.client.utils.contributor.ContributorInfoBuilder;
import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IWriterNode;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexDocumentImpl;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.index.IIndexService;
import pl.edu.sybeto.yadda.service2.session.AddDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;

/**
 * Process writer node filling the search indexes from the catalog: every element of a BWMETA part (read into the Y
 * model) becomes a document of index.all-elements, each of its contributors one of index.contributors, with the
 * fields the web portal, DeskLight and the command-line listings read (hierarchy from the element's first structure,
 * its journal, ISSN, year, volume and number among the ancestors as the info service reads them, collection from its
 * tags, whether it has contents, contributor names and md5 as the contributor info builder computes them).
 */
public class IndexElementsNode implements IWriterNode<String> {

    /**
     * Each ancestor's level is compared with this id to pick the journal whose name, id and ISSN
     * go into the element document.
     */
    private static final String JOURNAL_LEVEL = "bwmeta1.level.hierarchy_Journal_Journal";
    /**
     * These are one-field requests for extractElementInfo: the first asks only for the ancestor
     * path, the second only for the ISSN of the journal ancestor.
     */
    private static final ElementInfoFieldData[] ANCESTORS = { ElementInfoFieldData.ANCESTORS };
    private static final ElementInfoFieldData[] ISSN = { ElementInfoFieldData.ISSN };
    /** the fields that take the names of the ancestors at these levels */
    private static final Map<String, String> LEVEL_FIELDS = new HashMap<String, String>();
    static {
        LEVEL_FIELDS.put("bwmeta1.level.hierarchy_Journal_Year", "publishedYear");
        LEVEL_FIELDS.put("bwmeta1.level.hierarchy_Journal_Volume", "volume");
        LEVEL_FIELDS.put("bwmeta1.level.hierarchy_Journal_Number", "number");
    }

    /**
     * Set only through setCatalogFacade, which also hands it to infoService, so the object listing
     * and the ancestor lookups read the same catalog.
     */
    private ICatalogFacade<String> catalogFacade;
    private final CatalogInfoService infoService = new CatalogInfoService();
    private IIndexService indexService;
    /**
     * Built once and reused for every contributor; it supplies the display text, name parts, md5
     * and sort key written below.
     */
    private final ContributorInfoBuilder contributorInfo = new ContributorInfoBuilder(
            new ContributorUtil.Builder(null, null, null).build());

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
        infoService.setCatalogFacade(catalogFacade);
    }

    public void setIndexService(IIndexService indexService) {
        this.indexService = indexService;
    }

    /**
     * Each call walks the whole catalog again and re-adds every document.
     */
    @Override
    public void store(String item, ProcessContext ctx) throws Exception {
        // Both sessions are opened before the walk; their ids go to every add request and to the
        // final commits.
        String elements = connect("index.all-elements");
        String contributors = connect("index.contributors");
        // Objects are matched by type alone, so the listing covers every BWMETA object in the
        // catalog.
        CountingIterator<CatalogObjectMeta> it = catalogFacade.findObjects(
                new MatchCriteria().types(new String[] { CatalogParamConstants.TYPE_BWMETA1 }));
        while (it.hasNext()) {
            // The listing yields metadata only, so the full object is fetched to reach its part
            // data and its tags.
            CatalogObject<String> object = catalogFacade.getObject(it.next().getId());
            CatalogObjectPart<String> part = object.getPart(CatalogParamConstants.TYPE_BWMETA1);
            // Objects with no BWMETA data, or whose data parses to something other than an
            // element, are skipped and get no document.
            YExportable read = part.getData() == null ? null : CatalogInfoService.read(part.getData());
            if (!(read instanceof YElement)) {
                continue;
            }
            YElement element = (YElement) read;
            String id = object.getId().getId();
            IndexDocumentImpl doc = new IndexDocumentImpl();
            doc.setId(id);
            add(doc, "extId", id);
            // The default name feeds three fields; a missing name adds none of them, because add
            // drops nulls.
            add(doc, "text", text(element.getDefaultName()));
            add(doc, "text_sortkey", text(element.getDefaultName()));
            add(doc, "defName", text(element.getDefaultName()));
            // Only the first description is indexed.
            add(doc, "defDescription", element.getDescriptions().isEmpty() ? null : element.getDescriptions().get(0).getText());
            // Written as the string true or false, so this field is present on every element
            // document.
            add(doc, "contentAvailable", String.valueOf(!element.getContents().isEmpty()));
            for (YName name : element.getNames()) {
                add(doc, "all", name.getText());
                add(doc, "names", name.getText());
            }
            for (YTagList tags : element.getTagLists()) {
                // Only tag lists of type keyword contribute; any other list gives an empty loop.
                for (String keyword : "keyword".equals(tags.getType()) ? tags.getValues() : Collections.<String> emptyList()) {
                    add(doc, "all", keyword);
                    add(doc, "keyword", keyword);
                }
            }
            // Only the first structure is used. An element with no structure gets no level,
            // parent, journal or issue fields, and its contributor documents get no level.
            YStructure structure = element.getStructures().isEmpty() ? null : element.getStructures().get(0);
            if (structure != null) {
                add(doc, "level", structure.getCurrent() == null ? null : structure.getCurrent().getLevel());
                add(doc, "parentExtId", structure.getParent() == null ? null : structure.getParent().getIdentity());
                // from the top down, so that the stored fields come back as year, volume, number
                List<InfoEntry> ancestors = new ArrayList<InfoEntry>(
                        infoService.extractElementInfo(id, ANCESTORS, structure.getHierarchy()).getAncestorPath());
                Collections.reverse(ancestors);
                for (InfoEntry ancestor : ancestors) {
                    if (JOURNAL_LEVEL.equals(ancestor.getLevel())) {
                        add(doc, "journalName", ancestor.getName());
                        add(doc, "journalExtId", ancestor.getExtId());
                        // A second info-service lookup in the same hierarchy fetches the journal's
                        // ISSN; a null ISSN adds no field.
                        add(doc, "issn", infoService.extractElementInfo(ancestor.getExtId(), ISSN, structure.getHierarchy()).getIssn());
                    }
                    // Ancestors at levels outside LEVEL_FIELDS add no issue field.
                    if (LEVEL_FIELDS.containsKey(ancestor.getLevel())) {
                        add(doc, LEVEL_FIELDS.get(ancestor.getLevel()), ancestor.getName());
                    }
                }
            }
            // Null tags give an empty loop. For each tag starting with TAG_COLLECTION_PREFIX, the
            // text after the prefix is written as both collectionExtId and tag.
            for (String tag : object.getTags() == null ? new String[0] : object.getTags()) {
                if (tag.startsWith(CatalogParamConstants.TAG_COLLECTION_PREFIX)) {
                    add(doc, "collectionExtId", tag.substring(CatalogParamConstants.TAG_COLLECTION_PREFIX.length()));
                    add(doc, "tag", tag.substring(CatalogParamConstants.TAG_COLLECTION_PREFIX.length()));
                }
            }
            // i numbers the contributors from 0 in element order. It is both the position in
            // authorCoauthorSerialized and the suffix of the contributor document id; e.g. the
            // third contributor of element E gets id E#2.
            int i = 0;
            for (YContributor c : element.getContributors()) {
                ContributorInfo info = contributorInfo.prepareContributorInfo(c);
                add(doc, "all", info.getText());
                add(doc, "contributorName", info.getText());
                // Only the author and coauthor roles fill the two author fields, but every
                // contributor still gets a document of its own.
                if ("author".equals(c.getRole()) || "coauthor".equals(c.getRole())) {
                    add(doc, "authorCoauthorName", info.getText());
                    // The value is tab-separated: position, display text, role, identity. A
                    // contributor with no identity ends in an empty fourth value.
                    add(doc, "authorCoauthorSerialized", i + "\t" + info.getText() + "\t" + c.getRole() + "\t"
                            + (c.getIdentity() == null ? "" : c.getIdentity()));
                }
                IndexDocumentImpl contributor = new IndexDocumentImpl();
                contributor.setId(id + "#" + i++);
                add(contributor, "contributorId", c.getIdentity());
                add(contributor, "elementExtId", id);
                add(contributor, "contributorRole", c.getRole());
                add(contributor, "contributorFirstName", info.getFirstName());
                add(contributor, "contributorLastName", info.getLastName());
                add(contributor, "contributorMD5", info.getMd5());
                add(contributor, "contributorTitle", info.getText());
                add(contributor, "contributorFirstName_sortkey", info.getFirstName());
                add(contributor, "contributorLastName_sortkey", info.getLastNameFirstNameSortKey());
                // This is the same level as the element document. structure is null-checked again
                // because an element may have no structure.
                add(contributor, "level", structure == null || structure.getCurrent() == null ? null : structure.getCurrent().getLevel());
                // Each contributor document is added in its own request, before its element
                // document.
                check(indexService.add(new AddDocumentsRequest<IndexDocument>(contributors,
                        Collections.<IndexDocument> singletonList(contributor))));
            }
            // The element document is added after all of its contributors have succeeded.
            check(indexService.add(new AddDocumentsRequest<IndexDocument>(elements, Collections.<IndexDocument> singletonList(doc))));
        }
        // The commits run only once the walk has finished without an exception.
        check(indexService.commit(new SessionAwareRequest(elements)));
        check(indexService.commit(new SessionAwareRequest(contributors)));
    }

    /**
     * Opens a session on the named index and returns its session id; a failed connect throws
     * through check.
     */
    private String connect(String index) {
        return check(indexService.connect(new ConnectRequest(index))).getSessionData().getId();
    }

    /**
     * Returns the response unchanged when it is OK, so calls can chain on it; otherwise throws
     * IllegalStateException carrying the service's error.
     */
    private static <R extends GenericResponse> R check(R response) {
        if (!response.isOK()) {
            throw new IllegalStateException("Index service: " + response.getError());
        }
        return response;
    }

    /**
     * Null values are dropped, which lets callers pass values that may be missing without checking
     * them first.
     */
    private static void add(IndexDocumentImpl doc, String field, String value) {
        if (value != null) {
            doc.addField(field, value);
        }
    }

    /**
     * Null-safe: an element without a default name gives null, which add then skips.
     */
    private static String text(YName name) {
        return name == null ? null : name.getText();
    }
}
