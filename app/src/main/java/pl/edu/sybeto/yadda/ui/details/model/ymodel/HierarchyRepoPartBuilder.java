/*
 * Builds a map from hierarchy level id to HierarchyLevel for an element. InfoService supplies the
 * element's own level and its ancestor path, then ExtendedInfoService supplies journal identifiers
 * and attributes. ISSN, EISSN, contents URL and conference title are attached to the journal level
 * entry and DOI to the article level entry, each only when that level is in the map and the value
 * is non-null. Both services must be set before building; any error is logged and the map built so
 * far is returned.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.info.DetailedElementInfo;
import pl.edu.sybeto.yadda.client.info.ExtendedInfoService;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;

/**
 * Builds the map of hierarchy levels of the element, keyed by level id.
 *
 */
public class HierarchyRepoPartBuilder extends AbstractRepoPartBuilder {

    /**
     * Keys of HierarchyLevel.customData that this builder sets.
     */
    public static final String CUSTOM_DATA_ISSN = "issn";
    public static final String CUSTOM_DATA_EISSN = "eissn";
    public static final String CUSTOM_DATA_DOI = "doi";
    public static final String CUSTOM_DATA_CONTENTS = "contents";
    public static final String CUSTOM_DATA_CONFERENCE = "conference";

    /**
     * <b>View</b> entry for a single hierarchy level.
     */
    public static class HierarchyLevel {

        String level;

        String id;

        String name;

        String levelLabelKey;

        /**
         * Extra values for a level; this builder fills it only for the journal and article levels.
         */
        Map<String, Object> customData = new HashMap<String, Object>();

        public HierarchyLevel(String id, String level, String levelLabelKey, String name) {
            this.id = id;
            this.level = level;
            this.levelLabelKey = levelLabelKey;
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevelLabelKey() {
            return levelLabelKey;
        }

        public Map<String, Object> getCustomData() {
            return customData;
        }
    }

    private static final Logger log = LoggerFactory.getLogger(HierarchyRepoPartBuilder.class);

    protected InfoService infoService;

    protected ExtendedInfoService extendedInfoService;

    @Override
    protected Object buildElementViewPart(YExportable exp, String[] elementTags, Map<String, Object> additionalParameters, IFilteringContext filteringContext) {
        YElement element = (YElement) exp;
        Map<String, HierarchyLevel> hierarchyLevels = new HashMap<String, HierarchyLevel>();
        try {
            // Only ancestor data is requested. The result is cast to ElementInfo, and a failed
            // cast is caught like any other error below.
            ObjectInfo info = infoService.extractInfo(element.getId(), new ElementInfoFieldData[] { ElementInfoFieldData.ANCESTORS }, null);

            ElementInfo elementInfo = (ElementInfo) info;

            // elementInfo does not return a name for the current element
            hierarchyLevels.put(elementInfo.getLevelId(), new HierarchyLevel(elementInfo.getHierarchyId(), elementInfo.getLevelId(), "TODO", "USUPPORTED"));

            // create hierarchy level for each ancestor on the ancestorPath
            for (InfoEntry entry : elementInfo.getAncestorPath()) {
                // Ancestor names are filtered as rich text. An entry with an already present level
                // overwrites the earlier one, including the element's own entry when an ancestor
                // shares its level.
                HierarchyLevel level = new HierarchyLevel(entry.getExtId(), entry.getLevel(), "TODO", this.detailsFilter.filter(entry.getName(), IDetailsFilter.InputType.RICH_TEXT, filteringContext));
                hierarchyLevels.put(entry.getLevel(), level);
            }

            // Detailed info is looked up in the element's own hierarchy; a null result leaves the
            // map without custom data. An exception here keeps the level entries already added but
            // adds no custom data.
            DetailedElementInfo dinfo = extendedInfoService.buildDetailedDescription(element.getId(), elementInfo.getHierarchyId());
            if (dinfo != null) {
                String issn = dinfo.extractIdentifier("bwmeta1.id-class.ISSN");
                String eissn = dinfo.extractIdentifier("bwmeta1.id-class.EISSN");
                String doi = dinfo.extractIdentifier("bwmeta1.id-class.DOI");
                // needed for contents.
                String content = dinfo.extractAttribute("journal.contents.url");
                String conference = dinfo.extractAttribute("conference.title");

                // Custom data goes only onto existing entries; for example, when the map has no
                // journal level, the ISSN, EISSN, contents and conference values are dropped.
                HierarchyLevel journalLvl = hierarchyLevels.get(YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL);
                if (journalLvl != null) {
                    if (issn != null) {
                        journalLvl.customData.put(CUSTOM_DATA_ISSN, issn);
                    }
                    if (eissn != null) {
                        journalLvl.customData.put(CUSTOM_DATA_EISSN, eissn);
                    }
                    if (content != null) {
                        journalLvl.customData.put(CUSTOM_DATA_CONTENTS, content);
                    }
                    if (conference != null) {
                        journalLvl.customData.put(CUSTOM_DATA_CONFERENCE, conference);
                    }
                }
                HierarchyLevel articleLvl = hierarchyLevels.get(YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE);
                if (articleLvl != null) {
                    if (doi != null) {
                        articleLvl.customData.put(CUSTOM_DATA_DOI, doi);
                    }
                }
            }

        } catch (Exception e) {
            // Errors are logged, not thrown, so callers get a partly filled or empty map.
            log.error("Details: Error getting element from browser! extId=" + element.getId(), e);
        }

        return hierarchyLevels;
    }

    @Required
    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    @Required
    public void setExtendedInfoService(ExtendedInfoService extendedInfoService) {
        this.extendedInfoService = extendedInfoService;
    }

}
