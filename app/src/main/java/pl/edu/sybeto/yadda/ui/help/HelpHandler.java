/*
 * Drives the help pages. init localizes the section tree read through HelpMap to the user's
 * locale, numbers its nodes for the tree2 component, and indexes them by id (map) and in
 * depth-first order (list). setDescriptionPathById, also reached through next and previous, loads
 * the chosen section's description and content from the classpath, sets its title and expands its
 * ancestors in the shared treeState. The description status goes from STATUS_RENDER on selection
 * to STATUS_RENDERED on the first getHelpDescStatus read, and resetByFilter returns it to
 * STATUS_HIDDEN. A LocaleChangedEvent rebuilds the tree.
 */
package pl.edu.sybeto.yadda.ui.help;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.tree2.TreeModel;
import org.apache.myfaces.custom.tree2.TreeModelBase;
import org.apache.myfaces.custom.tree2.TreeState;
import org.apache.myfaces.custom.tree2.TreeStateBase;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.io.ClassPathResource;

import pl.edu.sybeto.yadda.ui.filters.referer.UrlReferer;
import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.help.model.HelpSection;
import pl.edu.sybeto.yadda.ui.help.model.XTitle;
import pl.edu.sybeto.yadda.ui.help.navigator.HelpNavigator;
import pl.edu.sybeto.yadda.ui.messaging.LocalConsumer;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.application.events.LocaleChangedEvent;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.preferences.PrefUtilsBean;

/**
 * HelpHandler represents help system handler, which builds help main page, content page...
 */
public class HelpHandler implements Serializable, LocalConsumer, IResetableByFilter {

    private static final long   serialVersionUID   = -4216096160789043876L;
	private static final Logger log                = Logger.getLogger(HelpHandler.class);
    /**
     * Identifier reported to the messaging layer through getId; defaults to the class name.
     */
    private String              id                 = HelpHandler.class.getName();
    private HelpMap             helpMap;
    protected PrefUtilsBean prefUtilsBean;
    protected UrlReferer urlReferer;
    protected IUserPreferencesHandler userPreferencesHandler;
	
	/**
	 * default language for that bean
	 */
	public final static String DEFAULT_LANGUAGE = "en";
	
	/**
	 * default root id
	 */
	public final static String DEFAULT_ID = "root";
    
    /**
     * default help page url
     */
    public final static String DEFAULT_HELP_PAGE = "/WEB-INF/fragments/help/html/help.html";
	
	/**
	 * default description path
	 */
	private final static String DEFAULT_DESCRIPTION_PATH = "/help/html/help_dscr.html";

	public static final String MESSAGE_OK = "MESSAGE_OK";

	public static final String MESSAGE_NOT_EXISTING_ID = "MESSAGE_NOT_EXISTING_ID";

	public static final String MESSAGE_EMPTY_DESCRIPTION_PATH = "MESSAGE_EMPTY_DESCRIPTION_PATH";
	
	public static final String STATUS_HIDDEN = "STATUS_HIDDEN";      //hidden help desc that is or just was used
	
	public static final String STATUS_RENDER = "STATUS_RENDER";      //help desc that is or just was selected (started to render page)
	
	public static final String STATUS_RENDERED = "STATUS_RENDERED";  //help desc that is rendered

	private TreeState treeState;

	private TreeModel treeModel;

	private HashMap<String, HelpSection> map;

	private List<HelpSection> list;

	/**
	 * Id of the selected section, starting equal to DEFAULT_ID; setDescriptionPathById moves it
	 * only to ids present in map.
	 */
	private String helpId = "root";
	
	private String content;
	
	private String description;

	private String title;
	
	/**
	 * Status returned by getHelpDescStatus during the current cycle; filled from helpDescStatus on
	 * the first read and cleared by resetByFilter, so repeated reads in one render see the same
	 * value.
	 */
	private String helpDescStatusBuffer;
	
	private String helpDescStatus = STATUS_HIDDEN;
	
	/**
	 * Page the help was opened from; it is encoded into help links and used by
	 * getGoBackPathForHeader while a help page is shown.
	 */
	private String goBack;

	public HelpHandler() {
		// Create the tree state with the root expanded
		treeState = new TreeStateBase();
		treeState.setTransient(true);
		// "0" is the node id init gives the root, so the root starts expanded.
		treeState.expandPath(new String[] { "0" });
	}

