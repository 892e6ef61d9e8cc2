/*
 * Exports the articles of one chosen journal, or of every journal, into one zip of Polindex XML
 * per journal. doJob builds a map of journal ids to display names. For each journal it opens a
 * DestinationZip and walks journal, year, volume/number and number, calling
 * saveArticlesAndBrowseDeeper at each level. That method writes the articles under a parent as one
 * XML entry and returns the non-article children for the next level. Years outside the requested
 * range are dropped by filterYears. Each zip gathers its own errors and warnings, and after the
 * loop these become the task's failure reason, while the shared cancelled flag is checked at every
 * level.
 */
package pl.edu.sybeto.yadda.desklight.exporter;

import com.google.common.base.Function;
import com.google.common.base.Functions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang.math.IntRange;
import org.springframework.util.StringUtils;

import pl.edu.sybeto.model.transformers.polindex.PolindexException;
import pl.edu.sybeto.yadda.bwmeta.utils.YearRangeExtractor;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.polindex.PolindexExportResult;
import pl.edu.sybeto.yadda.client.polindex.PolindexExportService;
import pl.edu.sybeto.yadda.desklight.ui.context.ServiceContext;
import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

/**
 * This Task exports journal articles data to Polindex xml files.
 * Either all journals or a single chosen journal are exported; only years
 * overlapping the requested year range are processed.
 * 
 * Every journal is stored in its own zip file. If the zip file cannot be opened,
 * or nothing was exported into it, the error is recorded for that journal.
 * 
 * Zip files without exported articles (or written when the task was cancelled)
 * are removed.
 */
public class NewPolindexExportTask extends AbstractTask implements IExportTask {

	/**
	 * Supplies the task title, the per-journal activity name and the progress message.
	 */
	private final static ResourceBundle mainBundle = 
		ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
	
	/**
	 * Used for all browsing, and also passed to PagingServiceUtilities.pagingIterator together
	 * with each first response.
	 */
	private final HierarchyService hs;
	
	private final PolindexExportService polindexExportService;
	
	/**
	 * Turns a year element's name into a range of years, or null when none can be read.
	 */
	private final YearRangeExtractor yearExtractor = new YearRangeExtractor();
	
	private final File directory;
	
	/**
	 * Requested years as a commons-lang IntRange, inclusive at both ends.
	 */
	private final IntRange yearRange;
		
	/**
	 * Articles written so far across all journals; raised only after an XML entry has actually
	 * been written.
	 */
	private int globalArticlesCount = 0;
	
	/**
	 * When non-null, the task runs in single-journal mode.
	 */
	private ElementInfo topElement = null;
	
	/**
	 * Base file names, without ".zip", already claimed during this run, so journals whose names
	 * sanitize to the same text still get separate files.
	 */
	private final Set<String> usedZipNames = new HashSet<String>();
	
	@Override
	public String getProgressString() {
		// Read while the job runs, so it shows the live article total.
		return MessageFormat.format(mainBundle.getString("ExportPolindexData.processingArticlesCount"), globalArticlesCount);
	}
	
	/**
	 * Constructor of the new Polindex Export Task task.
	 * 
	 * @param sc - service context providing hierarchy and polindex export services
	 * @param directory - destination directory
	 * @param topElement - single journal to export, or null to export all journals
	 * @param minYear - first year of the range to export
	 * @param maxYear - last year of the range to export
	 */
	public NewPolindexExportTask(ServiceContext sc, File directory, ElementInfo topElement, int minYear, int maxYear) {
		super(mainBundle.getString("ExportPolindexData.processingTitle"), "polindexExport");
		this.hs = sc.getHierarchyService();
		this.directory = directory;
		// Both years are included in the range checks done by filterYears.
		this.yearRange = new IntRange(minYear, maxYear);
		this.topElement = topElement;
		this.polindexExportService = sc.getPolindexExportService();
	}

	@Override
	public String getOutputFile() {
		// Output goes to many zip files inside the directory, so there is no single output file.
		return null;
	}

	@Override
	public void setOutputFile(String outputFile) {
	}

	@Override
	public boolean canAbort() {
		// Cancellation is honoured through the cancelled flag, which doJob checks before each
		// journal and at each nested level.
		return true;
	}
	
