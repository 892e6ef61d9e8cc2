/*
 * Mutable bean for one MEDLINE citation record. It holds owner, status and pmid strings, three
 * dates, the article, journal info, general notes, keywords and a second abstract. Scalar fields
 * are replaced by their setters. The general note and keyword setters append to lists, so repeated
 * calls accumulate values in call order. List getters return the internal lists, so callers can
 * modify them directly, and no field is validated.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

import java.util.ArrayList;
import java.util.List;

public class XMedlineCitation {
	private String owner;
	private String status;
	private String pmid;
	private XDate dateCreated;
	private XDate dateCompleted;
	private XDate dateRevised;
	private XArticle article;
	/**
	 * Kept as raw text rather than parsed to a number, so a non-numeric value passes through
	 * unchanged.
	 */
	private String numberOfReferences;
	private XMedlineJournalInfo medlineJournalInfo;
	private List<String> generalNotes = new ArrayList<String>();
	/**
	 * One owner value for the whole keyword list; a later setKeyWordListOwner call replaces it,
	 * while keywords themselves accumulate.
	 */
	private String KeyWordListOwner;
	private List<String> keywords = new ArrayList<String>();
	/**
	 * Stored apart from the article's own abstract, which is reached through
	 * getArticle().getAbstract().
	 */
	private XAbstract otherAbstract;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPmid() {
		return pmid;
	}

	public void setPmid(String pmid) {
		this.pmid = pmid;
	}

	public XDate getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(XDate dateCreated) {
		this.dateCreated = dateCreated;
	}

	public XDate getDateCompleted() {
		return dateCompleted;
	}

	public void setDateCompleted(XDate dateCompleted) {
		this.dateCompleted = dateCompleted;
	}

	public XDate getDateRevised() {
		return dateRevised;
	}

	public void setDateRevised(XDate dateRevised) {
		this.dateRevised = dateRevised;
	}

	public XArticle getArticle() {
		return article;
	}

	public void setArticle(XArticle article) {
		this.article = article;
	}

	public String getNumberOfReferences() {
		return numberOfReferences;
	}

	public void setNumberOfReferences(String numberOfReferences) {
		this.numberOfReferences = numberOfReferences;
	}

	public XMedlineJournalInfo getMedlineJournalInfo() {
		return medlineJournalInfo;
	}

	public void setMedlineJournalInfo(XMedlineJournalInfo medlineJournalInfo) {
		this.medlineJournalInfo = medlineJournalInfo;
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public List<String> getGeneralNotes() {
		return generalNotes;
	}

    public void addGeneralNote(String generalNote) {
		generalNotes.add(generalNote);
	}
	
    /**
     * Appends despite the set prefix: calling it with "a" and then "b" leaves [a, b].
     */
    public void setGeneralNote(String generalNote) {
        addGeneralNote(generalNote);
    }

	public String getKeyWordListOwner() {
		return KeyWordListOwner;
	}

	public void setKeyWordListOwner(String keyWordListOwner) {
		KeyWordListOwner = keyWordListOwner;
	}

	public List<String> getKeywords() {
		return keywords;
	}

    public void addKeyword(String keyword) {
		keywords.add(keyword);
	}
    
    /**
     * Appends like setGeneralNote, so every call adds another keyword.
     */
    public void setKeyword(String keyword) {
       addKeyword(keyword);
   }

	public XAbstract getOtherAbstract() {
		return otherAbstract;
	}

	public void setOtherAbstract(XAbstract otherAbstract) {
		this.otherAbstract = otherAbstract;
	}
}
