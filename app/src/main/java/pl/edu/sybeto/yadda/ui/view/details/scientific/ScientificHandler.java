/*
 * Details bean for a scientific record that ScientificNavigator fills with an element, a browse
 * tuple and contributor rows before calling init. init derives a cover image URL from the
 * element's contents. Getters read fixed tuple slots for the related entity and institution,
 * turning the "__null__" marker into null. It also returns sorted titles with upper-cased
 * languages, and contributor rows patched with author MD5 values.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.ILangTextObject;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.ui.view.details.AbstractCatalogDetailsHandler;

public class ScientificHandler extends AbstractCatalogDetailsHandler implements Serializable {
	
	private static final Log log = LogFactory.getLog(ScientificHandler.class);
	
	private boolean showFirstSection = true;
	private boolean showSecondSection = true;
	private boolean showThirdSection = true;
	private boolean showFourthSection = false;
	
	private String coverUrl = null;
	
	@Override
	public void init() {
		super.init();
		
		// The element must be set before init, since the cover search reads its content set.
		coverUrl = prepareCoverUrl();
	}
	
    @Override
    public long getIdForClipboard() {
    	return 0;
    }

	/**
	 * Both null and the "__null__" marker become null, so the page sees a single absent value.
	 */
	private String checkNull(String f) {
		if (f!=null && !f.equals("__null__")) return f;
		else return null;
	}
	
	public String getSciEntity() {
		return checkNull((String)tuple[14]);
	}
	
	public String getSciEntityExtId() {
		return checkNull((String)tuple[13]);
	}
	
	public String getSciInstitution() {
		return checkNull((String)tuple[12]);
	}
	
	public String getSciInstitutionExtId() {
		return checkNull((String)tuple[11]);
	}

	public String getCoverUrl() {
		if (coverUrl==null) return "";
		else return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	private String prepareCoverUrl() {
		String url = "";
		
		if (element.getContentSet()!=null && !element.getContentSet().isEmpty()) {
			List<Content> conts = new ArrayList<Content>(element.getContentSet());
			Collections.sort(conts,new Comparator<Content>() {
				@Override
				public int compare(Content o1, Content o2) {
					return Integer.valueOf(o1.getIndex()).compareTo(Integer.valueOf(o2.getIndex()));
				}
			});
			
			for (Content cont : conts) {
				Location loc = cont.getLocationSet().iterator().next();
				if ( loc.getFormatType().startsWith("image/") ||
					 loc.getLocalisationAddress().endsWith(".jpg") ||
					 loc.getLocalisationAddress().endsWith(".jpeg") ||
					 loc.getLocalisationAddress().endsWith(".gif") ||
					 loc.getLocalisationAddress().endsWith(".png") ) {
					 
					url = "download/" + loc.getLocalisationAddress().replace("yar://", "");
					break;
				}
			}
		}

		return url;
	}
	
	public static Log getLog() {
		return log;
	}

	public boolean isShowFirstSection() {
		return showFirstSection;
	}

	public boolean isShowSecondSection() {
		return showSecondSection;
	}

	public boolean isShowThirdSection() {
		return showThirdSection;
	}

	public boolean isShowFourthSection() {
		return showFourthSection;
	}

	@Override
	protected List<Identifier> prepareIdentifiers() {
        // Returns a new list, so callers can change it without touching the element's set; absent
        // data gives an empty list, never null.
        if (element!=null && element.getIdentifierSet()!=null) {
        	List<Identifier> res = new ArrayList<Identifier>();
        	res.addAll(element.getIdentifierSet());
        	return res;
        }
        else return new ArrayList<Identifier>();
    }
	
	/**
	 * Copy of a language text whose language is upper-cased at construction, so the source
	 * language must be non-null; copies order by language, then by text.
	 */
	public class UpperLangTextObj implements ILangTextObject, Comparable<UpperLangTextObj> {
		
		private long id;
		private String lang;
		private String text;
		
		public UpperLangTextObj(ILangTextObject langTextObj) {
			this.id = langTextObj.getId();
			this.lang = langTextObj.getLang().toUpperCase();
			this.text = langTextObj.getText();
		}
		
		public long getId() {
			return id;
		}

		public String getLang() {
			return lang;
		}

		public String getText() {
			return text;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setLang(String lang) {
			this.lang = lang;
		}

		public void setText(String text) {
			this.text = text;
		}

		public int compareTo(UpperLangTextObj o) {
			// A null language on this side compares as empty; for example, (EN, Zeta) sorts before
			// (PL, Alpha).
			int c = (this.lang!=null ? this.lang : "").compareTo(o.getLang());
			if (c==0) c = (this.text!=null ? this.text : "").compareTo(o.getText());
			return c;
		}
	}
	
	/**
	 * Get titles sorted by language and then by text, with languages upper case.
	 */
	@Override
	public List<ILangTextObject> getTitles() {
		List<UpperLangTextObj> titles = new ArrayList<UpperLangTextObj>();
		for (ILangTextObject textObj : this.titles) {
			titles.add(new UpperLangTextObj(textObj));
		}
		Collections.sort(titles);
		
		return new ArrayList<ILangTextObject>(titles);
	}
    
    @Override
	public List<Object[]> getContributorsWithoutRedaction() {
    	// Fills an empty first column with the MD5 of the author whose name equals the second
    	// column. Rows are changed in place. Once a cell is set, a later author with the same name
    	// does not overwrite it.
    	for (AuthorMD5 auth : getAuthorsMD5()) {
    		for (Object[] obj : contributorsWithoutRedaction) {
    			if (obj[0]==null && obj[1]!=null && obj[1].equals(auth.getName()))
    				obj[0]=auth.getMd5();
    		}
    	}
    	return contributorsWithoutRedaction;
    }
	
	
}
