/*
 * Mutable bean for one article record of a MEDLINE citation, filled through setters and add
 * methods. Single-valued fields are overwritten on each set, while list fields accumulate, and the
 * setPublicationType and setAffiliation aliases append rather than replace, so one setter call per
 * element collects all of them. Foreign identifiers are grouped by type in a map, with DOI types
 * normalized to one key. Getters hand out the live internal lists and key set.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class XArticle {
	private String pubModel;
	private XJournal journal;
	private String title;
	private XDate articleDate;
	private String pagination;
	private String vernacularTitle;
	private XAbstract abstrakt;
	private List<XAuthor> authors = new ArrayList<XAuthor>();
	/**
	 * Defaults to true, so a record that never sets the flag counts as complete.
	 */
	private boolean authorListComplete = true;
	private String language;
	private List<String> publicationTypes = new ArrayList<String>();
	private List<String> affiliations = new ArrayList<String>();
	/**
	 * Maps each identifier type to all values added for it, in insertion order; the order of the
	 * types themselves is unspecified.
	 */
	private HashMap<String, List<String>> foreignIds = new HashMap<String, List<String>>();
	
	public String getPubModel() {
		return pubModel;
	}

	public void setPubModel(String pubModel) {
		this.pubModel = pubModel;
	}

	public XJournal getJournal() {
		return journal;
	}

	public void setJournal(XJournal journal) {
		this.journal = journal;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

    public XDate getArticleDate() {
        return articleDate;
    }

    public void setArticleDate(XDate articleDate) {
        this.articleDate = articleDate;
    }

    public String getPagination() {
		return pagination;
	}

	public void setPagination(String pagination) {
		this.pagination = pagination;
	}

	public String getVernacularTitle() {
		return vernacularTitle;
	}

	public void setVernacularTitle(String vernacularTitle) {
		this.vernacularTitle = vernacularTitle;
	}
	
	public XAbstract getAbstract() {
		return abstrakt;
	}

	public void setAbstract(XAbstract abstrakt) {
		this.abstrakt = abstrakt;
	}

	/**
	 * Returns the internal list itself, so changes made through it alter this article.
	 */
	public List<XAuthor> getAuthors() {
		return authors;
	}

   public void addAuthor(XAuthor author) {
		authors.add(author);
	}

	public boolean isAuthorListComplete() {
		return authorListComplete;
	}

	/**
	 * Only the exact string "Y" gives true; "y", "N" or null all give false.
	 */
	public void setAuthorListComplete(String authorListComplete) {
		this.authorListComplete = "Y".equals(authorListComplete); 
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public List<String> getPublicationTypes() {
		return publicationTypes;
	}

   public void addPublicationType(String publicationType) {
		publicationTypes.add(publicationType);
	}
   
   // setter-style alias of addPublicationType
   public void setPublicationType(String publicationType) {
       addPublicationType(publicationType);
   }

   public List<String> getAffiliations() {
   	return affiliations;
   }
    
   public void addAffiliation(String affiliation) {
       affiliations.add(affiliation);
   }
   
   // setter-style alias of addAffiliation
   public void setAffiliation(String affiliation) {
       addAffiliation(affiliation);
   }
   
   /**
    * Logs every call to standard error. A type equal to DOI in any letter case, ignoring
    * surrounding whitespace, is stored under "bwmeta1.id-class.DOI". Other types are kept exactly
    * as given and untrimmed, so " pii" and "pii" become separate keys. A null type throws
    * NullPointerException at trim(), and duplicate values are kept. Example: addId(" doi ", "v")
    * makes getIds("bwmeta1.id-class.DOI") return ["v"].
    */
   public void addId(String type, String value) {
       System.err.println("Adding id type: "+type+" value: "+value);
       String ntype = type;
       if (ntype.trim().equalsIgnoreCase("DOI")) {
           ntype = "bwmeta1.id-class.DOI";
       }
       if (!foreignIds.containsKey(ntype)) {
           foreignIds.put(ntype, new ArrayList<String>());
       }
       foreignIds.get(ntype).add(value);
   }
   
   /**
    * Live key set of the map, reflecting later addId calls.
    */
   public Set<String> getIdTypes() {
       return foreignIds.keySet();
   }
   
   /**
    * Returns null for a type never added; DOI values are found only under the normalized key, not
    * under "DOI".
    */
   public List<String> getIds(String type) {
       return foreignIds.get(type);
   }
}
