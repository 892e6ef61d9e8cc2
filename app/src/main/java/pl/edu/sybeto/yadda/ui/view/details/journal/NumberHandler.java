/*
 * Holds the articles of a journal number for its detail page. The navigator passes catalog
 * elements in through setArticles, and the page reads them back through getArticles.
 * prepareArticles can condense a list of articles into rows of three values.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Element;

public class NumberHandler extends AbstractJournalDetailsHandler {
	
	private static final Logger log = Logger.getLogger(NumberHandler.class);

	private List<Element> articles = null;
	private List<Object[]> articlesList = null;

	public NumberHandler() {
		
	}
	
	@Override
	public void init(){
		super.init();
	}
	
	/**
	 * Each row holds [0] the article id, [1] its default name text and [2] a list with the title
	 * of every contributor, whatever the role. [2] stays null when the contributor set is null,
	 * and an empty input gives an empty list.
	 */
	private List prepareArticles(List<Element> articles){
		List<Object[]> articlesList = new ArrayList<Object[]>();
		
		for(Element article: articles){
			Object result[] = new Object[3];
			
			result[0] = article.getId();
			result[1] = article.getDescriptable().getDefaultName().getText();
			
			if(article.getContributorSet()!=null){
				List contributors = new ArrayList(article.getContributorSet().size());
				Iterator<Contributor> itContr = article.getContributorSet().iterator();
				while(itContr.hasNext()){
					Contributor currentContributor = itContr.next();
					if("author".equals(currentContributor.getRole())){
						
					}
					contributors.add(currentContributor.getTitle());
				}
				result[2] = contributors;
			}
			
			articlesList.add(result);
		}
		return articlesList;
	}
		
	/**
	 * ustawia liste artykulow<br>
	 * @param articles
	 */
	public void setArticles(List<Element> articles) {
		this.articles = articles;
	}

	@Override
	public long getIdForClipboard() {		
		return 0L;
	}

	public List<Object[]> getArticlesList() {
		return articlesList;
	}
	/**
	 * zwraca liste artykulow
	 */
	public List<Element> getArticles(){
		return articles;
	}
	
}
