/*
 * Builds element infos from catalog objects. Each request fetches the object, reads its BWMETA1
 * part into a Y element through read, and picks the structure of the requested hierarchy, or the
 * first one. It fills name, level, state, tags, date, abstract and content address, then the
 * optional fields the caller lists. Ancestors come from the object's stored ancestors part when it
 * exists for the hierarchy; otherwise each parent's own metadata is fetched in turn. The list and
 * search methods call extractInfo once per id, in order, and the detailed description reads only
 * the metadata part. The catalog facade must be set before use; the contributor helper is
 * optional.
 */
package pl.edu.sybeto.yadda.client.hierarchy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.desklight.CustomDate;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaVersionFinder;
import pl.edu.sybeto.yadda.client.contributor.ContributorUtil;
import pl.edu.sybeto.yadda.client.info.DetailedElementInfo;
import pl.edu.sybeto.yadda.client.info.ExtendedInfoService;
import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.client.utils.contributor.ContributorInfoBuilder;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

/**
 * {@link InfoService} (and {@link ExtendedInfoService}) that reads the objects from the catalog: their BWMETA metadata part (read
 * into the Y model), their tags and their ancestors part.
 */
public class CatalogInfoService implements ExtendedInfoService {

    /**
     * Identifier class read into the ISSN field when ISSN is requested.
     */
    static final String ISSN_ID_CLASS = "bwmeta1.id-class.ISSN";
    /**
     * Type names matched against the element's dates, descriptions and tag lists below.
     */
    static final String DATE_PUBLISHED = "published";
    static final String DESCRIPTION_ABSTRACT = "abstract";
    static final String TAGS_KEYWORD = "keyword";

    private ICatalogFacade<String> catalogFacade;

    /** when set, contributor md5s are computed as the indexer computes them */
    private ContributorUtil contributorUtil;

    private final AncestorsSerializer ancestorsSerializer = new AncestorsSerializer();

    @Override
    public ElementInfo extractElementInfo(String extId, ElementInfoFieldData[] fields, String hierarchyId)
            throws ServiceException {
        // A missing object, or one whose metadata is not an element, comes back as an ElementInfo
        // flagged not present. It carries the requested hierarchy id and whatever name was found,
        // possibly null.
        ObjectInfo info = extractInfo(extId, fields, hierarchyId);
        if (info instanceof ElementInfo) {
            return (ElementInfo) info;
        }
        ElementInfo absent = new ElementInfo(hierarchyId, extId, info.getName(), null);
        absent.setNotPresent(true);
        return absent;
    }

