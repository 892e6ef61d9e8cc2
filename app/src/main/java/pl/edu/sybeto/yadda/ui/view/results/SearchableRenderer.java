/*
 * Maps a search-result type name to the page prefix used to render one result row. getJsfUrl and
 * getJspUrl then add the "jsf" or "jsp" extension to that prefix.
 */
package pl.edu.sybeto.yadda.ui.view.results;

import java.io.Serializable;

public class SearchableRenderer implements Serializable
{


	private static final long serialVersionUID = -1483789133329251533L;
	public static final String RENDERER_TYPE_PUBLISHER="publisher";
	public static final String RENDERER_TYPE_JOURNAL="journal";
	public static final String RENDERER_TYPE_ARTICLE="article";
	public static final String RENDERER_TYPE_OAI="oai";
	public static final String RENDERER_TYPE_BOOK="book";
	public static final String RENDERER_TYPE_SCIENTIFIC="scientific";
	public static final String RENDERER_TYPE_MASTER="master";
	public static final String RENDERER_TYPE_PHD="phd";
	public static final String RENDERER_TYPE_SCI_INSTITUTION="institution";
	public static final String RENDERER_TYPE_SCI_ENTITY="entity";
	public static final String RENDERER_TYPE_YEAR="year";

	public static final String RENDERER_TYPE_BIBLIOGRAPHIC="bibliographic";

	private String id;
	private String url;
	
	/**
	 * id must be non-null, since equals is called on it. Any unlisted name leaves the prefix
	 * empty, so getJsfUrl returns just "jsf".
	 */
	public SearchableRenderer(String id)
	{
		this.id=id;
		if (id.equals(RENDERER_TYPE_ARTICLE)) 
		{
			url="/WEB-INF/results/renderers/articleRowRenderer.";
		}
		else if (id.equals(RENDERER_TYPE_JOURNAL))
		{
			url="/WEB-INF/results/renderers/journalRowRenderer.";
		}
		else if (id.equals(RENDERER_TYPE_PUBLISHER))
		{
			url="/WEB-INF/results/renderers/publisherRowRenderer.";
		}
		else if (id.equals(RENDERER_TYPE_OAI))
		{
			url="/WEB-INF/results/renderers/oaiRowRenderer.";
		}		
		else if (id.equals(RENDERER_TYPE_BOOK))
		{
			url="/WEB-INF/results/renderers/bookRowRenderer.";
		}			
		else if (id.equals(RENDERER_TYPE_SCIENTIFIC))
		{
			url="/WEB-INF/results/renderers/scientificRowRenderer.";
		}	
		else if (id.equals(RENDERER_TYPE_MASTER))
		{
			url="/WEB-INF/results/renderers/masterRowRenderer.";
		}			
		else if (id.equals(RENDERER_TYPE_PHD))
		{
			url="/WEB-INF/results/renderers/phdRowRenderer.";
		}			
		else if (id.equals(RENDERER_TYPE_SCI_INSTITUTION))
		{
			url="/WEB-INF/results/renderers/institutionRowRenderer.";
		}			
		else if (id.equals(RENDERER_TYPE_SCI_ENTITY))
		{
			url="/WEB-INF/results/renderers/entityRowRenderer.";
		}
		else if (id.equals(RENDERER_TYPE_YEAR))
		{
			url="/WEB-INF/results/renderers/yearRowRenderer.";
		}
		else if (id.equals(RENDERER_TYPE_BIBLIOGRAPHIC))
		{
			url="/WEB-INF/results/renderers/bibliographicRowRenderer.";
		}
		
		else url="";
	}	


	public String getId()
	{
		return id;
	}

	/**
	 * Changes only the id: the prefix chosen in the constructor stays, unless setUrl replaces it.
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * The prefix ends in a dot, so "book" gives "/WEB-INF/results/renderers/bookRowRenderer.jsf".
	 */
	public String getJsfUrl()
	{
		return url+"jsf";
	}
	
	public String getJspUrl()
	{
		return url+"jsp";
	}	

	/**
	 * Expects a prefix that ends before the extension, because both getters append "jsf" or "jsp"
	 * directly.
	 */
	public void setUrl(String url)
	{
		this.url = url;
	}

}
