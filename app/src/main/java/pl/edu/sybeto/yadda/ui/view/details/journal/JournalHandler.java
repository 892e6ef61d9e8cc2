/*
 * Builds the data for a journal's detail page from the element held by the parent handler. init()
 * computes the cover link, frequency, contents link, ISSN and sorted editorial board once, and the
 * getters only return those stored values. Related journals and the issue tree are computed each
 * time the page asks for them. The tree model is kept between calls and reused while the element's
 * external id stays the same. Titles can be wrapped so that their language codes read in upper
 * case, and a counter gives the page a rising sequence of numbers.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.collections.Predicate;
import org.apache.log4j.Logger;
import org.apache.myfaces.custom.tree2.TreeModel;
import org.apache.myfaces.custom.tree2.TreeModelBase;
import org.apache.myfaces.custom.tree2.TreeNode;
import org.apache.myfaces.custom.tree2.TreeNodeBase;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.ILangTextObject;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Relation;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.view.details.journal.utils.LazyTreeNode;
import pl.edu.sybeto.yadda.ui.view.utils.model.Redaction;

public class JournalHandler extends AbstractJournalDetailsHandler implements Serializable {
	
	private static final long serialVersionUID = -938869964464750917L;

	private static final Logger log = Logger.getLogger(JournalHandler.class);
	
	/**
	 * model and previousJournalId work as a pair. getTree reuses model only while
	 * previousJournalId equals the current element's external id.
	 */
	private TreeModel model = null;
	private String previousJournalId;
	private String coverUrl;
	private String frequency;
	private String contentUrl;
	private List<ILangTextObject> publisherNames = null;
	
	private String ISSN;
	private List<Redaction> redactionInfo;
	//zwiekszany po kazdym uzyciu
	private int redactionsCounter = 0;

	@Override
	public long getIdForClipboard() {
		return -1;
	}

	@Override
	public void init(){
		super.init();
		coverUrl = prepareCoverUrl();
		prepareAttributeInfo();
		ISSN = prepareISSN();
		redactionInfo = prepareRedactionInfo();
	}
	
	public List<String[]> getRelationsContinuatedBy(){
		return getRelations("continuated-by");
	}
	
	public List<String[]> getRelationsContinuationOf(){
		return getRelations("continuate");
	}
	
	/**
	 * Returns one {type, related ext id, title} triple for each relation whose type equals name,
	 * or for every relation when name is null. An absent element gives an empty list. The title
	 * starts as "?" and is replaced by the third column of the browser's first row. It is then
	 * overridden by the related element's default name when the relation carries a related object
	 * with a descriptable. Because the add sits in finally, a relation whose lookup throws
	 * YaddaException is still listed, titled "?" unless the related object supplies a name.
	 */
	public List<String[]> getRelations(String name){
		List<String[]> ret = new ArrayList<String[]>();
		if(element == null) return ret;

		for(Relation r : element.getRelationSet()){
			if(name==null || (name!=null && name.equals(r.getType()))){
				String title = "?";
				try{
					// Only this one related ext id is looked up, and only the first returned row
					// is read.
					Fetcher f = browserViewsDAO.browseElements(10, Arrays.asList(new String[]{r.getRelatedExtId()}));
					if(f.getPage().getData().length>0) title = (String)f.getPage().getData()[0][2];
				}catch(YaddaException e){
					log.error("Error getting element from browser! extId="+r.getRelatedExtId());
				}finally{
					if(r.getRelated()!=null && r.getRelated().getDescriptable()!=null){
						title = r.getRelated().getDescriptable().getDefaultName().getText();
					}
					ret.add(new String[]{r.getType(), r.getRelatedExtId(), title});
				}
			}
		}
		return ret;
	}
	
	private List<Redaction> prepareRedactionInfo(){
		List<Redaction> redactionInfo = new ArrayList<Redaction>(1);
		
		List<Contributor> contributorsList = new ArrayList<Contributor>(element.getContributorSet());
		Collections.sort(contributorsList);
		for(Contributor c: contributorsList){
			Redaction r = new Redaction();
			r.init(c);
			//http://
			List<Contact> contact = r.getContactList();
			for(Iterator iterator = contact.iterator();iterator.hasNext();){
				Contact con = (Contact)iterator.next();
				if(con.getType().equals("addressWWW")){
					Pattern wzorzec = Pattern.compile("https?://+");
					Matcher sekwencja = wzorzec.matcher(con.getText());
					if(!sekwencja.find()){
						con.setText("http://"+con.getText());
					}
				}
				
			}
			if(r.genId!=null)
				redactionInfo.add(r);
		}
		
		return redactionInfo;
	}
	
	/**
	 * Returns the identifier text of the first identifier whose id class ext id equals
	 * "bwmeta1.id-class.ISSN". It returns "" when there is no element or no such identifier. When
	 * several match, the set's iteration order decides which one is returned.
	 */
	private String prepareISSN(){
		if(element == null) return "";

		Iterator it = IteratorUtils.filteredIterator(element.getIdentifierSet().iterator(), new Predicate() {
			
			@Override
			public boolean evaluate(Object identifier) {
				Identifier id = (Identifier) identifier;
				if(id.getIdClassExtId().compareTo("bwmeta1.id-class.ISSN") == 0){
					return true;
				}
				return false;
			}
		});
		if(it.hasNext()){
			return ((Identifier)it.next()).getIdentifier();
		}
		return "";
	}
	
	/**
	 * A browser failure is logged and treated as having no children. With children, the root is a
	 * LazyTreeNode named by the journal's default name and given the browser DAO so it can load
	 * deeper levels itself. The root is expanded if it is not a leaf, and the ext id is
	 * remembered. Without children, a single leaf TreeNodeBase is built and no id is remembered,
	 * so that case is rebuilt on every call.
	 */
	public TreeModel getTree(){
		//if tree exists and journalId is set in previousJournalId return previous model; else build from the ground up
		if(model!=null && previousJournalId!=null && previousJournalId.equals(element.getExtId())){
			return model;
		}
		TreeNode root=null;
		Serializable yearsTuple[][] = new Serializable[][]{};
		try {			
			yearsTuple = daoFactory.getBrowserViewsDAO().fetchChildren(element.getExtId());
		} catch (YaddaException e) {
			log.error("getTree() Error getting children from browser views!");
		}
		
		if(yearsTuple.length>0){
			root = new LazyTreeNode(LazyTreeNode.getTypeForLevelId("bwmeta1.level.hierarchy_Journal_Journal"),false,element.getDescriptable().getDefaultName().getText(),element.getExtId(),daoFactory.getBrowserViewsDAO());
			
			model = new TreeModelBase(root);
			// "0" is the root node's id in the tree state, which is used to expand the root on
			// first display.
			String rootId = "0";
			if(!root.isLeaf() && !model.getTreeState().isNodeExpanded(rootId))
				model.getTreeState().toggleExpanded(rootId);

			previousJournalId = element.getExtId();
		}else{
			model = new TreeModelBase(new TreeNodeBase(LazyTreeNode.getTypeForLevelId("bwmeta1.level.hierarchy_Journal_Journal"),element.getDescriptable().getDefaultName().getText(),true));
		}

		
		return model;
	}
	
	/**
	 * Attributes not present leave frequency and contentUrl null. If a key repeats, the last one
	 * met in the set's order wins.
	 */
	private void prepareAttributeInfo(){
		for (Attribute a : element.getAttributeSet()) {
			if("journal.frequency".equals(a.getKey()))
				frequency = a.getValue(); 
			
			if("journal.contents.url".equals(a.getKey()))
				contentUrl = a.getValue();
		}
	}
	
	private String prepareCoverUrl(){
		String url = "";
		if (element.getContentSet() == null || element.getContentSet().isEmpty()){
			return url;
		}

		List<Content> conts = new ArrayList<Content>(element.getContentSet());
		Collections.sort(conts, new Comparator<Content>(){

			@Override
			public int compare(Content o1, Content o2) {
				return Integer.valueOf(o1.getIndex()).compareTo(Integer.valueOf(o2.getIndex()));
			}
		});

		
		for (Content cont : conts) {
			Location loc = cont.getLocationSet().iterator().next();
			//if format is image, and also jpg, gif, png files (problem with jpg)
			if(loc.getFormatType().startsWith("image/")||
					loc.getLocalisationAddress().endsWith(".jpg") || loc.getLocalisationAddress().endsWith(".jpeg") ||
					loc.getLocalisationAddress().endsWith(".gif") || loc.getLocalisationAddress().endsWith(".png")){
				return "download/"+loc.getLocalisationAddress().replace("yar://", "");
			}
		}
		
		return url;
	}

	public String getCoverUrl(){
		return coverUrl;
	}
	
	public String getContentUrl(){
		return contentUrl;
	}
	
	public String getFrequency(){
		return frequency;
	}

	public List<ILangTextObject> getPublisherNames() {
		return publisherNames;		
	}

	public String getISSN(){
		return ISSN;
	}

	public List<Redaction> getRedactionInfo() {
		return redactionInfo;
	}

	/**
	 * Copies id, text and language from any ILangTextObject into a Name. The language is
	 * upper-cased only when read, so "en" is returned as "EN". As an inner class, each instance
	 * keeps a reference to its handler.
	 */
	public class NameWithUpperCaseLang extends Name{
		public NameWithUpperCaseLang(ILangTextObject name){
			super.setId(name.getId());
			super.setText(name.getText());
			super.setLang(name.getLang());
		}		
		@Override
		public String getLang() {
			return super.getLang().toUpperCase();
		}
	}
	
	/**
	 * A null or empty titles list is returned as is. Otherwise a new list of wrappers is returned,
	 * and the original titles are left untouched.
	 */
	public List<ILangTextObject> getTitles2() {
		//wraps the titles so that their language codes are upper case
		if(titles!=null && titles.size()>0){
			List<ILangTextObject> _titles = new ArrayList<ILangTextObject>();
			for(ILangTextObject lto: titles){
				_titles.add(new NameWithUpperCaseLang(lto));
			}
			return _titles;
		}else return titles; 
	}
	
	/**
	 * funkcja dostepu do rosnacej wartosci licznika, wykorzystywana przy tworzeniu
	 * unikalnego identyfikatora dla redakcji bez koniecznosci jawnej deklaracji.<br> 
	 * 
	 * @return biezaca wartosc licznika; kazde wywolanie zwieksza go o jeden
	 */
	public int getRedactionsCounterIncrement() {
		// Post-increment returns the current value before raising it, so the first call gives 0
		// unless setRedactionsCounter changed the start.
		return redactionsCounter++;
	}

	/**
	 * Setting n makes the next getRedactionsCounterIncrement call return n.
	 */
	public void setRedactionsCounter(int redactionsCounter) {
		this.redactionsCounter = redactionsCounter;
	}
	
}
