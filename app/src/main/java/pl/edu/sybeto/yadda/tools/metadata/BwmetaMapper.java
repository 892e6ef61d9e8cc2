/*
 * Builds a DocMetadata record from a BWMETA element and its journal-hierarchy ancestors.
 * map(DocId) accepts only ids of the BWMETA1 id class. It fetches the catalog object twice: once
 * to read its BWMETA1 part through the bwmetaReader, and once to read its ELEMENT_ANCESTORS_V3
 * part through the ancestors serializer. Both results then go to map(Element, Ancestors).
 * map(YElement, Ancestors) writes the Y model as BWMETA1 text and reads it back into an Element
 * before taking the same path. The core mapping collects ids, authors, the published date, title,
 * abstract and references, then fills journal fields from the ancestors.
 */
package pl.edu.sybeto.yadda.tools.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta1Transformer;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.repo.io.IBwmetaReader;
import pl.edu.sybeto.yadda.repo.model.Affiliation;
import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;
import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.tools.content.IAffiliationParser;
import pl.edu.sybeto.yadda.tools.content.IAuthorParser;
import pl.edu.sybeto.yadda.tools.content.IReferenceParser;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAffiliation;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.tools.metadata.model.DocReference;

/**
 * Its only state is the six collaborators injected through the setters; the map methods read them
 * but never change them.
 */
public class BwmetaMapper implements IBwmetaMapper {
	
	/**
	 * Affiliation text element.
	 */
	protected final static String AFFILIATION_TEXT = "affiliation.text";
	
	/**
	 * Serializer of ancestors informaction.
	 */
	protected Serializer ancestorsSerializer;
	
	/**
	 * Author parser component. 
	 */
	protected IAuthorParser authorParser;
	
	/**
	 * Affilaition parser component.
	 */
	protected IAffiliationParser affiliationParser;
	
	/**
	 * Parser for references.
	 */
	protected IReferenceParser referenceParser;
	
	/**
	 * Reads BWMETA from string.
	 */
	protected IBwmetaReader bwmetaReader;
	
	/**
	 * Catalog facade.
	 */
	protected CatalogFacade<String> catalogFacade;
	
	
	@Override
	public DocMetadata map(DocId id) throws MetadataIndexException {
		try {
			// A null id or any other domain raises IllegalArgumentException, which the catch
			// clauses below do not rewrap.
			if (id == null || !"bwmeta1.id-class.BWMETA1".equals(id.getDomain())) {
				throw new IllegalArgumentException();
			}
			String extId = id.getId();
			Element element = getElement(extId);
			// A missing id, catalog object or BWMETA1 part yields null rather than an exception,
			// so callers must handle a null result; ancestors are looked up only once the element
			// exists.
			if (element == null) return null;
			// May be null when the object has no ancestors part, in which case the journal fields
			// are left unset.
			Ancestors ancestors = getAncestors(extId);
			return map(element, ancestors);
		} catch (CatalogException e) {
			throw new MetadataIndexException(e);
		} catch (YaddaException e) {
			throw new MetadataIndexException(e);
		}
	}
	
	/**
	 * Reads the BWMETA part of the object. 
	 * @param extId Extenral Yadda ID.
	 * @return
	 * @throws CatalogException
	 * @throws YaddaException
	 */
	private Element getElement(String extId) throws CatalogException, YaddaException {
		if (extId == null) return null;
		// get BWMETA
		CatalogObject<String> ob = catalogFacade.getObject(new YaddaObjectID(extId));
		if (ob == null) return null;
		CatalogObjectPart<String> part = ob.getPart("BWMETA1");
		if (part == null) return null;
		// The cast assumes the reader returns an Element for this part; any other entity type
		// throws ClassCastException.
		return (Element) bwmetaReader.parseEntity(part.getData(), null);
	}
	
	/**
	 * Reads ancestgors. 
	 * @param extId Document external YADDA ID.
	 * @return
	 * @throws CatalogException
	 * @throws YaddaException
	 */
	private Ancestors getAncestors(String extId) throws CatalogException, YaddaException {
		if (extId == null) return null;
		// get ancestors
		CatalogObject<String> ob = catalogFacade.getObject(new YaddaObjectID(extId));
		if (ob == null) return null;
		CatalogObjectPart<String> part = ob.getPart("ELEMENT_ANCESTORS_V3");
		if (part == null) return null;
		// Reads from the same catalog object as getElement, fetched again here; a missing part
		// gives null ancestors.
		return (Ancestors)ancestorsSerializer.toObject(null, part.getData());
	}
	