	/**
	 * Responsible for actual assembly of data. Iterates journals, processes
	 * and saves only years in range. All journal errors are collected and
	 * reported as the failure reason after export.
	 * 
	 * @throws Exception
	 */
	@Override
	protected void doJob() throws Exception {
		
		incrementProgress(1);

		Map<String, String> journals = null;
		
		// In single mode the map holds only the chosen journal. A null ext id leaves journals
		// null, so the task fails just below.
		if (isSingleJournal()) {
			if (topElement.getExtId() != null) {
				journals = new HashMap<String, String>();
				journals.put(topElement.getExtId(), nameISSNFunction.apply(topElement));
			} else {
				log.error("No ID for journal {}.", topElement.getName());
			}
		} else {
			// Returns null on any browsing error, which also ends in the failure below.
			journals = browseByLevel(YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL,
				"Error while getting journals for export.");
		}
		
		if (journals == null) {
			setFailureReason(new Exception("Error while getting journals for export."));
			setStatus(Task.Status.FAILED);
			return;
		}
				
		// Progress is counted per in-range year in single mode (ticks in the year loop) and per
		// journal otherwise (ticks at the top of the journal loop). Years are counted with a null
		// zip, so unreadable names are only logged here.
		if (isSingleJournal()) {
			long start = System.currentTimeMillis();
			Map<String, String> allYears = browseChildren(topElement.getExtId(), nameFunction);
			setTotalCount(filterYears(allYears, null).size());
			log.warn("All years counted and filtered in {} ms", System.currentTimeMillis() - start);
		} else {
			setTotalCount(journals.size());
		}
				
		// Single mode gives a one-entry HashMap; all-journals mode gives a LinkedHashMap in the
		// order the service returned them.
		Set<String> journalIds = journals.keySet();
		Map<String, Collection<String>> journalErrors = new HashMap<String, Collection<String>>();
		
		// cancellation inside the nested loops stops the whole export
		journalsLoop:
		for (String journalId : journalIds) {
			
			if (!isSingleJournal()) {
				incrementProgress(1);
			}

			if (cancelled) {
				break;
			}
			
			String journalNameWithISSN = journals.get(journalId);

			setActivityName(MessageFormat.format(mainBundle.getString("ExportPolindexData.processingActivityName"),
					journalNameWithISSN));
			
			if (cancelled) {
				break;
			}

			// Stays null only if the DestinationZip constructor throws, and the finally block then
			// records "Error creating zip file".
			DestinationZip zip = null;
			
			try {
				zip = new DestinationZip(directory, journalNameWithISSN);
				
				// A null stream means the file could not be opened; the zip already holds that
				// error, and continue still runs the finally block.
				if (zip.getOutputStream() == null) {
					log.error("Unable to create zip file in {} for: {}",
							directory.getAbsolutePath(), journalNameWithISSN);
					continue;
				}
				
				// With a one-element path no articles are exported, because
				// saveArticlesAndBrowseDeeper only treats children as articles when the path is
				// longer; all children come back as years.
				Map<String, String> years = saveArticlesAndBrowseDeeper(zip, 
						Arrays.asList(journalId), false, "Error while browsing subelements of journal: " + journalNameWithISSN);
				// Null means browsing failed and the error is already in the zip.
				if (years == null) {
					// we won't be able to browse or rollback created zip output
					continue;
				}
				// Filtered again, this time with the zip, so skipped years become warnings in the
				// report.
				years = filterYears(years, zip);
				for (String yearId : years.keySet()) {
					
					if (isSingleJournal()) {
						incrementProgress(1);
					}

					if (cancelled) {
						break journalsLoop;
					}

					Map<String, String> numberVolumes = saveArticlesAndBrowseDeeper(zip,
							Arrays.asList(journalId, yearId), false, "Error while browsing subelements of year: " + years.get(yearId)); 

					if (numberVolumes == null) {
						continue;
					}

					for (String numberVolumeId : numberVolumes.keySet()) {

						if (cancelled) {
							break journalsLoop;
						}
						
						Map<String, String> numbers = saveArticlesAndBrowseDeeper(zip,
								Arrays.asList(journalId, yearId, numberVolumeId), false, "Error while browsing subelements of volume/number: " + numberVolumes.get(numberVolumeId)); 

						if (numbers == null) {
							continue;
						}

						for (String numberId : numbers.keySet()) {

							if (cancelled) {
								break journalsLoop;
							}
							
							// Last level, where every child must be an article; any other child is
							// recorded as an error, and the returned map is ignored.
							saveArticlesAndBrowseDeeper(zip,
									Arrays.asList(journalId, yearId, numberVolumeId, numberId), true, "Error while browsing subelements of volume/number: " + numbers.get(numberId)); 

						}
					}
				}
			} catch (Throwable e) {
				// Any unexpected failure ends only the current journal; its message joins that
				// journal's errors.
				log.error("Error exporting journal.", e);
				if (zip != null) {
					zip.addError("Error: " + e.getMessage());
				}
			} finally {
				// close deletes the file if no articles were counted or the task was cancelled, so
				// it must run before the errors are read.
				if (zip != null) {
					log.info("Exported {} articles for journal: {}", zip.getArticlesCount(), journalNameWithISSN);
					zip.close();
					if (zip.hasErrors()) {
						journalErrors.put(journalNameWithISSN, zip.getErrors());
					}
				} else {
					journalErrors.put(journalNameWithISSN, Arrays.asList("Error creating zip file"));
				}
			}
			
		}
		
		// Example: journal "A" with one error x adds "\nA: \n\tERROR | x".
		String failures = "";
		for (Map.Entry<String, Collection<String>> error : journalErrors.entrySet()) {
			failures += "\n" + error.getKey() + ": \n\t" + StringUtils.collectionToDelimitedString(error.getValue(),
					"\n\t");
		}
		
		// Any collected message, warnings included, marks the task failed.
		if (!failures.isEmpty()) {
			setStatus(Task.Status.FAILED);
			setFailureReason(new Exception(failures));
		}
	}