	public void collapse() {
		for (HelpSection section : list) {
			if (section.isLeaf()) {
				continue;
			}
			// The root is skipped so it stays expanded and its first level stays visible.
			if (section.getTreeStateNodeId().equals("0")) {
				continue;
			}
			String path = section.getTreeStateNodeId();
			treeState.collapsePath(new String[] { path });
		}
	}

	public void expand() {
		for (HelpSection section : list) {
			if (section.isLeaf()) {
				continue;
			}
			String path = section.getTreeStateNodeId();
			treeState.expandPath(new String[] { path });
		}
	}

	public void next() {
		// Position in the depth-first list. If helpId is not in map, indexOf(null) gives -1
		// because the list holds no null, so next moves to the first section (index 0); on the
		// last section nothing changes.
		int currentIndex = list.indexOf(map.get(helpId));
		if (currentIndex < list.size()-1) {
			HelpSection section = list.get(currentIndex + 1);
			try {
				setDescriptionPathById(section.getId());
			} catch (Exception e) {
				log.error("next() Error!", e);
				PublishingNotificationEventUtil.publishNotificationEvent("exception.Exception", new Object[]{e.getMessage()});
				return;
			}
		}
	}

	public void previous() {
		int currentIndex = list.indexOf(map.get(helpId));
		// On the first section, or when helpId is unknown (index -1), nothing changes.
		if (currentIndex > 0) {
			HelpSection section = list.get(currentIndex - 1);
			try {
				setDescriptionPathById(section.getId());
			} catch (Exception e) {
				log.error("next() Error!", e);
				PublishingNotificationEventUtil.publishNotificationEvent("exception.Exception", new Object[]{e.getMessage()});
				return;
			}
		}
	}

    /**
     * Needs helpMap, prefUtilsBean and userPreferencesHandler set. HelpMap.getHelp parses its
     * resource on each call, so every init localizes a newly parsed tree.
     */
    public void init() throws Exception {
        // Create a model
        HelpSection localizedHelp = localizeHelpSection(helpMap.getHelp());
        
        // The root id is set first because the recursion derives each child's id from its
        // parent's.
        localizedHelp.setTreeStateNodeId("0");
        
        // New collections on each call, so a rebuild drops sections indexed by an earlier one.
        map = new HashMap<String, HelpSection>();
        list = new ArrayList<HelpSection>();
        localizedHelp = setTreeStateNodeIdRecursively(localizedHelp);
        
        if (!localizedHelp.getTitles().isEmpty()) {
        	title = localizedHelp.getTitles().get(0).getText();
        } else {
        	title = "!!! unavailable !!!";
        }
        
        treeModel = new TreeModelBase(localizedHelp);
        treeModel.setTreeState(treeState);
    }
    
    /**
     * Pre-order walk that adds each section to map and list before its children. Child i of a node
     * with id P gets P + ":" + i; for example, the root is "0", its third child "0:2", and that
     * child's first child "0:2:0". The parent links set here let setDescriptionPathById expand
     * ancestors. With a duplicate id, map keeps only the later section while list holds both.
     */
    private HelpSection setTreeStateNodeIdRecursively(HelpSection helpSection) {
    	map.put(helpSection.getId(), helpSection);
    	list.add(helpSection);
    	for (int i=0;i<helpSection.getChildCount(); i++) {
    		HelpSection hs = (HelpSection)helpSection.getChildren().get(i);
    		hs.setTreeStateNodeId(helpSection.getTreeStateNodeId() + ":" + i);
    		hs.setParent(helpSection);
    		setTreeStateNodeIdRecursively(hs);
    	}
    	return helpSection;
    }
    
	/**
	 * Builds the context-relative path to the current help page, with the goBack parameter encoded.
	 * 
	 * @return
	 */
	public String getPathToCurrentHelpPageForBody() {
		// With helpId "intro" and context path "/app", the result is
		// "/app/help/help.nav?id=intro&mode=help&goBack=" followed by the encoded goBack. helpId
		// is inserted as is, and the context path is read from the current JSF request, so this
		// works only during a Faces request.
		String path = 
				"help/help.nav?id=" + helpId + "&mode=" + "help" + "&goBack=";
		path += HelpNavigator.encodeGoBackParameter(goBack);

		HttpServletRequest servletRequest = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
		path = servletRequest.getContextPath() + "/" + path;
		return path;
	}

