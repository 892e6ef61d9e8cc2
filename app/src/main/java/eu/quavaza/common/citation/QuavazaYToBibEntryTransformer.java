/*
 * Builds a QuavazaBibEntry from a YElement of the Y metadata model, filling BibTeX-named fields
 * that QuavazaBibEntryToRISHelper later maps to RIS tags. convert first classifies the element by
 * its journal or monograph hierarchy structure, taking type, pages, title and parent-level names
 * from it. It then calls the convert* helpers for contributors, affiliations, descriptions,
 * keywords, identifiers, date and URL. Because those helpers run after the structure step, they
 * add publisher, location and year only when the structure left them unset.
 */
package eu.quavaza.common.citation;

import eu.quavaza.common.IdentifierTypeShortener;
import eu.quavaza.common.XmlFilterUtils;
import eu.quavaza.common.YKeywordsHelper;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.yadda.analysis.bibref.BibEntry;
import pl.edu.sybeto.yadda.analysis.bibref.YToBibEntryTransformer;

/**
 *  QuavazaYToBibEntryTransformer class.</br>
 *  Class used to transform the information about document from Y format
 *  to the BibEntry format defined by YADDA class.
 *  
 */

public class QuavazaYToBibEntryTransformer extends YToBibEntryTransformer {

	/**
	 * Bibliographic language code for an undetermined language; the language field is skipped when
	 * it matches.
	 */
	public static final String LANG_UNDETERMINED = "und";
	/**
	 * Placeholder the source data uses for a missing value; the field checks below reject it.
	 */
	public static final String EMPTY_DATA = "[unknown]";
	/**
	 * Position value for a page range with neither end known, treated as no pages.
	 */
	public static final String EMPTY_PAGES = "null-null";
	