    @Override
    public ObjectInfo extractInfo(String extId, ElementInfoFieldData[] fields, String hierarchyId) throws ServiceException {
        CatalogObject<String> object;
        try {
            object = catalogFacade.getObject(new YaddaObjectID(extId));
        } catch (CatalogException e) {
            throw new ServiceException("Cannot fetch " + extId + ": " + e.getMessage(), e);
        }
        // An absent object is not an error: it gives an info with no name.
        if (object == null) {
            return new ObjectInfo(extId, null);
        }
        CatalogObjectPart<String> metadata = object.getPart(CatalogParamConstants.TYPE_BWMETA1);
        // A missing part or null data skips reading; read itself returns null when the metadata
        // holds no object.
        YExportable read = metadata == null || metadata.getData() == null ? null : read(metadata.getData());
        if (!(read instanceof YElement)) {
            // Non-element objects that carry names keep their default name; any other object gives
            // a null name.
            String name = read instanceof AbstractNDA ? text(((AbstractNDA<?>) read).getDefaultName()) : null;
            return new ObjectInfo(extId, name);
        }
        YElement element = (YElement) read;
        YStructure structure = hierarchyId == null ? first(element.getStructures()) : element.getStructure(hierarchyId);
        // The hierarchy id reported is that of the structure used. It falls back to the requested
        // id, which is null when none was asked and the element has no structure.
        ElementInfo info = new ElementInfo(structure == null ? hierarchyId : structure.getHierarchy(), extId,
                text(element.getDefaultName()), null);
        if (structure != null && structure.getCurrent() != null) {
            info.setLevelId(structure.getCurrent().getLevel());
        }
        info.setTags(object.getTags());
        // The state is the rest of the first tag that starts with the state prefix; with no such
        // tag it stays null.
        info.setState(state(object.getTags()));
        info.setPublicationDate(publicationDate(element.getDate(DATE_PUBLISHED)));
        // Only the first description of the abstract type is used, even when several exist.
        for (YDescription d : element.getDescriptions()) {
            if (DESCRIPTION_ABSTRACT.equals(d.getType())) {
                info.setDefaultAbstract(d.getText());
                break;
            }
        }
        // The first location of the first content file that has one, or the empty string when none
        // does, never null.
        info.setContentAddress(firstLocation(element.getContents()));

        List<ElementInfoFieldData> wanted = fields == null ? new ArrayList<ElementInfoFieldData>() : Arrays.asList(fields);
        // Position, like ISSN, contributors and keywords below, is filled only when the caller
        // lists that field; null fields ask for none.
        if (wanted.contains(ElementInfoFieldData.POSITION) && structure != null && structure.getCurrent() != null) {
            info.setPosition(structure.getCurrent().getPosition());
        }
        if (wanted.contains(ElementInfoFieldData.ISSN)) {
            info.setIssn(element.getId(ISSN_ID_CLASS));
        }
        if (wanted.contains(ElementInfoFieldData.CONTRIBUTORS)) {
            for (YContributor c : element.getContributors()) {
                String text = text(c.getOneName());
                // With the contributor helper set, the md5 comes from ContributorInfoBuilder.
                // Otherwise it is the md5 hex of the lower-cased name text, with an absent name
                // counting as empty.
                String md5 = contributorUtil != null ? new ContributorInfoBuilder(contributorUtil).prepareContributorInfo(c).getMd5()
                        : DigestUtils.md5Hex(StringUtils.defaultString(text).toLowerCase());
                info.getContributors().add(new ContributorEntry(c.getIdentity(), text, c.getRole(), md5));
            }
        }
        if (wanted.contains(ElementInfoFieldData.TAGS)) {
            for (YTagList tags : element.getTagLists()) {
                if (TAGS_KEYWORD.equals(tags.getType())) {
                    // Each keyword tag list becomes one set, with the language's short code, or
                    // null when it has no language.
                    info.getKeywords().add(new KeywordSet(
                            tags.getLanguage() == null ? null : tags.getLanguage().getShortCode(), tags.getValues()));
                }
            }
        }
        // Read whether or not ANCESTORS is requested, since the inherited content entry below
        // comes from it.
        List<Ancestor> stored = storedAncestors(object, info.getHierarchyId());
        if (stored != null) {
            // the list starts with the element itself; its first content entry is inherited
            for (Ancestor a : stored) {
                // The first entry with a content type wins, and the element's own entry comes
                // first, so it takes precedence over any ancestor's.
                if (a.getContentType() != null) {
                    info.getExtraData().put("CONTENT_TYPE", a.getContentType());
                    info.getExtraData().put("CONTENT_ADDRESS", a.getContentAddress());
                    break;
                }
            }
        }
        if (wanted.contains(ElementInfoFieldData.ANCESTORS)) {
            if (stored != null) {
                // Skips the first entry, the element itself; min keeps an empty list from failing.
                // Three entries give the second and third, and none give none.
                for (Ancestor a : stored.subList(Math.min(1, stored.size()), stored.size())) {
                    info.getAncestorPath().add(new InfoEntry(a.getExtid(), a.getDefaultNameText(), a.getLevelExtid()));
                }
            } else {
                // the parent first, each ancestor as its own metadata names it (the structure may name only the parent)
                for (YStructure s = structure; s != null && s.getParent() != null;) {
                    // Each step reads the parent's element. When it does not resolve, or has no
                    // structure in the hierarchy, the entry is built from the ancestor reference
                    // alone and the walk stops. Otherwise the level is the parent's own current
                    // level, or the reference's when it has none.
                    YAncestor a = s.getParent();
                    YElement up = element(a.getIdentity());
                    s = up == null ? null : up.getStructure(info.getHierarchyId());
                    info.getAncestorPath().add(s == null ? new InfoEntry(a.getIdentity(), text(a.getDefaultName()), a.getLevel())
                            : new InfoEntry(a.getIdentity(), text(up.getDefaultName()), s.getCurrent() == null ? a.getLevel() : s.getCurrent().getLevel()));
                }
            }
        }
        return info;
    }

    @Override
    public List<ObjectInfo> extractInfos(List<String> extIds, ElementInfoFieldData[] fields, String hierarchyId)
            throws ServiceException {
        List<ObjectInfo> result = new ArrayList<ObjectInfo>();
        // One catalog fetch per id, with results in the order of the ids; an id not in the catalog
        // gives a nameless info rather than an exception.
        for (String extId : extIds) {
            result.add(extractInfo(extId, fields, hierarchyId));
        }
        return result;
    }

    @Override
    public List<ObjectInfo> extractSearchResults(List<SearchResult> results, ElementInfoFieldData[] fields)
            throws ServiceException {
        List<String> ids = new ArrayList<String>();
        for (SearchResult r : results) {
            ids.add(r.getDocId());
        }
        // No hierarchy is given, so each element's first structure is used.
        return extractInfos(ids, fields, null);
    }

