package pl.edu.sybeto.yadda.imports.medline;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

import pl.edu.sybeto.yadda.imports.DocMetadataImporter;
import pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model.XAbstract;
import pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model.XArticle;
import pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model.XAuthor;
import pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model.XDate;
import pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model.XJournal;
import pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model.XMedlineCitation;
import pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model.XMedlineCitationSet;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public class MedlineImporter extends DocMetadataImporter{

	@Override
	public DocMetadata[] parse(InputStream inpt) throws IOException {
		// The GZIP constructor reads the header immediately, so a stream that is not gzip data
		// fails here with an IOException.
		InputStream is = new GZIPInputStream(inpt);
		try{
			Digester d = setupDigester();
			// The root MedlineCitationSet bean is the first object pushed and stays at the bottom
			// of the stack, so Digester returns it when parsing ends.
			XMedlineCitationSet xmcs = (XMedlineCitationSet) d.parse(is);
			return toDocMetadata(xmcs);
		} catch (SAXException e) {
			// XML errors become IOException so callers see one failure type; during iteration
			// loadNextFile further wraps it in a RuntimeException.
			throw new IOException(e);
		} finally{
			// Closing the GZIP stream also closes the stream that was passed in.
			is.close();
		}
	}
	
	protected Digester setupDigester(){
		Digester d = new Digester();
		try {
			// These three features stop the parser from resolving external entities and from
			// loading an external DTD named in a DOCTYPE, so no outside resource is read while
			// parsing.
			d.setFeature("http://xml.org/sax/features/external-general-entities", false);
			d.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			d.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// A parser that rejects one of the features makes the Digester unusable, so the
			// checked exception is rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (SAXException e) {
			throw new IllegalStateException(e);
		}
		d.addObjectCreate("MedlineCitationSet", XMedlineCitationSet.class);
		// Medline Citation		
		d.addObjectCreate("MedlineCitationSet/MedlineCitation", XMedlineCitation.class);
		// Maps the Owner and Status attributes of each citation onto its owner and status
		// properties.
		d.addSetProperties("MedlineCitationSet/MedlineCitation", new String[]{"Owner", "Status"}, new String[]{"owner", "status"});
		// A set-next rule acts when the element ends, passing the finished citation to
		// addMedlineCitation on the set below it on the stack.
		d.addSetNext("MedlineCitationSet/MedlineCitation", "addMedlineCitation");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/PMID", "pmid");
		
		// The object-create rule is registered before the set-next rule for the same pattern
		// because end rules fire in reverse order; setDateCreated then runs while the XDate is
		// still on top, and only afterwards is it popped.
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/DateCreated", XDate.class);
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateCreated/Year", "year");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateCreated/Month", "month");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateCreated/Day", "day");
		d.addSetNext("MedlineCitationSet/MedlineCitation/DateCreated", "setDateCreated");
		
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/DateCompleted", XDate.class);
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateCompleted/Year", "year");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateCompleted/Month", "month");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateCompleted/Day", "day");
		d.addSetNext("MedlineCitationSet/MedlineCitation/DateCompleted", "setDateCompleted");
		
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/DateRevised", XDate.class);
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateRevised/Year", "year");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateRevised/Month", "month");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/DateRevised/Day", "day");
		d.addSetNext("MedlineCitationSet/MedlineCitation/DateRevised", "setDateRevised");
		
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/Article", XArticle.class);
		d.addSetProperties("MedlineCitationSet/MedlineCitation/Article", new String[]{"PubModel"}, new String[]{"pubModel"});
		d.addSetNext("MedlineCitationSet/MedlineCitation/Article", "setArticle");
		
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/Article/Journal", XJournal.class);
		d.addSetNext("MedlineCitationSet/MedlineCitation/Article/Journal", "setJournal");
		// No object is created for ISSN, so both its text and its IssnType attribute land on the
		// XJournal.
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/ISSN", "issn");
		d.addSetProperties("MedlineCitationSet/MedlineCitation/Article/Journal/ISSN", new String[]{"IssnType"}, new String[]{"issnType"});
		
		// JournalIssue has no bean of its own, so CitedMedium, Volume and Issue are set directly
		// on the XJournal.
		d.addSetProperties("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue", new String[]{"CitedMedium"}, new String[]{"citedMedium"});
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue/Volume", "volume");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue/Issue", "issue");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/Title", "title");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/ISOAbbreviation", "isoAbbreviation");
		
		// The PubDate XDate is handed to setPubDate on the XJournal, because the XJournal is the
		// bean below it.
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue/PubDate", XDate.class);
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue/PubDate/Year", "year");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue/PubDate/Month", "month");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue/PubDate/Day", "day");
		d.addSetNext("MedlineCitationSet/MedlineCitation/Article/Journal/JournalIssue/PubDate", "setPubDate");
		
		// By the time ArticleTitle is read the Journal bean has been popped, so this title goes to
		// the XArticle and not to the journal.
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/ArticleTitle", "title");
		
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Pagination/MedlinePgn", "pagination");
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/Article/Abstract", XAbstract.class);
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Abstract/AbstractText", "text");
		d.addSetNext("MedlineCitationSet/MedlineCitation/Article/Abstract", "setAbstract");
		
		// AuthorList also has no bean, so its CompleteYN attribute is stored on the XArticle.
		d.addSetProperties("MedlineCitationSet/MedlineCitation/Article/AuthorList", new String[]{"CompleteYN"}, new String[]{"authorListComplete"});
		d.addObjectCreate("MedlineCitationSet/MedlineCitation/Article/AuthorList/Author", XAuthor.class);
		d.addSetProperties("MedlineCitationSet/MedlineCitation/Article/AuthorList/Author", new String[]{"ValidYN"}, new String[]{"valid"});
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/AuthorList/Author/ForeName", "foreName");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/AuthorList/Author/LastName", "lastName");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/AuthorList/Author/Suffix", "suffix");
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/AuthorList/Author/Initials", "initials");
		// Each finished author is appended to the article through addAuthor.
		d.addSetNext("MedlineCitationSet/MedlineCitation/Article/AuthorList/Author", "addAuthor");

		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/Language", "language");
		
		// Every PublicationType element calls the same publicationType setter on the article.
		d.addBeanPropertySetter("MedlineCitationSet/MedlineCitation/Article/PublicationTypeList/PublicationType", "publicationType");
		return d;
	}
	
	/**
	 * Builds one ARTICLE record per citation, in the order getMedlineCitations yields them,
	 * copying only non-null fields. Dates other than the journal publication date are parsed but
	 * not copied.
	 */
	protected DocMetadata[] toDocMetadata(XMedlineCitationSet xmcs){
		List<DocMetadata> list = new ArrayList<DocMetadata>();
		for(XMedlineCitation xmc : xmcs.getMedlineCitations()){
			DocMetadata meta = new DocMetadata();
			meta.setType(DocMetadata.Type.ARTICLE);
			// The id list is always created, so a citation without a PMID still yields an empty
			// list rather than null.
			meta.setIds(new ArrayList<DocId>());
			if (xmc.getPmid()!=null){
				meta.getIds().add(new DocId("bwmeta1.id-class.PMID", xmc.getPmid()));
			}
			if (xmc.getArticle()!=null){
				XArticle article = xmc.getArticle();
				if (article.getAbstract()!=null){
					meta.setAbstract(article.getAbstract().getText());
				}
				if (article.getLanguage()!=null){
					meta.setLanguage(article.getLanguage());
				}
				if (article.getPagination()!=null){
					// The full MedlinePgn text is stored as pageFrom; for example, a value of
					// 123-9 is kept as that whole string.
					meta.setPageFrom(article.getPagination());
				}
				if (article.getTitle()!=null){
					meta.setTitle(article.getTitle());
				}
				if (article.getAuthors()!=null){
					meta.setAuthors(new ArrayList<DocAuthor>());
					for(XAuthor author : article.getAuthors()){
						// Only the fore name and last name reach DocAuthor; suffix, initials and
						// the ValidYN flag are not carried over.
						meta.getAuthors().add(new DocAuthor(author.getForeName(), author.getLastName()));
					}
				}
				if (article.getJournal()!=null){
					XJournal journal = article.getJournal();
					if (journal.getIssn()!=null){
						meta.setIssn(journal.getIssn());
					}
					if (journal.getIssue()!=null){
						// Because of the JournalIssue mapping, the issue and volume read here come
						// from the XJournal.
						meta.setNumber(journal.getIssue());
					}
					if (journal.getTitle()!=null){
						meta.setJournal(journal.getTitle());
					}
					if (journal.getVolume()!=null){
						meta.setVolume(journal.getVolume());
					}
					// Only the year and month of the publication date are copied; the day is
					// dropped.
					if (journal.getPubDate()!=null){
						if (journal.getPubDate().getYear()!=null){
							meta.setYear(journal.getPubDate().getYear());
						}
						if (journal.getPubDate().getMonth()!=null){
							meta.setMonth(journal.getPubDate().getMonth());
						}
					}
				}
			}
			list.add(meta);
		}
		// An empty citation set produces an empty array.
		return list.toArray(new DocMetadata[]{});
	}
}