	/**
	 * Keeps entries whose extracted range overlaps the requested one, in input order. Example:
	 * requested 2000–2005; an extracted 1999–2001 overlaps and is kept, while 2006–2006 is
	 * dropped.
	 */
	private Map<String, String> filterYears(Map<String, String> years, DestinationZip zip) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> entry : years.entrySet()) {
			String yearName = entry.getValue();
			IntRange extractedYears = yearExtractor.extractYearRange(yearName);
			if (extractedYears == null) {
				log.warn("Year will be ignored - years could not be extracted from its name: {}", yearName);
				if (zip != null) {
					zip.addWarning("Year " + yearName +" skipped. Unable to determine year from its name. If it's in requested " 
							+ " " + yearRange + ", correct its name and export again.");
				}
			} else {
				if (yearRange.overlapsRange(extractedYears)) {
					result.put(entry.getKey(), entry.getValue());
					log.debug("Year {} in range {}", yearName, yearRange);
				} else {
					log.debug("Year {} not in range {}", yearName, yearRange);
				}
			}
		}
		return result;
	}

	/**
	 * Browses the given level with no parent, asking for the ISSN field, and maps each ext id to
	 * the name with its ISSN.
	 */
	private Map<String, String> browseByLevel(String level, String errorMessage) {
		Map<String, String> result = null;
		try {
			Iterator<ElementInfo> iterator = PagingServiceUtilities.pagingIterator(hs, 
					hs.browseByLevel(null, level, new ElementInfoFieldData[] { ElementInfoFieldData.ISSN }, -1));
			result = asMap(iterator, nameISSNFunction);
		} catch (Throwable e) {
			log.error(errorMessage, e);
		}
		return result;
	}
	
	/**
	 * Values are the full ElementInfo objects, so callers can read level ids and names.
	 */
	private Map<String, ElementInfo> browseChildren(String parentId) throws ServiceException {
		return browseChildren(parentId, Functions.<ElementInfo>identity());
	}

	/**
	 * Lists the children of parentId within the journal hierarchy class, with values built by
	 * valueFunction.
	 */
	private <V> Map<String, V> browseChildren(String parentId, Function<ElementInfo, V> valueFunction) throws ServiceException {
		PagingResponse<ElementInfo> response = hs.browseChildren(
				parentId, "bwmeta1.hierarchy-class.hierarchy_Journal", null, new ElementInfoFieldData[] {}, -1, true);
		return asMap(PagingServiceUtilities.pagingIterator(hs, response), valueFunction);
	}
	
	/**
	 * Insertion order follows the iterator; a repeated ext id keeps its first position but the
	 * later element's value.
	 */
	private<V> Map<String, V> asMap(Iterator<ElementInfo> elements, Function<ElementInfo, V> valueFunction) {
		Map<String, V> result = new LinkedHashMap<String, V>();
		while (elements.hasNext()) {
			ElementInfo element = elements.next();
			result.put(element.getExtId(), valueFunction.apply(element));
		}
		return result;
	}
	
	/**
	 * 
	 * Exports articles found directly under the last element of the hierarchy path
	 * into the zip file and collects the remaining subelements.
	 * 
	 * @param hierarchyTree - hierarchy path from root up to articles parent
	 * @param lastInHierarchy - true if all subelements are articles, false if they're subhierarchy elements.
	 * @return map of subhierarchy element ids to their names, or null on error
	 */
	private Map<String, String> saveArticlesAndBrowseDeeper(DestinationZip zip, List<String> hierarchyTree, 
			boolean lastInHierarchy, String errorMessage) {
		
		// The path's last element is the parent whose children are listed.
		String parentId = hierarchyTree.get(hierarchyTree.size() - 1);
		
		Map<String, String> elementIds = new HashMap<String, String>();
		try {
			Map<String, ElementInfo> children = browseChildren(parentId);
			Set<String> articleIds = new LinkedHashSet<String>();
			for (ElementInfo element : children.values()) {
				// Children count as articles only below the journal level, so article-level
				// children of a journal are returned as subelements.
				if ((hierarchyTree.size() > 1) && YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE.equals(element.getLevelId())) {
					articleIds.add(element.getExtId());
				} else {
					if (lastInHierarchy) {
						zip.addError("Expected article, but found: " + element.getExtId());
						log.warn("Unexpected level of element (should be {}): {}", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE, element.getExtId());
					} else {
						elementIds.put(element.getExtId(), element.getName());
					}
				}
			}
			// A single export call covers all articles of this parent, giving one entry named
			// after the parent id.
			if (hierarchyTree.size() > 1 && articleIds.size() > 0) {
				try {
					PolindexExportResult exportResult = polindexExportService.exportArticles(articleIds, hierarchyTree);
					String xml = exportResult.getXml();
					// Service warnings go through addErrors, so they carry the ERROR prefix.
					zip.addErrors(exportResult.getWarnings());
					// Null or empty XML writes no entry and counts no articles; if that holds for
					// the whole journal, close deletes the file.
					if ((xml != null) && (xml.length() > 0)) {
						zip.putNextEntry(new ZipEntry(parentId + ".xml"));
						zip.write(xml);
						zip.countArticles(articleIds.size());
						globalArticlesCount += articleIds.size();
					}
				} catch (PolindexException pe) {
					zip.addError("Unable to export articles from " + parentId + " - " + pe.getMessage());
				}
			}
		} catch (Exception e1) {
			log.error("Error writing to file.", e1);
			zip.addError(errorMessage);
			// Browsing or zip write failures skip this branch of the hierarchy.
			return null; // we won't be able to browse or rollback created zip output
		}
		return elementIds;
	}	
	
	/**
	 * Used when counting years, where only the plain name is needed.
	 */
	private static final Function<ElementInfo, String> nameFunction = new Function<ElementInfo, String>() {
		@Override
		public String apply(ElementInfo input) {
			return input.getName();
		}
	};	

	/**
	 * Example: name "Acta" with ISSN "1234-5678" gives "Acta (ISSN:1234-5678)"; an ISSN with no
	 * text gives "Acta".
	 */
	private static final Function<ElementInfo, String> nameISSNFunction = new Function<ElementInfo, String>() {
		@Override
		public String apply(ElementInfo input) {
			if (StringUtils.hasText(input.getIssn())) {
				return input.getName() + " (ISSN:" + input.getIssn() + ")";
			} else {
				return input.getName();
			}
		}
	};	
		
	// class holding zip output stream to single zip file and extra data exported with articles
	class DestinationZip {

		/**
		 * Null when the file could not be opened.
		 */
		ZipOutputStream os = null;
		/**
		 * Articles written into this zip; zero triggers deletion in close.
		 */
		int count = 0;
		/**
		 * A set, so repeated identical messages appear once.
		 */
		final Set<String> errors = new HashSet<String>();
		private File destFile;

		public DestinationZip(File directory, String journalName) {
			// Runs of non-word characters become "_" and trailing "_" is trimmed: "Acta
			// (ISSN:1234-5678)" becomes "Acta_ISSN_1234_5678".
			String baseName = StringUtils.trimTrailingCharacter(journalName.replaceAll("\\W+", "_"), '_');
			String fileName = baseName;
			// add returns false for a taken name, so the loop tries baseName_2, baseName_3 and so
			// on; the name stays reserved even if opening then fails.
			for (int i = 2; !usedZipNames.add(fileName); i++) {
				fileName = baseName + "_" + i;
			}
			os = openStreamToZipFile(directory, fileName);
		}

		public void close() {

			// The stream is closed before any deletion so the zip is finished on disk.
			if (os != null) {
				try {
					os.close();
				} catch (Throwable e) {
					log.error("Unable to close stream to zip file.");
					errors.add("Unable to properly finalize writing file: " + destFile.getAbsolutePath());
				}
			}
			// Cancellation deletes the file even when articles were written into it.
			if (destFile != null && (count == 0 || cancelled) && destFile.exists() && destFile.isFile()) {
				if (destFile.delete()) {
					log.info("Deleted empty zip file: {}", destFile.getAbsolutePath());
				} else {
					log.warn("Unable to delete zip file: {}", destFile.getAbsolutePath());
					errors.add("Unable to delete zip file: " + destFile.getAbsolutePath());
				}
			}
		}

		/**
		 * Must be called before write, which adds bytes to the current entry.
		 */
		public void putNextEntry(ZipEntry e) throws IOException {
			os.putNextEntry(e);
		}

		public void countArticles(int i) {
			count += i;
		}
		
		public void addError(String errorMessage) {
			errors.add("ERROR" + " | " + errorMessage);
		}

		public void addWarning(String warningMessage) {
			errors.add("WARNING" + " | " + warningMessage);
		}
		
		/**
		 * A null list is ignored.
		 */
		public void addErrors(List<String> errorMessages) {
			if (errorMessages != null) {
				for (String errorMessage : errorMessages) {
					addError(errorMessage);
				}
			}
		}

		/**
		 * Returns the set itself, not a copy.
		 */
		public Set<String> getErrors() {
			return errors;
		}

		public boolean hasErrors() {
			return errors.size() > 0;
		}

		public int getArticlesCount() {
			return count;
		}

		public ZipOutputStream getOutputStream() {
			return os;
		}

		public void write(String xml) throws IOException {
			// The XML is encoded as UTF-8, independent of the platform default charset.
			byte[] xmlBytes = xml.getBytes("UTF-8");
			os.write(xmlBytes, 0, xmlBytes.length);
		}

		@Override
		protected void finalize() throws Throwable {
			super.finalize();
			if (os != null) {
				try {
					os.close();
				} catch (Throwable e) {
					log.error("Unable to close stream to zip file.", e);
				}
			}
		}
		
		/**
		 * Sets destFile before opening; on failure it records the error and returns null.
		 */
		private ZipOutputStream openStreamToZipFile(File destDirectory, String destFileName) {
			
			this.destFile = new File(destDirectory, destFileName + ".zip");
			ZipOutputStream out = null;
			try {
				FileOutputStream dest = new FileOutputStream(destFile);
				out = new ZipOutputStream(new BufferedOutputStream(dest));
				return out;
			} catch (Throwable e) {
				log.error("Error opening file.", e);
				errors.add("Unable to open/create file: " + destFile.getAbsolutePath());
			}
			return null;
		}

	}

    /**
     * Same running total that getProgressString formats.
     */
    public int getGlobalArticlesCount() {
    	return globalArticlesCount;
    }


    /**
     * True exactly when a top element was given to the constructor.
     */
    public boolean isSingleJournal() {
		return topElement == null ? false : true;
	}

	
}
