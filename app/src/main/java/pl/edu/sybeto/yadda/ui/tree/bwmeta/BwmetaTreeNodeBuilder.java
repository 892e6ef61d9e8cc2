package pl.edu.sybeto.yadda.ui.tree.bwmeta;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.yadda.client.hierarchy.ContributorEntry;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.common.utils.PositionMatcher;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.tools.content.IPrefixSwapper;
import pl.edu.sybeto.yadda.tools.content.TrivialPrefixSwapper;
import pl.edu.sybeto.yadda.tools.trans.DiacriticsRemover;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.tree.TreeNodeBuilder;
import pl.edu.sybeto.yadda.ui.utils.XMLEscaper;

/**
 * Default tree nodes builder implementation for bwmeta records. 
 */
public class BwmetaTreeNodeBuilder implements TreeNodeBuilder, MessageSourceAware {
    
    protected Logger logger = LoggerFactory.getLogger(BwmetaTreeNodeBuilder.class);

    /**
     * Request parameter that can cause merging journal
     * volumes (of level "bwmeta1.level.Journal_Volume") with their parental
     * years (of level "bwmeta1.level.Journal_Year").
     * 
     * @see #buildMergedJournalVolume(ElementInfo)
     */
    public final static String PARAM_MERGE_YEAR_VOLUME = "mergeYearVolume";

    /**
     * Key for message that is used when an element does not have a title of its own
     */
    public final static String LABEL_EMPTY_TITLE = "tree.emptyTitle";

    /**
     * Prefixes swapper used in building sortKey
     */
    protected IPrefixSwapper prefixSwapper = new TrivialPrefixSwapper();
    
    /**
     * Message source used by this class
     */
    protected MessageSource messageSource;
    
    /**
     * Service fetching more detailed info about hierarchy elements
     */
    protected HierarchyService hierarchyService;
    
    /**
     * Configuration service - used to get parametrization values
     */
    protected ConfigurationService configurationService;

    /**
     * Public and mutable; the constructor fills it with all book, journal and scientific level
     * ids, and isApplicable accepts only these.
     */
    public Set<String> supportedLevels = new HashSet<String>();

    /**
     * Default constructor that adds to supported levels all well known levels 
     */
    public BwmetaTreeNodeBuilder() {
    	for (String level: YaddaIdConstants.HIERARCHY_BOOK_LEVEL_IDS) {
    		supportedLevels.add(level);
    	}
    	
    	for (String level: YaddaIdConstants.HIERARCHY_JOURNAL_LEVEL_IDS) {
            supportedLevels.add(level);
    	}
    	
    	for (String level: YaddaIdConstants.HIERARCHY_SCIENTIFIC_LEVEL_IDS) {
    		supportedLevels.add(level);
    	}
    }
    
    /**
     * Only an ElementInfo whose level is in supportedLevels; any other ObjectInfo gives false.
     */
    public boolean isApplicable(ObjectInfo objectInfo) {
    	if (!(objectInfo instanceof ElementInfo))
    		return false;
    	ElementInfo ei = (ElementInfo) objectInfo;
    	return supportedLevels.contains(ei.getLevelId());
    }