    @Override
    public List<ObjectInfo> extractSearchResults(List<SearchResult> results, ElementInfoFieldData[] fields,
            SearchQuery query) throws ServiceException {
        // Answers exactly as the two-argument form.
        return extractSearchResults(results, fields);
    }

    @Override
    public List<ObjectInfo> extractSimilarityResults(List<SimilarityResult> results, ElementInfoFieldData[] fields)
            throws ServiceException {
        List<String> ids = new ArrayList<String>();
        for (SimilarityResult r : results) {
            ids.add(r.getId());
        }
        return extractInfos(ids, fields, null);
    }

    @Override
    public DetailedElementInfo buildDetailedDescription(String extId) throws ServiceException {
        return buildDetailedDescription(extId, null);
    }

    /**
     * @return the description, or null when the object is not an element in the catalog
     */
    @Override
    public DetailedElementInfo buildDetailedDescription(String extId, String hierarchyId) throws ServiceException {
        // Reads only the BWMETA1 part; the object's tags and ancestors part are not consulted.
        YElement element = element(extId);
        return element == null ? null : new DetailedElementInfo(element);
    }

    /** @return the element of the BWMETA part of the object, or null when it has none */
    private YElement element(String extId) throws ServiceException {
        CatalogObjectPart<String> part;
        try {
            // Fetches just the BWMETA1 part rather than the whole object, unlike extractInfo.
            part = catalogFacade.getPart(new YaddaObjectID(extId), CatalogParamConstants.TYPE_BWMETA1, null);
        } catch (CatalogException e) {
            throw new ServiceException("Cannot fetch " + extId + ": " + e.getMessage(), e);
        }
        YExportable read = part == null || part.getData() == null ? null : read(part.getData());
        return read instanceof YElement ? (YElement) read : null;
    }

    private List<Ancestor> storedAncestors(CatalogObject<String> object, String hierarchyId) {
        CatalogObjectPart<String> part = object.getPart(CatalogParamConstants.TYPE_ELEMENT_ANCESTORS3);
        // Without a hierarchy id no stored ancestors can be chosen, so the caller walks the
        // metadata instead.
        if (part == null || part.getData() == null || hierarchyId == null) {
            return null;
        }
        // Deserialized with the object's id; a null result also sends the caller to the metadata
        // walk.
        Ancestors ancestors = ancestorsSerializer.toObject(object.getId().getId(), part.getData());
        return ancestors == null ? null : ancestors.getAncestorsOfHierarchy(hierarchyId);
    }

    /**
     * Shared with CatalogHierarchyService. The BWMETA version is detected from the text itself to
     * pick the reader into the Y model. Only the first object read is returned, null when there is
     * none, and any failure becomes a ServiceException.
     */
    public static YExportable read(String xml) throws ServiceException {
        try {
            List<YExportable> list = MetadataTransformers.BTF
                    .getReader(new BwmetaVersionFinder().findVersion(xml), BwmetaTransformerConstants.Y).read(xml);
            return list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            throw new ServiceException("Cannot read the metadata: " + e.getMessage(), e);
        }
    }

    private static String state(String[] tags) {
        if (tags != null) {
            for (String tag : tags) {
                if (tag.startsWith(CatalogParamConstants.TAG_STATE)) {
                    return tag.substring(CatalogParamConstants.TAG_STATE.length());
                }
            }
        }
        return null;
    }

    private static CustomDate publicationDate(YDate date) {
        // A year of zero or less means no usable date. Otherwise the precision follows the first
        // missing part: year Y, month 3, day 0 gives (Y, 3, 0, MONTH), and month 0 gives YEAR
        // whatever the day. Negative parts are stored as 0.
        if (date == null || date.getYear() <= 0) {
            return null;
        }
        CustomDate.Precission p = date.getMonth() <= 0 ? CustomDate.Precission.YEAR
                : date.getDay() <= 0 ? CustomDate.Precission.MONTH : CustomDate.Precission.DAY;
        return new CustomDate(date.getYear(), Math.max(date.getMonth(), 0), Math.max(date.getDay(), 0), p);
    }

    private static String firstLocation(List<YContentEntry> contents) {
        for (YContentEntry entry : contents) {
            if (entry instanceof YContentFile && !((YContentFile) entry).getLocations().isEmpty()) {
                return ((YContentFile) entry).getLocations().get(0);
            }
        }
        return "";
    }

    /**
     * Null-safe first element, used to pick the default structure.
     */
    private static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static String text(YName name) {
        return name == null ? null : name.getText();
    }

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    /**
     * Optional: without it, contributor md5s use the plain name hash.
     */
    public void setContributorUtil(ContributorUtil contributorUtil) {
        this.contributorUtil = contributorUtil;
    }
}