	/**
	 * Returns the encoded path of the page the help was opened from. When the current
	 * request is itself a help page, the stored goBack value is returned instead.
	 * @return
	 */
	public String getGoBackPathForHeader() {
		// Takes the current request URI, with the search page as the argument to getUriRequest,
		// strips the context path and its slash to make it relative, and appends the query string.
		String reqPathQueryString = urlReferer.getUriRequest("menus/search.nav?tabs=sr_base,sr_any");
		reqPathQueryString = reqPathQueryString.replace(urlReferer.getContextPath() + "/", "");
		if (urlReferer.getQueryStringRequest() != null) {
			reqPathQueryString += "?" + urlReferer.getQueryStringRequest();
		}
        reqPathQueryString = HelpNavigator.encodeGoBackParameter(reqPathQueryString);
		// The check runs on the encoded value; when it matches, the current page is a help page,
		// so the stored goBack is returned and the header link still leads out of help.
		if (reqPathQueryString.contains("help/help.")) {
			return 	HelpNavigator.encodeGoBackParameter(goBack);
		}		
		return reqPathQueryString;
	}

	/**
	 * Once the help description has been rendered, sets its status back to STATUS_HIDDEN
	 * and clears the buffered status.
	 */
	public void resetByFilter() {
		// Only a rendered status is cleared. A STATUS_RENDER set in a request that never read the
		// status, such as one ending in a redirect, survives the filter's pass and is returned by
		// the next request's first read.
		if (helpDescStatus.equals(STATUS_RENDERED)) {
			helpDescStatus = STATUS_HIDDEN;
			helpDescStatusBuffer = null;
		}
	}

	public String doShowContent(){
        return "REDIRECT_TO_HELP_VIEW";
    }
    
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     * @param is
     * @return
     * @throws IOException
     */
    protected String convertStreamToString(InputStream is) throws IOException{
		// A null stream yields "". Each line gets "\n" appended, so "a\r\nb" becomes "a\nb\n", and
		// the stream is closed even when reading throws.
		if (is != null) {
		    StringBuilder sb = new StringBuilder();
		    String line;
		    try {
		        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		        while ((line = reader.readLine()) != null) {
		            sb.append(line).append("\n");
		        }
		    } finally {
		        is.close();
		    }
		    return sb.toString();
		} else {     
		    return "";
		}
    }
	
	public void setDescriptionPathById(String id) throws Exception {
		// Builds the tree on first use when an earlier init did not complete.
		if (list == null || map == null || treeModel == null) {
			init();
		}
		
		boolean res = map.containsKey(id);
		// An unknown id puts placeholder text into both fields but leaves helpId, title and status
		// unchanged, and does not throw.
		if (!res) {
			description = "[help entry '" + id + "' not found]";
			content = "[help entry '" + id + "' not found]";
			log.warn("Help entry " + id + " not found.");
			return;
		}
		HelpSection section = map.get(id);
		// Description and content load independently from the locale-adjusted paths set by init; a
		// missing resource replaces only that one field with a placeholder.
		try {
			description = convertStreamToString(new ClassPathResource(section.getDescription()).getInputStream());
		} catch (Exception e) {
			log.error(e);
			description = "[document under path '" + section.getDescription() + "' not found]";
		}
		try {
			content = convertStreamToString(new ClassPathResource(section.getContent()).getInputStream());
		} catch (Exception e) {
			log.error(e);
			content = "[document under path '" + section.getContent() + "' not found]";
		}
        
        if(!section.getTitles().isEmpty()){
        	title = section.getTitles().get(0).getText();
        } else {
        	title = "[unavailable]";
        }
        
		helpId = id;
		
		// Makes the next getHelpDescStatus read return STATUS_RENDER.
		helpDescStatus = STATUS_RENDER;

		HelpSection section1 = section;
		// Expands every ancestor up to the root so the selected node is visible; the node itself
		// is not expanded.
		while (section1.getParent() != null) {
			section1 = section1.getParent();
			treeState.expandPath(new String[] {
				section1.getTreeStateNodeId()
			});
		}
	}
     
    
    /**
     * Changes the tree in place, depth first: each section keeps one title, and its content and
     * description paths go through prefUtilsBean for the user's locale.
     */
    private HelpSection localizeHelpSection(HelpSection section){
        XTitle title = getLocalizedTitle(section.getTitles());
        section.getTitles().clear();
        section.getTitles().add(title);
        
        section.setContent(prefUtilsBean.getLocalizedURL(section.getContent(), userPreferencesHandler.getLocale()));
        section.setDescription(prefUtilsBean.getLocalizedURL(section.getDescription(), userPreferencesHandler.getLocale()));
        
        for(HelpSection sec : section.getSections()){
            localizeHelpSection(sec);
        }
        return section;
    }
    