	@Override
	public QuavazaBibEntry convert(YExportable source, Object... hints) throws TransformationException {

		// The type starts empty and stays so when no hierarchy level below matches;
		// QuavazaBibEntryToRISHelper then maps "" to a null RIS type.
		QuavazaBibEntry bibEntry = new QuavazaBibEntry("");
		
		if (source instanceof YElement) {
			YElement el = (YElement) source;
			//type article
			YStructure journalStructure = el.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
			// Only an element at the article level of the journal hierarchy is an article. Its
			// position string holds the page range, and publisher, journal, volume, number and
			// year come from the names of its ancestor levels.
			if(journalStructure != null && journalStructure.getCurrent().getLevel().equals("bwmeta1.level.hierarchy_Journal_Article")){
				bibEntry.setType("article");
				String pages = journalStructure.getCurrent().getPosition();
				if(pages != null && !pages.equals(EMPTY_DATA) && !pages.equals(EMPTY_PAGES)){
					bibEntry.setField("pages", pages);	
				}
				
				// Each ancestor field is written only when that level has a name whose text is
				// neither null nor the placeholder.
				if(journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Publisher").getOneName() != null){
					String publisher = journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Publisher").getOneName().getText();
					if(publisher != null && !publisher.equals(EMPTY_DATA)){
						bibEntry.setField("publisher", publisher);
					}
				}
				
				if(journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Journal").getOneName() != null){
					String journal = journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Journal").getOneName().getText();
					if(journal != null && !journal.equals(EMPTY_DATA)){
						bibEntry.setField("journal", journal);
					}
				}
				
				if(journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Volume").getOneName() != null){
					String volume = journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Volume").getOneName().getText();
					if(volume != null && !volume.equals(EMPTY_DATA)){
						bibEntry.setField("volume", volume);
					}
				}
				
				if(journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Number").getOneName() != null){
					String number = journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Number").getOneName().getText();
					if(number != null && !number.equals(EMPTY_DATA)){
						bibEntry.setField("number", number);
					}
				}
				
				if(journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Year").getOneName() != null){
					String year = journalStructure.getAncestor("bwmeta1.level.hierarchy_Journal_Year").getOneName().getText();
					if(year != null && !year.equals(EMPTY_DATA)){
						bibEntry.setField("year", year);
					}
				}
				if(el.getOneName() != null) {
					// Article titles go through removeMMLAndNoTags, unlike the onlyText used for
					// the other types. Runs of whitespace are then collapsed, so "A\n   B" becomes
					// "A B".
					String title = XmlFilterUtils.removeMMLAndNoTags(el.getOneName().getRichText());
					title = title.replaceAll("\\s+", " "); 
					if (title != null && !title.equals(EMPTY_DATA)) {
						bibEntry.setField("title", title);				
					}
				}
				
			}

			//type book
			YStructure bookStructure = el.getStructure("bwmeta1.hierarchy-class.hierarchy_Mbook_Book");
			// A book-level element of the monograph hierarchy becomes a book; only its title is
			// taken here.
			if(bookStructure != null && bookStructure.getCurrent().getLevel().equals("bwmeta1.level.hierarchy_Mbook_Book_Book") ) {
				bibEntry.setType("book");
				
				if(el.getOneName() != null) {
					String title = XmlFilterUtils.onlyText(el.getOneName().getRichText());
					if (title != null && !title.equals(EMPTY_DATA)) {
						bibEntry.setField("title", title);						
					}
				}
			}

			//type inProceedings
			YStructure inProceedingsStructure = el.getStructure("bwmeta1.hierarchy-class.hierarchy_Mbook_Article");
			// The three structure checks run in sequence, so if an element matched more than one,
			// the type set last wins.
			if(inProceedingsStructure != null) {
				// An article inside a monograph becomes inProceedings, spelled to match
				// QuavazaBibEntryToRISHelper's type check. The parent book's trimmed name becomes
				// booktitle, which the RIS helper writes as the secondary title when a title is
				// also present.
				if(inProceedingsStructure.getCurrent().getLevel().equals("bwmeta1.level.hierarchy_Mbook_Article_Article")){
					bibEntry.setType("inProceedings");
					if(inProceedingsStructure.getAncestor("bwmeta1.level.hierarchy_Mbook_Article_Book").getOneName() != null) {
						String bookTitle = XmlFilterUtils.onlyText(inProceedingsStructure.getAncestor("bwmeta1.level.hierarchy_Mbook_Article_Book").getOneName().getRichText());
						if(bookTitle != null && !bookTitle.equals(EMPTY_DATA)) {
							bibEntry.setField("booktitle", bookTitle.trim());
						}
					}
				
					//title
					if(el.getOneName() != null) {
						String title = XmlFilterUtils.onlyText(el.getOneName().getRichText());
						if (title != null && !title.equals(EMPTY_DATA)) {
							bibEntry.setField("title", title);
						}
					}
					
					// page number
					String pages = inProceedingsStructure.getCurrent().getPosition();
					if(pages != null && !pages.equals(EMPTY_DATA) && !pages.equals(EMPTY_PAGES))
						bibEntry.setField("pages", pages);
				}
				
				// An element at the book level of this article hierarchy is typed as a book, with
				// no fields taken from the structure.
				if(inProceedingsStructure.getCurrent().getLevel().equals("bwmeta1.level.hierarchy_Mbook_Article_Book")){
					bibEntry.setType("book");
				
				}
			}
			
			//language
			if(el.getOneLanguage() != null) {
				String language = el.getOneLanguage().getBibliographicCode();
				// The undetermined code is dropped along with the placeholder.
				if (language != null && !language.equals(EMPTY_DATA) && !language.equals(LANG_UNDETERMINED)) {
					bibEntry.setField("language", language);
				}
			}
			
			//copyright
			String copyright = el.getOneAttributeSimpleValue("copyright-holder");
			if(copyright != null && !copyright.equals(EMPTY_DATA)) {
				bibEntry.setField("copyright", copyright);
			}
			
			// Runs after the structure fields, so a publisher already taken from the journal
			// hierarchy is kept.
			convertContributors(el, bibEntry); 
			
			//affiliation
			convertAffiliations(el, bibEntry);
			
			//description AKA abstract 
			convertDescription(el, bibEntry);
			
			//keywords
			convertKeywords(el, bibEntry);
			
			//ids
			convertIds(el, bibEntry);
						
			//date
			convertDate(el, bibEntry);
			
			//URL
			convertUrl(el, bibEntry);
			
		} else {
			throw new UnsupportedOperationException("Not implemented");
		}		
		return bibEntry;
	}
	