    /**
     * Build (and build only, doesn't populate it with children) tree node for given ObjectInfo.
     * <p/>
     * If the ObjectInfo represents year of level "bwmeta1.level.Journal_Year" and journal years
     * are skipped by configuration, or param {@link #PARAM_MERGE_YEAR_VOLUME} is set true value
     * and the parent is known, then it is merged with its volumes. It means that all volumes
     * inside this year will be in flat list (without year level).
     * <p/>
     * Name of node is prepared as follows:
     * <ul>
     * <li>for all: prefix with level label and colon, for example for volume with name 3 
     *     it is "Volume: 3"; if parent is known the name is a link to the element</li>
     * <li>authors' names are appended, if present</li>
     * <li>position is appended, if present</li>
     * </ul>
     */
    public List<TreeNode> build(ObjectInfo objectInfo, ObjectInfo parentInfo,
            int number, Map<String,String[]> params) {
    	
    	// Checked again here, since build can be called without isApplicable.
    	if (!(objectInfo instanceof ElementInfo)) {
    		logger.warn("Invalid ObjectInfo element retrieved elementId={}, parentId={}",
    				objectInfo.getExtId(), parentInfo.getExtId());
    		return Collections.emptyList();
    	}
    	ElementInfo info = (ElementInfo) objectInfo;
    	// For journal years the configuration is checked first; if reading it fails, the request
    	// parameter still decides.
    	if (YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR.equals(info.getLevelId())) {
    		// first check if we should skip seeing journal years - by configuration settings
	    	try {
    			String skipYournalYears = configurationService.getParameter("details/tree/skipJournalYears");
    			// parseBoolean gives false for null or anything other than "true" (case ignored),
    			// so a missing setting means no merge.
    			if (Boolean.parseBoolean(skipYournalYears)) {
    			    return buildMergedJournalVolume(info);
    			}
    		} catch (ConfigurationServiceException e) {
    			logger.warn("Exception fetching parameter details/tree/skipJournalYears", e);
    		}

    		// otherwise check request parameter mergeYearVolume - if so: build tree with merged years
			String[] mergeParam = params.get(PARAM_MERGE_YEAR_VOLUME);
			// Only the first value of the parameter counts, and unlike the configuration path this
			// one also needs a known parent.
			if (!ArrayUtils.isEmpty(mergeParam) && Boolean.parseBoolean(mergeParam[0])) {
				if (parentInfo != null && parentInfo.getExtId() != null) {
				    return buildMergedJournalVolume(info);
	            }
			}
    	}
    	
    	// Escaped name, or the empty-title message; it feeds both the label and the sort key
    	// below.
    	String name = nameWithEscapedXml(info);
    	
    	// The level id doubles as the message key of the label, e.g. "Volume" in "Volume: 3".
    	String roleLabel = messageSource.getMessage(info.getLevelId(), 
    			null, LocaleContextHolder.getLocale());
    	Formatter f = new Formatter(LocaleContextHolder.getLocale());
        String text;
        if (parentInfo != null && parentInfo.getExtId() != null){
        	// The element id is XML-escaped for the attribute, and the parent id is URL-encoded as
        	// the q query value.
        	text = f.format("%s: <a href='element/%s?q=%s&qt=CHILDREN-STATELESS'>%s</a>",
    			roleLabel, XMLEscaper.escapeXml(info.getExtId()), encodeParameter(parentInfo.getExtId()), name).toString();
        }
        else{
        	text = f.format("%s: %s", roleLabel, name).toString();
        }
        
    	if (info.getContributors() != null) {
        	List<String>contributors = new LinkedList<String>();
        	for (ContributorEntry contributor : info.getContributors()) {
        		// Only role "author" is listed; other contributors are dropped, and each author
        		// links by its md5.
        		if ("author".equals(contributor.getRole()))
        			contributors.add("<a href='contributor/" + contributor.getMd5() + "'>"
        					+ XMLEscaper.escapeXml(contributor.getText()) + "</a>");
        	}
        	// The list is added only when there is at least one author, e.g. "Volume: 3 (X, Y)".
        	if (!contributors.isEmpty())
        		text += " (" + StringUtils.join(contributors, ", ") + ")";
        }

        int orderPriority = 0;
        int[] position =  null;
        if (!StringUtils.isEmpty(info.getPosition())) {
           
     	   // Book hierarchy entries put the position in front and the publication date at the end;
     	   // others append the pages shortcut and the position.
     	   if("bwmeta1.hierarchy-class.hierarchy_Book".equals(info.getHierarchyId())){
        	   text = info.getPosition() + ". " + text + ", " + info.getPublicationDate();
           }
           else{
               text += ", " + messageSource.getMessage("pages.shortcut", null, LocaleContextHolder.getLocale()) + " " + info.getPosition();
        	   
           }
           // The numbers parsed from the position replace the name-based sort key below.
           position = PositionMatcher.match(info.getPosition()); 
        }

        // Padding is asked for only for journal year and volume names.
        boolean zeroPadding = YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR.equals(info.getLevelId()) 
        		|| YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME.equals(info.getLevelId());
        String sortKey = prefixSwapper.swapPrefix(name, zeroPadding, null);
        // for years the order is reversed - from newest to oldest
        boolean sortDescending = YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR.equals(info.getLevelId());
      
        // A parsed position wins: the key is made from its first one or two numbers and sorts
        // ascending, and priority 1 puts these nodes before those without a position.
        if(position != null && position.length > 0){
     	   sortKey = prefixSwapper.sortableString(position[0]);
     	   if(position.length > 1){
     		   sortKey += prefixSwapper.sortableString(position[1]);
     	   }
           sortDescending = false;
           orderPriority = 1;
        }
        
        // Diacritics are removed last, so keys from both paths are compared alike.
        sortKey = DiacriticsRemover.alphaSortable(sortKey, false);
        String lvl = info.getLevelId();
        // Dots become dashes for use as a CSS class, e.g. "bwmeta1.level.Journal_Volume" becomes
        // "bwmeta1-level-Journal_Volume".
        if (lvl != null) {
        	lvl = lvl.replace('.','-');
        }
        // Always exactly one node, with hasChildren true; children are not loaded here.
        return Collections.singletonList(new TreeNode(info.getExtId(), text, sortKey, 
        		true, orderPriority, sortDescending, lvl));
    }