    /**
     * Returns the first title whose language equals the locale's language, ignoring case;
     * otherwise the last "en" title; otherwise the first title; otherwise a new empty "en" title.
     * For example, with titles [pl, en, de], locale de gives de and locale fr gives en, while [pl,
     * de] with locale fr gives pl.
     */
    private XTitle getLocalizedTitle(List<XTitle> titles){
    	String loc = userPreferencesHandler.getLocale().getLanguage();
    	XTitle res = null;
    	for( XTitle title : titles ) {
    		if (title.getLang().toLowerCase().equals(DEFAULT_LANGUAGE.toLowerCase())) res = title;
            if( title.getLang().toLowerCase().equals(loc.toLowerCase()) )
                return title;
        }
    	if (res==null && !titles.isEmpty()) {
    		//first title
    		return titles.get(0);
    	}
    	if (res!=null) {
    		//default
    		return res;
    	}
    	//empty
		return new XTitle(DEFAULT_LANGUAGE,"");
    }

	/**
	 * Event handler
	 */
	public void onMessage(Message message) {
        // Other messages are ignored. The rebuild refreshes titles and localized paths, while
        // treeState is kept; since node ids depend only on position, expanded nodes stay expanded.
        // Already loaded content and description stay in the old language until the next
        // selection.
        if (message instanceof LocaleChangedEvent) {
        	treeModel = null;
        	try {
				init();
			} catch (Exception e) {
				log.error("next() Error!", e);
				PublishingNotificationEventUtil.publishNotificationEvent("exception.Exception", new Object[]{e.getMessage()});
				return;
			}
        }
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public HelpMap getHelpMap() {
		return helpMap;
	}

	public void setHelpMap(HelpMap helpMap) {
		// Building the tree here needs prefUtilsBean and userPreferencesHandler already set. If
		// init throws, nothing is reported, and setDescriptionPathById runs init again while list,
		// map or treeModel is still null.
		this.helpMap = helpMap;
		if (helpMap != null)
			try {
				init();
			} catch (Exception e) {
			}
	}

	public String getContent() {
		return content;
	}

	public String getDescription() {
		return description;
	}

	public String getGoBack() {
		return goBack;
	}

	public void setGoBack(String goBack) {
		this.goBack = goBack;
	}

	/**
	 * Returns the buffered status (taken from the current status when the buffer is empty)
	 * and marks the current status as rendered.
	 * 
	 * @return
	 */
	public String getHelpDescStatus() {
		// The first read after a reset fixes the value for the cycle: the status at that moment is
		// buffered and the current status becomes STATUS_RENDERED. Later reads return the buffer
		// until resetByFilter clears it.
		if (helpDescStatusBuffer == null) {
			helpDescStatusBuffer = helpDescStatus;
		}
		helpDescStatus = STATUS_RENDERED;
		return helpDescStatusBuffer;
	}

	public void setHelpDescStatus(String helpDescStatus) {
		this.helpDescStatus = helpDescStatus;
	}

	public String getHelpId() {
		return helpId;
	}

	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}

	public String getTitle() {
		return title;
	}
	
	public TreeModel getTreeModel() throws Exception {
		// Null until init completes.
		return treeModel;
	}

	public void setTreeModel(TreeModel model) {
		this.treeModel = model;
	}

    @Required
    public void setPrefUtilsBean(PrefUtilsBean prefUtilsBean) {
        this.prefUtilsBean = prefUtilsBean;
    }

    @Required
    public void setUserPreferencesHandler(
            IUserPreferencesHandler userPreferencesHandler) {
        this.userPreferencesHandler = userPreferencesHandler;
    }

	@Required
	public void setUrlReferer(UrlReferer urlReferer) {
		this.urlReferer = urlReferer;
	}
    
}
