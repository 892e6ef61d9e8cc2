/*
 * Represents one OAI record hit built from a search tuple whose slot 1 gives the external id.
 * Authors are supplied through setAuthors, and initAuthors then replaces their names with
 * highlighted versions. Unlike the article and book wrappers, this class does no contributor
 * matching or sorting. The abstract, creators and publisher start null and have no setters here,
 * so their getters return null and the abstract check reports empty.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class OAIWrapper extends AbstractSearchableWrapper {
	
	private String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_OAIRECORD;
	protected static final Logger log = Logger.getLogger(OAIWrapper.class);
	
	private List creators = null;
	private String aAbstract = null;
	private boolean showAbstract = false;
	private List<SElementContributor> authors = new ArrayList<SElementContributor>();
	
	private Serializable[] tuple = null;
	private Contributor publisher = null;

	public OAIWrapper(Serializable[] tuple) {
		this.creators = null;
		this.aAbstract = null;
		this.showAbstract = false;
		this.tuple = tuple;
		extId = (String)tuple[1];
		this.renderer = new SearchableRenderer("oai");
	}

	/**
	 * Entry i of highlightedNames replaces the name of author i, and a null entry keeps the
	 * current name. A null or empty array only logs an error.
	 */
	public void initAuthors(String[] highlightedNames) {
		
		if (highlightedNames == null || highlightedNames.length == 0) {
			log.error("Can not initialize authors! caused: there is no highlighted names.");
			return;
		}
		
		for(int i=0; i<authors.size(); i++) {
                        if(highlightedNames[i] != null)
                        	authors.get(i).name = highlight(highlightedNames[i]);
                }
		
	}
	
	/**
	 * Treats a null or whitespace-only abstract as empty.
	 */
	public boolean getAbstractNotEmpty() {
		return ((this.aAbstract!=null) && (this.aAbstract.trim().length()!=0));
	}
	
	public Contributor getPublisher() {
		return this.publisher;
	}

	public String getDiscriminator() {
		return wrapperId;
	}

	public boolean isShowAbstract() {
		return showAbstract;
	}

	public void setShowAbstract(boolean showAbstract) {
		this.showAbstract = showAbstract;
	}

	public String getAAbstract() {
		return aAbstract;
	}

	public List getCreators() {
		return this.creators;
	}

	public String getWrapperId() {
		return this.wrapperId;
	}

	public List<SElementContributor> getAuthors() {
		return this.authors;
	}
	
	public void setAuthors(List<SElementContributor> authors) {
		this.authors = authors;
	}
	
	public Serializable[] getTuple() {
		return this.tuple;
	}
	
}