    /**
     * Fetches children of given parent from hierarchy server and builds tree nodes for them
     */
    protected List<TreeNode> buildGrandChildren(ElementInfo parentInfo, Map<String,String[]> params) {
        try {
            List<TreeNode> items = new ArrayList<TreeNode>();
            PagingResponse<ElementInfo> infos = hierarchyService.browseChildren(parentInfo.getExtId(), null, null, 
            		new ElementInfoFieldData[]{ElementInfoFieldData.CONTRIBUTORS, ElementInfoFieldData.POSITION},
            		1024); 
            for (ObjectInfo info : infos.getPage()) {
                // Each child is built with this parent, so its label links back to the parent
                // through q; build ignores the number argument.
                items.addAll(build(info, parentInfo, 0, params));
            }

            return items;
        }
        catch (ServiceException e) {
            // Service failures become a SystemException naming the parent.
            throw new SystemException("tree", 
            		"Exception fetching data about parent " + parentInfo.getExtId(), e);
        }
    }
    
    /**
     * Build a list of volumes, where each volume - a {@link TreeNode} - contains
     * the name of the volume together with the name of its parent year.
     * <p />
     * It is done to have volumes in one list - not divided to years.<br />
     * To create list we need to retrieve from hierarchy server ElementInfo elements
     * for all children of given year and then transform them into {@link TreeNode}.
     *  
     * @see #build(ObjectInfo, ObjectInfo, int, Map)
     */
    protected List<TreeNode> buildMergedJournalVolume(ElementInfo yearInfo) {
    	try {
    		List<TreeNode> items = new ArrayList<TreeNode>();
    		// volumeYear level is file server specified (not hierarchy). It means that
    		// it is independent from languages managed by hierarchy module 
    		String volumeYearLabel = messageSource.getMessage("bwmeta1.level.Volume_Year_Joined", null, LocaleContextHolder.getLocale());
    		// Both keys sort descending, first the year name, then the volume name; one array is
    		// shared by every node built here.
    		boolean[] sortDescending = new boolean[] { true, true };
    		ElementInfoFieldData[] fields = new ElementInfoFieldData[]{
    				ElementInfoFieldData.CONTRIBUTORS, 
    				ElementInfoFieldData.POSITION};
    		PagingResponse<ElementInfo> infos = hierarchyService.browseChildren(yearInfo.getExtId(), null, null,
    				fields, 1024); 
    		// Computed once and reused in every volume's label and first sort key.
    		String yearName = nameWithEscapedXml(yearInfo);

    		for (ObjectInfo info : infos.getPage()) {
    			String name = nameWithEscapedXml(info);
    			// e.g. "label: <a href='element/V'>3</a>/<a href='element/Y'>12</a>", with the
    			// volume name first and the year name second.
    			String text = String.format(LocaleContextHolder.getLocale(), 
                		"%s: <a href='element/%s'>%s</a>/<a href='element/%s'>%s</a>", volumeYearLabel, 
                        info.getExtId(), name,
                		yearInfo.getExtId(), yearName);
    			boolean zeroPadding = true;
    		    // The year key comes first, so volumes of one year stay together.
    		    String[] sortKeys = new String[] {
    		    		DiacriticsRemover.alphaSortable(
    		    		    prefixSwapper.swapPrefix(yearName, true, null), false),
    		    		DiacriticsRemover.alphaSortable(
    		    			prefixSwapper.swapPrefix(name, true, null), false)};
                        // year level id from file server (not hierarchy)
                        TreeNode item = new TreeNode(info.getExtId(), text, sortKeys, true, 
                                0, sortDescending, "bwmeta1-Volume_Year_Joined");
    			items.add(item);
    		}

    		return items;
    	}
    	catch (ServiceException e) {
            throw new SystemException("tree", 
            		"Exception fetching data about year " + yearInfo.getExtId(), e);
    	}
    }
    
    /**
     * Returns value of ObjectInfo's name attribute. 
     * <p />
     * If name is null or is empty string - returns 
     * message with key {@link #LABEL_EMPTY_TITLE}. Moreover it escapes
     * all XML-related symbols
     */
    private String nameWithEscapedXml(ObjectInfo yearInfo) {
    	// Used for any element, not only years.
    	String name = yearInfo.getName();
        String result;
        if (StringUtils.isEmpty(name)){
            result = emptyName(); 
        }
        else {
            result = XMLEscaper.escapeXml(name);
        }
        return result;
    }

    private String emptyName(){
        return messageSource.getMessage(LABEL_EMPTY_TITLE, null, LocaleContextHolder.getLocale());
    }

    private String encodeParameter(String value) {
        try {
            // UTF-8 is always supported by the JVM, so the catch is not reached in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
    
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    @Required
    public void setHierarchyService(HierarchyService hierarchyService) {
        this.hierarchyService = hierarchyService;
    }

    @Required
    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }
}