	/**
	 * Splits contributors by role into authors, editors and publishers. Author and editor names
	 * are formatted by bibEntryPerson and added as one field value per person, in source order.
	 */
	protected void convertContributors(YElement el, BibEntry bibEntry){
		
		List<YContributor> contributorsListY = el.getContributors();
		List<YContributor> authorsListY = new ArrayList<YContributor>();
		List<YContributor> editorsListY = new ArrayList<YContributor>();
		List<YContributor> publisherListY = new ArrayList<YContributor>();
		
		//authors
		for(YContributor contributor: contributorsListY){
			if("author".equals(contributor.getRole())){
				authorsListY.add(contributor);
			}
		}
		
		for(String author: bibEntryPerson(authorsListY)){
			bibEntry.addField("author", author);
		}
		
		//editors
		for(YContributor contributor: contributorsListY){
			if("editor".equals(contributor.getRole())){
				editorsListY.add(contributor);
			}
		}
		
		for(String editor: bibEntryPerson(editorsListY)){
			bibEntry.addField("editor", editor);
		}
		
		//publishers
		for(YContributor contributor: contributorsListY){
			if("publisher".equals(contributor.getRole())){
				publisherListY.add(contributor);
			}
		}
		
		// Only the first publisher contributor is read. Its canonical name and location apply only
		// when no publisher is set yet, while its address-city attribute applies either way.
		if(!publisherListY.isEmpty()) {
			
			if(bibEntry.getFirstFieldValue("publisher") == null){
				YName publisherName = publisherListY.get(0).getOneName("canonical");
				String publisher = publisherName != null ? publisherName.getText() : null;
				
				if(publisher != null && !publisher.equals(EMPTY_DATA)) {
					bibEntry.setField("publisher", publisher );
				}
				
				String location = publisherListY.get(0).getOneAttributeSimpleValue("publisher-location");
				// An empty location is skipped as well as the placeholder.
				if(location != null && !location.equals(EMPTY_DATA) && !location.equals("")){
					bibEntry.setField("location", location);
				}
			}
			
			if(publisherListY.get(0).getOneAttribute("address-city") != null) {
				String address = publisherListY.get(0).getOneAttribute("address-city").getValue();
				if(address != null && !address.equals(EMPTY_DATA)) {
					bibEntry.setField("address", address);
				}
			}
		}
	}
	
	/**
	 * Sets the year (if not yet set) and the month from the element's published date.
	 * @param el source element
	 * @param bibEntry entry to fill
	 */
	protected void convertDate(YElement el, BibEntry bibEntry) {
		// Only the date of type published is read.
		YDate date = el.getDate("published");
		if (date != null) {
			//year
			if (bibEntry.getFirstFieldValue("year")==null) {
				bibEntry.setField("year", String.valueOf(date.getYear()));
			}
			
			String month = String.valueOf(date.getMonth());
			// A month of 0 means unknown and writes no month field. Month 3 gives "3", which the
			// RIS helper joins with the year into its DA value.
			if(!month.equals("0")){
				bibEntry.setField("month", month);
			}
			
			date.getYear();
		}
	}
	
	/**
	 * Always sets the url field by appending the element id to a fixed prefix. An id starting with
	 * "urn" is first shortened by IdentifierTypeShortener.cutUrnBeginning. el.getId() must not be
	 * null, since startsWith is called on it.
	 */
	protected void convertUrl(YElement el, BibEntry bibEntry) {
		String url = el.getId();
		String id = null;
		if (url.startsWith("urn")) {
			id = IdentifierTypeShortener.cutUrnBeginning(el.getId());
		} else {
			id = el.getId();
		}
		
		//TODO no hardcoded URL prefix
		url = "http://library.example/doc/" + id;
		bibEntry.setField("url", url);
	}
	
	/**
	 * Sets the year (if not yet set) and the month from the given date.
	 * @param el source element
	 * @param bibEntry entry to fill
	 * @param date date to take the year and month from
	 */
	protected void convertDate(YElement el, BibEntry bibEntry, YDate date) {
		// Same steps as convertDate(YElement, BibEntry) but with the caller's date; a null date
		// does nothing, and el is not read.
		if (date != null) {
			//year
			if (bibEntry.getFirstFieldValue("year")==null) {
				bibEntry.setField("year", String.valueOf(date.getYear()));
			}
			
			String month = String.valueOf(date.getMonth());
			if(!month.equals("0")){
				bibEntry.setField("month", month);
			}
			
			date.getYear();
		}
	}
	
