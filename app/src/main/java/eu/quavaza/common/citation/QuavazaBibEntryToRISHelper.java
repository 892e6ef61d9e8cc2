package eu.quavaza.common.citation;

import java.util.List;

import pl.edu.sybeto.yadda.analysis.bibref.BibEntry;

/* Helper methods converting BibTeX-style BibEntry fields to RIS fields. */
public class QuavazaBibEntryToRISHelper {
	/**
	 * The returned entry ends with an empty ER tag, added last. New tags must be written before
	 * it.
	 */
	public static QuavazaBibEntry convertBibTexFieldsToRISFields(BibEntry originalBibEntry) {
		String typeOfReference = convertBibTexTypeToRISType(originalBibEntry.getType(),
				originalBibEntry.getFirstFieldValue("journal"));
		QuavazaBibEntry risBibEntry = new QuavazaBibEntry(typeOfReference);
		risBibEntry.setRISField("TY", typeOfReference);

		List<String> authors = originalBibEntry.getAllFieldValues("author");
		if (authors != null) {
			for (String author : authors) {
				risBibEntry.addRISField("AU", author);
			}
		}

		List<String> editors = originalBibEntry.getAllFieldValues("editor");
		if (editors != null) {
			for (String editor : editors) {
				// Editors are written to the same AU tag, after all authors.
				risBibEntry.addRISField("AU", editor);
			}
		}

		/* Primary title is title of the article. If in BibTeX record booktitle
		 * is also set, we treat what was set in title as article title and booktitle
		 * as secondary title. */
		String title = originalBibEntry.getFirstFieldValue("title");
		if (title != null) {
			risBibEntry.setRISField("TI", title);
		}

		String bookTitle = originalBibEntry.getFirstFieldValue("booktitle");
		if (bookTitle != null) {
			// Without a title, booktitle goes to TI instead of T2.
			if (title != null) {
				risBibEntry.setRISField("T2", bookTitle);
			} else{
				risBibEntry.setRISField("TI", bookTitle);
			}
		}

		String journal = originalBibEntry.getFirstFieldValue("journal");
		if (journal != null) {
			risBibEntry.setRISField("JO", journal);
		}

		String year = originalBibEntry.getFirstFieldValue("year");
		String month = originalBibEntry.getFirstFieldValue("month");
		/* RIS DA field uses the date format YYYY/MM/DD/OTHER; when the month is known,
		 * a partially-initialized value YYYY/MM// is written, otherwise only the year goes to PY. */
		if (year != null) {
			// With a month, only DA is written and PY stays unset. Year "2005" and month "3" give
			// "2005/3//".
			if (month != null) {
				risBibEntry.setRISField("DA", year + "/" + month + "//");
			} else {
				risBibEntry.setRISField("PY", year);
			}
		}

		String edition = originalBibEntry.getFirstFieldValue("edition");
		if (edition != null) {
			risBibEntry.setRISField("ET", edition);
		}

		String series = originalBibEntry.getFirstFieldValue("series");
		if (series != null) {
			risBibEntry.setRISField("TA", series);
		}

		String location = originalBibEntry.getFirstFieldValue("location");
		if (location != null) {
			risBibEntry.setRISField("CY", location);
		}

		String publisher = originalBibEntry.getFirstFieldValue("publisher");
		if (publisher != null) {
			risBibEntry.setRISField("PB", publisher);
		}

		String volume = originalBibEntry.getFirstFieldValue("volume");
		if (volume != null) {
			risBibEntry.setRISField("VL", volume);
		}

		String issue = originalBibEntry.getFirstFieldValue("number");
		if (issue != null) {
			risBibEntry.setRISField("IS", issue);
		}

		String pagesRange = originalBibEntry.getFirstFieldValue("pages");
		if (pagesRange != null) {
			// "12-15" gives SP 12 and EP 15. A single "12" gives only SP.
			String[] pages = pagesRange.split("-");
			if (pages.length > 0) {
				risBibEntry.setRISField("SP", pages[0]);
			}
			if (pages.length > 1) {
				risBibEntry.setRISField("EP", pages[1]);
			}
		}

		String isbn = originalBibEntry.getFirstFieldValue("isbn");
		if (isbn != null) {
			risBibEntry.setRISField("SN", isbn);
		}

		String issn = originalBibEntry.getFirstFieldValue("issn");
		// ISBN and ISSN share the SN tag, and ISSN is set second.
		if (issn != null) {
			risBibEntry.setRISField("SN", issn);
		}

		String description = originalBibEntry.getFirstFieldValue("abstract");
		if (description != null) {
			risBibEntry.setRISField("AB", description);
		}

		String address = originalBibEntry.getFirstFieldValue("address");
		if (address != null) {
			risBibEntry.setRISField("AD", address);
		}

		String language = originalBibEntry.getFirstFieldValue("language");
		if (language != null) {
			risBibEntry.setRISField("LA", language);
		}

		List<String> keywords = originalBibEntry.getAllFieldValues("keywords");
		if (keywords != null) {
			// QuavazaYToBibEntryTransformer joins keywords into one "; "-separated value, so this
			// usually writes a single KW.
			for (String keyword : keywords) {
				risBibEntry.addRISField("KW", keyword);
			}
		}

		String doi = originalBibEntry.getFirstFieldValue("doi");
		if (doi != null) {
			risBibEntry.setRISField("DO", doi);
		}

		String note = originalBibEntry.getFirstFieldValue("note");
		if (note != null) {
			risBibEntry.setRISField("N1", note);
		}

		String type = originalBibEntry.getFirstFieldValue("type");
		if (type != null) {
			risBibEntry.setRISField("M3", type);
		}

		String url = originalBibEntry.getFirstFieldValue("url");
		if (url != null) {
			risBibEntry.setRISField("UR", url);
		}

		/* Obligatory empty field at the end of each record */
		risBibEntry.addRISField("ER", "");

		return risBibEntry;
	}

	/**
	 * Type names must match those set by QuavazaYToBibEntryTransformer, including the
	 * "inProceedings" spelling. Any other type, including "", yields null. A null type throws.
	 */
	public static String convertBibTexTypeToRISType(String originalType, String journal) {
		if (originalType.equals("article")) {
			return "JOUR";
		} else if (originalType.equals("book")) {
			return "BOOK";
		} else if (originalType.equals("inProceedings")) {
			return "CPAPER";
		} else {
			return null;
		}
	}
}
