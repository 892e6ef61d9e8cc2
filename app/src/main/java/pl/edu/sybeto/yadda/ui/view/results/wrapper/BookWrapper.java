/*
 * Represents one book hit built from a search tuple: slot 1 gives the external id, and slots 11
 * and 12 give the publisher's external id and name. Authors are supplied through setAuthors and
 * then passed through initAuthors. That method links them to contributor tuples, applies the
 * highlighted names and sorts them by index, using the same steps as the article wrapper.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.ViewConstants;
import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class BookWrapper extends AbstractSearchableWrapper {
	protected static final Logger log = Logger.getLogger(BookWrapper.class);
	private final String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_BOOK;
	private Serializable tuple[];
	private List<SElementContributor> authors = new ArrayList<SElementContributor>();
        
        public BookWrapper(Serializable[] tuple) {
		this.extId = (String)tuple[1];
		this.tuple = tuple;
		this.renderer = new SearchableRenderer("book");

	}
	
	/**
	 * Contributor tuples carry the name in slot 6 and the id in slot 5. An author gets the id when
	 * its normalized name equals the tuple name, contains it or is contained in it. The matching
	 * comes before the name replacement below, so it compares names without highlighting. A null
	 * or empty highlightedNames array only logs an error and leaves the authors untouched.
	 */
	public void initAuthors(String[] highlightedNames, Serializable[][] contrs){
		String title, authorTitle;
		
		if (highlightedNames == null || highlightedNames.length == 0) {
			log.error("Can not initialize authors! caused: there is no highlighted names.");
			return;
		}
		
		for(Serializable[] tuple: contrs) {
			title = new String((String)tuple[6]);
			for(SElementContributor author : authors) {
				try {
					authorTitle = ViewConstants.normalize(new String(author.name.toCharArray()), true);
				} catch(Exception e) {
					authorTitle = new String(author.name.toCharArray());
					log.error("Error normalizing author's title!", e);
				}
				
				if(title.trim().equals(authorTitle.trim()) || title.trim().contains(authorTitle.trim()) || authorTitle.trim().contains(title.trim()))
					author.setContributorId((String)tuple[5]);
			}
		}

                for(int i=0; i<authors.size(); i++) {
			if(highlightedNames[i] != null)
                        	authors.get(i).name = highlight(highlightedNames[i]);
		}
		
		// Null authors or null indexes compare equal, so those entries keep their relative order
		// in the stable sort.
		Collections.sort(this.authors, new Comparator<SElementContributor>() {
			
			public int compare(SElementContributor o1, SElementContributor o2) {
				if (o1 == null || o2 == null || o1.index == null || o2.index == null) {
					return 0;
				}
				return new Integer(o1.index).compareTo(new Integer(o2.index));
			}
		});
		
	}

	@Override
	public String getDiscriminator() {
		return wrapperId;
	}

	public Serializable[] getTuple() {
		return this.tuple;
	}
        
        /**
         * Replaces the inherited title logic: the highlighted value is ignored and only a null
         * title becomes ***, so an empty title is returned as an empty string.
         */
        public String getTitle() {
                if ((title==null))
                        return "***";
                return title;
        }

	
	
	public String getPublisher() {
		return (String) tuple[12];
	}
	
	public String getPublisherExtId() {
		return (String) tuple[11];
	}

	public List<SElementContributor> getAuthors() {
		return this.authors;
	}
	
	public void setAuthors(List<SElementContributor> authors) {
		this.authors = authors;
	}
}