	@Override
	public DocMetadata map(Element element, Ancestors ancestors) {
		DocMetadata metadata = new DocMetadata();
		// map bwmeta
		if (element.getExtId() == null) throw new NullPointerException();
		List<DocId> ids = new ArrayList<DocId>();
		// The element's own id comes first, in the same BWMETA1 id class that map(DocId) accepts,
		// so it can be fed back into map(DocId).
		ids.add(new DocId("bwmeta1.id-class.BWMETA1", element.getExtId()));
		if (element.getIdentifierSet() != null) {
			for (Identifier id : element.getIdentifierSet()) {
				String domain = id.getIdClassExtId();
				// Prefers the class id stored directly on the identifier and falls back to the id
				// class object; if both are missing, the DocId gets a null domain.
				if (domain == null && id.getIdClass() != null) domain = id.getIdClass().getExtId();
				ids.add(new DocId(domain, id.getIdentifier()));
			}
		}
		if (ids.isEmpty()) ids = Collections.<DocId>emptyList();
		metadata.setIds(ids);
		if (element.getContributorSet() != null) {
			List<DocAuthor> authors = new ArrayList<DocAuthor>();
			for (Contributor contributor : element.getContributorSet()) {
				// Contributors with a null or blank title are skipped together with their
				// affiliations.
				if (contributor.getTitle() == null || contributor.getTitle().trim().length() == 0) continue;
				DocAuthor author = authorParser.parse(contributor.getTitle());
				// When the author parser returns null, the raw title is kept as the author's
				// second constructor argument.
				if (author == null) author = new DocAuthor(null, contributor.getTitle());
				List<DocAffiliation> affs = new ArrayList<DocAffiliation>();
				if (contributor.getAffiliationSet() != null) {
					for (Affiliation affiliation : contributor.getAffiliationSet()) {
						// Only affiliations carrying the affiliation.text attribute are parsed,
						// and those the parser cannot handle are dropped.
						Attribute attr = affiliation.getAttribute(AFFILIATION_TEXT);
						if (attr == null) continue;
						DocAffiliation aff = affiliationParser.parse(attr.getValue());
						if (aff != null) affs.add(aff);
					}
				}
				// An author with no parsed affiliations keeps whatever affiliations DocAuthor
				// starts with.
				if (!affs.isEmpty()) author.setAffiliations(affs);
				authors.add(author);
			}
			// Set whenever the contributor set exists, even if every contributor was skipped and
			// the list is empty.
			metadata.setAuthors(authors);
		}
		if (element.getDateSet() != null) {
			for (ElementDate elementDate : element.getDateSet()) {
				// Only dates typed "published" count; each matching date overwrites the year set
				// by the one before, so the last in set iteration order wins.
				if (!"published".equals(elementDate.getType())) continue;
				if (elementDate.getText() == null) continue;
				// The whole text must be YYYY, YYYY-MM or YYYY-MM-DD; the day is captured but
				// unused. For example, "2009-03-15" gives year "2009" and month "3", because the
				// Integer round trip drops the leading zero, while "2009/03" sets nothing.
				Pattern pattern = Pattern.compile("([0-9][0-9][0-9][0-9])(?:-([0-9][0-9])(?:-([0-9][0-9]))?)?");
				Matcher matcher = pattern.matcher(elementDate.getText());
				if (matcher.matches()) {
					metadata.setYear((new Integer(matcher.group(1))).toString());
					// A year-only date leaves any month set by an earlier date in place.
					if (matcher.group(2) != null){
						metadata.setMonth((new Integer(matcher.group(2))).toString());
					}
				}
			}
		}
		metadata.setTitle(getDefaultName(element));
		metadata.setAbstract(getDefaultDescription(element));
		if (element.getReferenceSet() != null) {
			List<DocReference> references = new ArrayList<DocReference>();
			for (Reference ref : element.getReferenceSet()) {
				DocReference reference = new DocReference();
				List<DocId> matches = new ArrayList<DocId>();
				// Only a reference linked to another element gets a match; otherwise matches stays
				// an empty list rather than null.
				if (ref.getReferencedElementExtId() != null) {
					String extId = ref.getReferencedElementExtId();
					matches.add(new DocId("bwmeta1.id-class.BWMETA1", extId));
				}
				reference.setMatches(matches);
				// Without a cite the reference has neither text nor parsed data, but it is still
				// added.
				if (ref.getCite() != null) {
					String text = ref.getCite().getText();
					reference.setText(text);
					DocReference parsed = referenceParser.parse(text);
					// Only the parsed part of the parser's result is copied; the text stays the
					// raw cite.
					if (parsed != null && parsed.getParsed() != null) reference.setParsed(parsed.getParsed());
				}
				references.add(reference);
			}
			metadata.setReferences(references);
		}
		// map ancestors
		if (ancestors != null) {
			// Journal fields are filled only when the first ancestor of the Journal hierarchy is
			// at article level; other hierarchies are ignored.
			List<Ancestor> list = ancestors.getAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal");
			if (list != null && !list.isEmpty()
					&& "bwmeta1.level.hierarchy_Journal_Article".equals(list.iterator().next().getLevelExtid())) {
				processJournalAncestors(metadata, list);
			}
		}
		return metadata;
	}
	
