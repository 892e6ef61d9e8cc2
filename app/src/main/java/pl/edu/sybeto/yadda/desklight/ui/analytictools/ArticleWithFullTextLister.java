/*
 * Builds the article listing for one journal. It pages through the journal's article-level
 * descendants in the hierarchy service and keeps those whose year, volume and number ancestors
 * fall inside the given PublishingPathRanges. Each kept article becomes an ArticleInfo holding its
 * comma-joined path, name, id and a full-text marker. Ranges reported as having no articles are
 * then added as placeholder rows, and the list is sorted by path in descending order. A
 * ServiceException goes to the context's error manager instead of the caller.
 */
package pl.edu.sybeto.yadda.desklight.ui.analytictools;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.desklight.services.Searcher;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ServiceContext;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

public class ArticleWithFullTextLister {
    /**
     * Only these upper-cased file extensions are reported as full texts; every other extension is
     * shown as the empty-content marker.
     */
    private final static List<String> contentTypesToReport = Arrays.asList("PDF", "TXT");
    private static final Logger log = LoggerFactory.getLogger(ArticleWithFullTextLister.class);
    private final Searcher searcher;
    private final ComponentContext componentContext;
    private final HierarchyService hierarchyService;
    /**
     * Marker that fills the full-text column for unreported types and the title, id and full-text
     * columns of placeholder rows.
     */
    private String EMPTY_CONTENT_STRING = "BRAK";

    /**
     * The searcher and the hierarchy service are looked up once here and reused for every listing.
     */
    public ArticleWithFullTextLister(ComponentContext componentContext) {
        this.componentContext = componentContext;
        ServiceContext serviceContext = componentContext.getServiceContext();
        this.searcher = serviceContext.getSearcher();
        this.hierarchyService = serviceContext.getHierarchyService();
    }

    public List<ArticleInfo> getArticleListForJournal(String journalExtId, PublishingPathRanges pubPathRanges) {
        List<ArticleInfo> results = new ArrayList<ArticleInfo>();
        try {
            // A ServiceException from this journal lookup skips browsing entirely, and an empty
            // list is returned.
            componentContext.getServiceContext().getInfoService().extractElementInfo(journalExtId, ElementInfoFieldData.NO_FIELDS, "bwmeta1.hierarchy-class.hierarchy_Journal");
            // All fields are requested so that each article's name, ancestor path and content
            // address are available below.
            final PagingResponse<ElementInfo> elementInfoPagingResponse = hierarchyService.browseDescendants(journalExtId, "bwmeta1.hierarchy-class.hierarchy_Journal", "bwmeta1.level.hierarchy_Journal_Article", "", ElementInfoFieldData.ALL_FIELDS, 100);
            // The iterator runs across every page of the browse response, not only the first one.
            final Iterator<ElementInfo> articlesIterator = PagingServiceUtilities.pagingIterator(hierarchyService, elementInfoPagingResponse);

            while (articlesIterator.hasNext()) {
                final ElementInfo articleInfo = articlesIterator.next();
                List<InfoEntry> ancestorPath = Lists.reverse(articleInfo.getAncestorPath());
                final List<String> levelsYVN = Lists.newArrayList("bwmeta1.level.hierarchy_Journal_Year", "bwmeta1.level.hierarchy_Journal_Volume", "bwmeta1.level.hierarchy_Journal_Number");
                // Keeps only year, volume and number entries, dropping the journal and any other
                // level; the filtered view is copied into a list.
                List<InfoEntry> levelsForRangeCheck = Lists.newArrayList(Collections2.filter(ancestorPath, new Predicate<InfoEntry>() {
                    public boolean apply(InfoEntry input) {
                        return levelsYVN.contains(input.getLevel());
                    }
                }));


                // Articles outside every requested range are skipped and produce no row.
                if (!pubPathRanges.isPathInRange(levelsForRangeCheck)) continue;//level not in range


                final String contentAddress = articleInfo.getContentAddress();
                // For "files/paper.pdf" this yields "PDF". For "scan.djvu" it yields "DJVU", which
                // is not reported. An address with no dot yields an empty string, so the marker is
                // used.
                final String extension = StringUtils.substringAfterLast(contentAddress, ".").toUpperCase();

                String extensionToReport = EMPTY_CONTENT_STRING;
                if (contentTypesToReport.contains(extension)) extensionToReport = extension;

                // The transformed list is a lazy view, read once by the join just below. Names
                // "2005", "12" and "3" join to "2005,12,3".
                List<String> ancestorsNames = Lists.transform(levelsForRangeCheck, new Function<InfoEntry, String>() {
                    public String apply(InfoEntry input) {
                        if (input != null)
                            return input.getName();
                        else return null;
                    }
                });

                final String ancestorPathString = StringUtils.join(ancestorsNames, ",");
                results.add(new ArticleInfo(ancestorPathString, articleInfo.getName(), articleInfo.getExtId(), extensionToReport));
            }
            //    a to do pliku mu wrzuć zakresy które nie zostały wyszukane.. - bedzie widać co sie przeglądnałło
            Collection<String> rangesWithNoArticlesFoundAsStrings = pubPathRanges.getRangesWithNoArticlesFoundAsStrings();
            // Each unmatched range string becomes the path of a row whose other three fields hold
            // the marker, so the range still appears in the sorted output.
            results.addAll(Collections2.transform(rangesWithNoArticlesFoundAsStrings, new Function<String, ArticleInfo>() {
                public ArticleInfo apply(String input) {
                    return new ArticleInfo(input, EMPTY_CONTENT_STRING, EMPTY_CONTENT_STRING,EMPTY_CONTENT_STRING);
                }
            }));

            // Sorting uses compareTo, which orders paths as text in descending order.
            Collections.sort(results);
        } catch (ServiceException e) {
            // Nothing is rethrown; the caller gets the rows collected before the failure, and
            // those rows are not sorted.
            componentContext.getErrorManager().noteError("Error when searching for journal with title: " + journalExtId, e);
        }
        return results;

    }

    /**
     * One output row: publishing path, title, id and full-text marker, fixed at construction.
     */
    public static class ArticleInfo implements Comparable<ArticleInfo>{
        private final String publishingPath;
        private final String title;
        private final String id;
        private final String fullTexts;

        public ArticleInfo(String publishingPath, String title, String id, String fullTexts) {
            this.publishingPath = publishingPath;
            this.title = title;
            this.id = id;
            this.fullTexts = fullTexts;
        }

        public String getPublishingPath() {
            return publishingPath;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public String getFullTexts() {
            return fullTexts;
        }

        @Override
        public String toString() {
            return "ArticleInfo{" +
                    "publishingPath='" + publishingPath + '\'' +
                    ", title='" + title + '\'' +
                    ", id='" + id + '\'' +
                    ", fullTexts='" + fullTexts + '\'' +
                    '}';
        }

        /**
         * Comparing the other object to this one reverses the natural order. Paths compare as
         * text, so "2010,1" sorts before "2009,12", and "9" sorts before "10".
         */
        public int compareTo(ArticleInfo o) {
            return o.publishingPath.compareTo(this.publishingPath);
        }
    }
}