	/**
	 * Builds one "Surname, Forenames, Suffix" string per contributor and adds an entry for every
	 * contributor, even one that ends up empty. For example, surname Smith, forename names John
	 * and Paul, and suffix Jr. give "Smith, John Paul, Jr.".
	 */
	protected List<String> bibEntryPerson(List<YContributor> contributorsList) {
		List<String> bibEntryContributors = new ArrayList<String>();
		
		for(YContributor contributor: contributorsList) {
			StringBuilder fullName = new StringBuilder();
			boolean isSurname = false;
			boolean isForename = false;
			if(contributor.getOneName("surname") != null) {
				isSurname = true;
				fullName.append(contributor.getOneName("surname").getText());
			}
			
			// Every name of type forename is appended in order, each after a space. The comma
			// after the surname is written only before the first one.
			for(YName contributorName: contributor.getNames()){
				
				if(contributorName.getType().equals("forename")){					
					
					//separate the surname from the first forename with a comma
					if(isSurname && !isForename) {
						fullName.append(",");
					}
					
					isForename = true;
					
					fullName.append(" ");
					fullName.append(contributorName.getText());	
				} 
			}
			
			// The single forenames name is a fallback used only when no forename-type name exists.
			// It is split on spaces and each piece is appended after a space, with the same
			// surname comma rule.
			if(!isForename && contributor.getOneName("forenames") != null) {
				isForename = true;
				String names = contributor.getOneName("forenames").getText();
				String[] forenames = names.split(" ");
				
				if(forenames.length > 0 && isSurname && isForename) {
					fullName.append(",");
				}
				for(String forename: forenames) {
					fullName.append(" ");
					fullName.append(forename);
				}
				
			}
			
			if(contributor.getOneName("suffix") != null) {
				// The suffix gets a ", " separator only when a surname or forename precedes it.
				if(isSurname || isForename) {
					fullName.append(", ");
				}
				
				String suffix = contributor.getOneName("suffix").getText();
				fullName.append(suffix);	
			}
			
			//takes the canonical name if other are missing
			if(fullName.length() == 0 && contributor.getOneName("canonical") != null) {
				String canonical = contributor.getOneName("canonical").getText();
				fullName.append(canonical);
			} 
			bibEntryContributors.add(fullName.toString());
		}
		return bibEntryContributors;
	}
	
	/**
	 * Abstracts are reduced to plain text with onlyText, while notes use the description's plain
	 * text directly; the RIS helper writes them as AB and N1.
	 */
	protected void convertDescription(YElement el, BibEntry bibEntry) {
		List<YDescription> description = el.getDescriptions();
		for(YDescription desc: description){
			String type = desc.getType();
			if(type.equals("abstract")){
				String abstractText = XmlFilterUtils.onlyText(desc.getRichText());
				bibEntry.setField("abstract", abstractText);
			}
			if(type.equals("note")){
				String note =  desc.getText();
				bibEntry.setField("note", note);
			}
		}
	}
	
	/**
	 * DOI, ISSN and ISBN identifiers become doi, issn and isbn; the RIS helper sends both issn and
	 * isbn to SN.
	 */
	protected void convertIds(YElement el, BibEntry bibEntry) {
		
		String doi = el.getId("bwmeta1.id-class.DOI");
		if(doi != null && !doi.equals(EMPTY_DATA)) {
			bibEntry.setField("doi", doi);
		}
		
		String issn = el.getId("bwmeta1.id-class.ISSN");
		if(issn != null && !issn.equals(EMPTY_DATA)) {
			bibEntry.setField("issn", issn);
		}
		
		String isbn = el.getId("bwmeta1.id-class.ISBN");
		if(isbn != null && !isbn.equals(EMPTY_DATA)) {
			bibEntry.setField("isbn", isbn);
		}
	}

	protected void convertKeywords(YElement el, BibEntry bibEntry) {
		YTagList elReturn = null;
		List<YTagList> bibEntryKeywordsTagList = YKeywordsHelper.extractKeywords(el);
		
		//prefer the English keyword list, otherwise take the first one
		for(YTagList tmp: bibEntryKeywordsTagList){
			// The loop does not stop at a match, so with several English lists the last one is
			// chosen; with none, the first list is used.
			if(YLanguage.English.getShortCode().equals(tmp.getLanguage().getShortCode())){
				elReturn = tmp;
			}
		}
		if(elReturn == null){
			if(!bibEntryKeywordsTagList.isEmpty()){
				elReturn = bibEntryKeywordsTagList.get(0);
			}
		}
		List<String> bibEntryKeywords = new ArrayList<String>();
		if(elReturn != null) {
			List<YRichText> tmp = elReturn.getRichValues();
			for(int i = 0; i < tmp.size(); i++){
				bibEntryKeywords.add(XmlFilterUtils.onlyText(tmp.get(i)));	
			}
			
			// The values are joined with "; ", so [a, b, c] gives "a; b; c", and stored as one
			// keywords value, which the RIS helper writes as a single KW.
			if(!bibEntryKeywords.isEmpty()) {
				StringBuilder multipleKeywords = new StringBuilder();
				for(int i = 0; i < bibEntryKeywords.size() - 1; i++)
				{
					multipleKeywords.append(bibEntryKeywords.get(i));
					multipleKeywords.append("; ");
				}
				multipleKeywords.append(bibEntryKeywords.get(bibEntryKeywords.size() - 1));
				bibEntry.setField("keywords", multipleKeywords.toString());
			}
		}
	}
}