	/** Writes the Y element as BWMETA1 and maps what the bwmetaReader reads back from it. */
	@Override
	public DocMetadata map(YElement element, Ancestors ancestors) throws MetadataIndexException {
		try {
			// The Y element is written as BWMETA1 text and parsed back, so it gets the same
			// handling as one read from the catalog, including the cast to Element.
			return map((Element) bwmetaReader.parseEntity(new YToBwmeta1Transformer().write(element), null), ancestors);
		} catch (TransformationException e) {
			throw new MetadataIndexException(e);
		} catch (YaddaException e) {
			throw new MetadataIndexException(e);
		}
	}

	/**
	 * Process ancestors from the Journal hierarchy.
	 * @param metadata Metadata to fill with ancestors information.
	 * @param ancestors
	 */
	private void processJournalAncestors(DocMetadata metadata, List<Ancestor> ancestors) {
		if(ancestors == null || ancestors.isEmpty()) return;
		// Every document reaching here is marked as an article, even if no further level below
		// matches.
		metadata.setType(DocMetadata.Type.ARTICLE);
		for (Ancestor ancestor : ancestors) {
			String levelExtId = ancestor.getLevelExtid();
			String name = ancestor.getDefaultName();
			if ("bwmeta1.level.hierarchy_Journal_Journal".equals(levelExtId)) metadata.setJournal(name); 
			if ("bwmeta1.level.hierarchy_Journal_Number".equals(levelExtId)) metadata.setNumber(name);
			if ("bwmeta1.level.hierarchy_Journal_Publisher".equals(levelExtId)) metadata.setPublisher(name);
			if ("bwmeta1.level.hierarchy_Journal_Series".equals(levelExtId)) metadata.setSeries(name);
			if ("bwmeta1.level.hierarchy_Journal_Volume".equals(levelExtId)) metadata.setVolume(name);
			// Runs after the date loop in map, so a Year ancestor overrides the year taken from
			// the published date while the month is kept; when two ancestors share a level, the
			// later one wins.
			if ("bwmeta1.level.hierarchy_Journal_Year".equals(levelExtId)) metadata.setYear(name);
		}
	}

	
	/**
	 * Get default name from the element.
	 * @param element Element to get from.
	 * @return
	 */
	private String getDefaultName(Element element) {
		// Checks each link of the chain so that a missing descriptable or default name gives a
		// null title instead of an exception.
		if (element == null || element.getDescriptable() == null || element.getDescriptable().getDefaultName() == null) {
			return null;
		}
		return element.getDescriptable().getDefaultName().getText();
	}
	
	/**
	 * Gets default description from the element.
	 * @param element Element to get from.
	 */
	private String getDefaultDescription(Element element) {
		// Same null-safe chain as getDefaultName, applied to the default description used as the
		// abstract.
		if (element == null || element.getDescriptable() == null || element.getDescriptable().getDefaultDescription() == null) {
			return null;
		}
		return element.getDescriptable().getDefaultDescription().getText();
	}

	// getters & setters
	
	public IAffiliationParser getAffiliationParser() {
		return affiliationParser;
	}

	/**
	 * The three parsers are required for map(Element, Ancestors). The reader, serializer and
	 * facade are used only by map(DocId) and map(YElement, Ancestors).
	 */
	@Required
	public void setAffiliationParser(IAffiliationParser affiliationParser) {
		this.affiliationParser = affiliationParser;
	}

	public IAuthorParser getAuthorParser() {
		return authorParser;
	}

	@Required
	public void setAuthorParser(IAuthorParser authorParser) {
		this.authorParser = authorParser;
	}

	public Serializer getAncestorsSerializer() {
		return ancestorsSerializer;
	}

	public void setAncestorsSerializer(Serializer ancestorsSerializer) {
		this.ancestorsSerializer = ancestorsSerializer;
	}

	public IBwmetaReader getBwmetaReader() {
		return bwmetaReader;
	}

	public void setBwmetaReader(IBwmetaReader bwmetaReader) {
		this.bwmetaReader = bwmetaReader;
	}

	public CatalogFacade<String> getCatalogFacade() {
		return catalogFacade;
	}

	public void setCatalogFacade(CatalogFacade<String> catalogFacade) {
		this.catalogFacade = catalogFacade;
	}

	public IReferenceParser getReferenceParser() {
		return referenceParser;
	}

	@Required
	public void setReferenceParser(IReferenceParser referenceParser) {
		this.referenceParser = referenceParser;
	}

}
