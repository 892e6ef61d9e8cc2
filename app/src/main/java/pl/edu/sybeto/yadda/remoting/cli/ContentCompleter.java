/*
 * Adds full-text references to journal articles in a bwmeta pack by matching them with files in a
 * separate content pack, and writes the result to a new pack. The input pack is read three times
 * in sequence. The first pass fills allElements with every parsed object by id. The second pass
 * turns content-pack file names into ArchiveEntry records. The third pass walks each article's
 * chain of number, volume and year through allElements, compares the names with those records,
 * attaches matching files and writes every entry to the output. Each pass needs the shared static
 * state filled by the one before it, so the order of the passes cannot change.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaVersionFinder;
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader;
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader120;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaReader105;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.export.output.ZipOutput;
import pl.edu.sybeto.yadda.tools.DumpOutput;
import pl.edu.sybeto.yadda.tools.util.BwmetaObject;
import pl.edu.sybeto.yadda.tools.util.BwmetaObjectConverter;

public class ContentCompleter {

	/**
	 * Kinds of pack entry, chosen by getType from the entry path; only the bwmeta kinds are
	 * parsed, and the rest are copied as they are.
	 */
	enum ObjectType {
		ELEMENT,
		ELEMENT_CHUNK,
		UNKNOWN,
		OLD_CONTENT,
		CONTENT,
		METADATA_BWMETA_1_2_0,
		METADATA_BWMETA_2_0_0,
		METADATA_NLM,
		METADATA_OTHER
	}

	/**
	 * Wraps each read result as BwmetaObject, which gives both the Y-model form (getYExportable)
	 * and the desklight form (getIdentified) used below.
	 */
	static BwmetaObjectConverter   bwmetaObjectConverter = new BwmetaObjectConverter(YaddaTransformers.BTF
			.getModelConverter(YaddaTransformers.DL, YaddaTransformers.Y), YaddaTransformers.BTF
			.getModelConverter(YaddaTransformers.Y, YaddaTransformers.DL));
	MetadataReader<Identified>     reader105             = YaddaTransformers.BTF.getReader(
			YaddaTransformers.BWMETA_1_0,
			YaddaTransformers.DL);
	
	/**
	 * Filled in the second pass; the third pass sets the matched flag and the end of main reads
	 * it.
	 */
	static List<ArchiveEntry> archiveEntries = new ArrayList<ContentCompleter.ArchiveEntry>();
	/**
	 * Maps every object id in the input pack to its Y-model form, so that articles can climb to
	 * their number, volume and year by ancestor identity; a later duplicate id overwrites the
	 * earlier one.
	 */
	static Map<String, YExportable> allElements = new HashMap<String, YExportable>();
	/**
	 * Turns the desklight objects of one entry back into a single chunk string before it is
	 * stored.
	 */
	static Serializer serializer = new BwmetaSerializer105();

	/**
	 * Opened at the start of the third pass; processBwmetaEntry stores every output record through
	 * it.
	 */
	static DumpOutput output;
	
	/**
	 * Kept static because processBwmetaEntry reopens this pack as a ZipFile for each matched
	 * article.
	 */
	static String contentsFile;

	public static void main(String[] args) {

		Options options = prepareOptions();
		CommandLine commandLineArguments = null;
		try {
			// A parse failure prints help and exits, so commandLineArguments is non-null past this
			// block.
			commandLineArguments = commandLine(args, options);
		} catch (Exception e) {
			printHelp(options, e.getMessage());
			System.exit(1);
		}
		String inputFile = commandLineArguments.getOptionValue("in");
		String outputFile = commandLineArguments.getOptionValue("out");
		
		contentsFile = commandLineArguments.getOptionValue("content");
		// All three options are required here, because Options itself does not mark them as
		// required.
		if (StringUtils.isEmpty(inputFile) || StringUtils.isEmpty(outputFile) || StringUtils.isEmpty(contentsFile)) {
			printHelp(options, null);
			System.exit(1);
		}

		// First pass: only indexes objects, and writes nothing to the output.
		ZipInputStream inputStream = null;
		try {
			inputStream = new ZipInputStream(new FileInputStream(inputFile));
			ZipEntry inputEntry = null;
			do {
				inputEntry = inputStream.getNextEntry();

				// At the end of the pack getNextEntry returns null; continue jumps to the loop
				// condition, which then ends the loop.
				if (inputEntry == null || inputEntry.isDirectory()) {
					continue;
				}

				// Normalized so that getType sees the same separators as in the third pass.
				String entryFileName = FilenameUtils.normalizeNoEndSeparator(inputEntry.getName());

				ObjectType type = getType(entryFileName);

				// A failure in one entry is logged and the loop goes on with the next entry.
				try {
					switch (type) {
					case ELEMENT:
					case ELEMENT_CHUNK:
					case METADATA_BWMETA_1_2_0:
					case METADATA_BWMETA_2_0_0:
					case METADATA_NLM:
						List<BwmetaObject> bwmetaObjects = loadObjects(entryFileName, inputStream, type);
						List<Identified> completedBwmetaObjects = new ArrayList<Identified>();
						for (BwmetaObject bwmeta : bwmetaObjects) {
							YExportable exp = bwmeta.getYExportable();
							// Only the Y form is kept, because the ancestor lookups in
							// processBwmetaEntry use YElement.
							allElements.put(exp.getId(), exp);
						}
						break;
					default:
						System.out.println("Skipping unknown entry: " + entryFileName);
						break;
					}
				} catch (Exception e) {
					System.out.println("Error in entry: " + entryFileName + " input file name: " + entryFileName + ": " + e);
				}

			} while (inputEntry != null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		

		try {
			// Second pass: only entry names are used; file contents are read later by ZipFile when
			// a match is found.
			inputStream = new ZipInputStream(new FileInputStream(contentsFile));
			ZipEntry inputEntry = null;
			do {
				inputEntry = inputStream.getNextEntry();

				if (inputEntry == null || inputEntry.isDirectory()) {
					continue;
				}

				processEntry(inputEntry.getName(), inputStream, (int) inputEntry.getSize());

			} while (inputEntry != null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}


		ZipInputStream packInputStream = null;
		try {
			output = new ZipOutput(outputFile);
			// The input pack is opened again because the first stream was consumed and closed.
			packInputStream = new ZipInputStream(new FileInputStream(inputFile));
			ZipEntry inputEntry = null;
			do {
				inputEntry = packInputStream.getNextEntry();

				if (inputEntry == null || inputEntry.isDirectory()) {
					continue;
				}

				// The size lets empty entries be skipped and is the stored length for copied
				// records.
				processBwmetaEntry(inputEntry.getName(), packInputStream, (int) inputEntry.getSize());
			} while (inputEntry != null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (packInputStream != null) {
				try {
					packInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			output.close();
		}

		// Prints the content files that no article matched, one name per line.
		for (ArchiveEntry entry : archiveEntries) {
			if (!entry.isMatched()) {
				System.out.println(entry.getEntryFileName());
			}
		}
	}

	private static Options prepareOptions() {
		Options options = new Options();
		options.addOption("in", true, "specify input bwmeta pack");
		options.addOption("content", true, "specify content collection pack");
		options.addOption("out", true, "specify output bwmeta pack");
		return options;
	}
	
	private static CommandLine commandLine(String[] args, Options options) throws ParseException {
		// Uses POSIX-style parsing, so the multi-letter options are given as -in, -content and
		// -out.
		CommandLineParser parser = new PosixParser();
		return parser.parse(options, args);
	}
	
	private static void printHelp(Options options, String error) {
		// The error line appears only for a non-blank message; a missing option prints the usage
		// alone.
		if (StringUtils.isNotBlank(error)) {
			System.err.println("Error: " + error);
		}
		HelpFormatter formatter = new HelpFormatter();
		formatter.printHelp("content_complete.sh", options);
	}

	/**
	 * Records a content file only if its name holds the year/volume/number pattern; other names
	 * are dropped without notice and never reported as unmatched. Example:
	 * "x-r1999-t12-n3_(4)-s10-20.pdf" gives year 1999, vol 12, number "3 (4)" and pages "10-20";
	 * without the "-s" part, pages is null.
	 */
	private static void processEntry(String name, ZipInputStream inputStream, int size) {
		// matches names like "...-r<year>-t<vol>-n<number>[-s<pages>]..."
		String patternString = "\\b\\-r(?<year>[0-9]{4})\\-t(?<vol>[0-9]{1,2})\\-n(?<number>[0-9]{1,2}([\\-_]\\(?[0-9]{1,3}\\)?)?)(\\-s(?<pages>[0-9]{1,}(\\-[0-9]{1,})?)?)?\\b";
		Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(name);
		// find() takes the first match anywhere in the full path, ignoring case.
		if (matcher.find()) {
			String year = matcher.group("year");
			String vol = matcher.group("vol");
			String number = matcher.group("number");
			String pages = matcher.group("pages");
			// The number is rewritten so that "_(" becomes " (" and any other "_" becomes "-":
			// "3_4" becomes "3-4".
			ArchiveEntry archiveEntry = new ArchiveEntry(year, vol, number.replaceAll("_\\(", " \\(").replaceAll("_", "-"), pages, name);
			archiveEntries.add(archiveEntry);
		}
	}

	/**
	 * Process bwmeta entry. Store data into the output pack.
	 * 
	 * @param entryFileName
	 *          name of the entry's file/path
	 * @param entryInputStream
	 *          the entry input stream
	 * @param entrySize
	 *          the entry size
	 * @throws Exception
	 *           if anything goes wrong
	 */
	private static void processBwmetaEntry(String entryFileName, InputStream entryInputStream, int entrySize) throws Exception {
		// Empty entries are logged and are not written to the output pack at all.
		if (entrySize == 0 || entryInputStream.available() == 0) {
			System.out.println("Empty element  " + entryFileName);
			return;
		}
		entryFileName = FilenameUtils.normalizeNoEndSeparator(entryFileName);

		ObjectType type = getType(entryFileName);

		try {
			switch (type) {
			case ELEMENT:
			case ELEMENT_CHUNK:
			case METADATA_BWMETA_1_2_0:
			case METADATA_BWMETA_2_0_0:
			case METADATA_NLM:
				List<BwmetaObject> bwmetaObjects = loadObjects(entryFileName, entryInputStream, type);
				List<Identified> completedBwmetaObjects = new ArrayList<Identified>();
				for (BwmetaObject bwmeta : bwmetaObjects) {
					YExportable exp = bwmeta.getYExportable();
					// Only elements at the Journal_Article level of the journal hierarchy are
					// completed; every other object passes through unchanged.
					if (exp instanceof YElement) {
						YElement yElement = (YElement) exp;
						YStructure structure = yElement.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
						if (structure != null && structure.getCurrent().getLevel().equals("bwmeta1.level.hierarchy_Journal_Article")) {
							// The first ancestor is taken as the direct parent; if any link in the
							// chain is missing from allElements, the article is left without
							// content.
							YAncestor articleAncestor = structure.getAncestors().isEmpty() ? null : structure.getAncestors().iterator().next();
							YElement numberElement = articleAncestor == null ? null : (YElement) allElements.get(articleAncestor.getIdentity());
							if (numberElement != null && numberElement.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent().getLevel()
									.equals("bwmeta1.level.hierarchy_Journal_Number")) {
								YAncestor numberAncestor = numberElement.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getAncestors().iterator().next();
								YElement volumeElement = (YElement) allElements.get(numberAncestor.getIdentity());
								if (volumeElement != null && volumeElement.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent().getLevel()
										.equals("bwmeta1.level.hierarchy_Journal_Volume")) {
									YAncestor volumeAncestor = volumeElement.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getAncestors().iterator().next();
									YElement yearElement = (YElement) allElements.get(volumeAncestor.getIdentity());
									// The description narrows the match by pages: when it is
									// empty, any entry with the same year, volume and number
									// matches; otherwise it must contain "s. " plus the pages, so
									// "10-20" needs "s. 10-20".
									String desc = yElement.getOneAttributeValue("bibliographical.description");
									boolean matched = false;
									// The loop does not stop at the first match, so several files
									// can attach to one article, each adding its own content and
									// stored record.
									for (ArchiveEntry entry : archiveEntries) {
										// Names are compared as exact strings, so the year name
										// must equal "1999", the volume name "12" and the number
										// name "3 (4)".
										if (yearElement != null && entry.getYear().equals(yearElement.getOneName().getText()) && entry.getVol().equals(volumeElement.getOneName().getText())
												&& entry.getNumber().equals(numberElement.getOneName().getText()) && (StringUtils.isEmpty(desc) || desc.contains("s. " + entry.getPages()))) {
											matched = true;
											entry.setMatched(true);
											List<String> locations = new ArrayList<String>();
											locations.add("archive/" + yElement.getId() + "/" + entry.getEntryFileName());
											new YContentFile(entry.getEntryFileName(), "full-text", "", locations);
											Identified entity = bwmeta.getIdentified();
											// Content is added to the desklight Element because
											// that is the form serialized below.
											if (entity instanceof Element) {
												Element e = (Element) entity;
												ContentFile contentFile = new ContentFile();
												contentFile.setAddress("archive/" + yElement.getId() + "/" + entry.getEntryFileName());
												contentFile.setAddressType("URI");
												Content c = new Content(1, "full-text");
												c.getLocations().add(contentFile);
												e.getContents().add(c);

												// The pack is opened for each match, and the file is
												// read fully into memory before it is stored.
												ZipFile zipFile = new ZipFile(contentsFile);
												try {
													ZipEntry zipEntry = zipFile.getEntry(entry.getEntryFileName());

													ByteArrayOutputStream baos = new ByteArrayOutputStream();
													InputStream zipEntryStream = zipFile.getInputStream(zipEntry);
													try {
														IOUtils.copy(zipEntryStream, baos);
													} finally {
														zipEntryStream.close();
													}
													ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
													output.storeRecord("archive/" + yElement.getId() + "/" + entry.getEntryFileName(), bais, zipEntry.getSize());
												} finally {
													zipFile.close();
												}
												// The position is set to the page range only when
												// the file name had a pages part and the element has
												// a journal level.
												if (StringUtils.isNotEmpty(entry.getPages()) && e.getElementLevel("bwmeta1.hierarchy-class.hierarchy_Journal") != null) {
													e.getElementLevel("bwmeta1.hierarchy-class.hierarchy_Journal").setPosition(entry.getPages());
												}
											}
										}
									}
									// Logs articles that have a complete year/volume/number chain
									// but no matching file.
									if (!matched && yearElement != null) {
										System.out.println(yearElement.getOneName().getText() + " " + volumeElement.getOneName().getText() + " " + numberElement.getOneName().getText() + " " + desc);
									}
								}
							}
						}
					}
					// Every object of the entry is kept, completed or not, in its original order.
					completedBwmetaObjects.add(bwmeta.getIdentified());
				}
				// The whole entry is written again as one chunk under its original name, in place
				// of its input bytes.
				String chunk = serializer.toString(null, (List) completedBwmetaObjects);
				output.storeRecord(entryFileName, chunk);
				break;
			default:
				// The entry is still copied unchanged into the output despite the message below.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				IOUtils.copy(entryInputStream, baos);
				ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
				output.storeRecord(entryFileName, bais, entrySize);
				System.out.println("Skipping unknown entry: " + entryFileName);
				break;
			}
		} catch (Exception e) {
			// Because the chunk is stored only after the loop, an exception here leaves this entry
			// out of the output.
			System.out.println("Error in entry: " + entryFileName + " input file name: " + entryFileName + ": " + e);
		}
	}

		/**
		 * Reads the whole entry as UTF-8 text, then picks a reader by type. A parse failure is
		 * logged and gives an empty list, as does any type without a branch here, including
		 * METADATA_NLM.
		 */
		private static List<BwmetaObject> loadObjects(String entryFileName, InputStream entryInputStream, ObjectType entryType) throws IOException {
		List<BwmetaObject> result = new ArrayList<BwmetaObject>();
		try {
			String entry = readString(entryInputStream);
			switch (entryType) {
			case ELEMENT:
			case ELEMENT_CHUNK:
				BwmetaReader105 bwmetaReader = new BwmetaReader105();
				Object bwmeta105 = bwmetaReader.read(entry, null);
				result = bwmetaObjectConverter.convertIdentifiedOrList(bwmeta105);
				break;
			case METADATA_BWMETA_1_2_0:
				BwmetaReader bwmetaReader120 = new BwmetaReader120();
				Object bwmeta120 = bwmetaReader120.read(entry, null);
				result = bwmetaObjectConverter.convertExportableOrList(bwmeta120);
				break;
			case METADATA_BWMETA_2_0_0:
				BwmetaVersionFinder bwmetaVersionFinder = new BwmetaVersionFinder();
				// The version is detected from the document text, so the bwmeta-2.0.0, 2.1.0 and
				// 2.2.0 directories all share this branch.
				MetadataFormat bwmetaFormat = bwmetaVersionFinder.findVersion(entry);
				MetadataReader<YExportable> reader = YaddaTransformers.BTF.getReader(bwmetaFormat, BwmetaTransformerConstants.Y);
				List<YExportable> yexportable = reader.read(entry, new Object[0]);
				result = bwmetaObjectConverter.convertExportableOrList(yexportable);
				break;
			default:
				System.out.println("Skipping unknown entry: " + entryFileName);
				break;
			}
		} catch (Exception ex) {
			System.out.println("Failed to load document while importing data from entry " + entryFileName + ": " + ex);
		}
		return result;
	}

	private static ObjectType getType(String path) {
		// Splits on both "\" and "/". A path of one segment is UNKNOWN. Example: "fragments/a.xml"
		// gives ELEMENT, and "metadata/bwmeta-2.1.0/x.xml" gives METADATA_BWMETA_2_0_0.
		String[] pathTokens = StringUtils.split(path, "\\/");
		if (pathTokens.length > 1) {
			String typeToken = pathTokens[0];
			if (typeToken.equalsIgnoreCase("fragments")) {
				return ObjectType.ELEMENT;
			} else if (typeToken.equalsIgnoreCase("contents") || typeToken.equalsIgnoreCase("fulltexts")) {
				return ObjectType.OLD_CONTENT;
			} else if (typeToken.equalsIgnoreCase("archive")) {
				return ObjectType.CONTENT;
			} else if (typeToken.equals("imports_new")) {
				return ObjectType.ELEMENT_CHUNK;
			} else if (pathTokens.length > 2 && "metadata".equals(pathTokens[0])) {
				if ("bwmeta-1.2.0".equals(pathTokens[1])) {
					return ObjectType.METADATA_BWMETA_1_2_0;
				} else if ("bwmeta-2.0.0".equals(pathTokens[1])) {
					return ObjectType.METADATA_BWMETA_2_0_0;
				} else if ("bwmeta-2.1.0".equals(pathTokens[1])) {
					return ObjectType.METADATA_BWMETA_2_0_0;
				} else if ("bwmeta-2.2.0".equals(pathTokens[1])) {
					return ObjectType.METADATA_BWMETA_2_0_0;
				} else if (pathTokens[1].startsWith("nlmmeta-")) {
					return ObjectType.METADATA_NLM;
				} else {
					return ObjectType.METADATA_OTHER;
				}
			}
		}
		return ObjectType.UNKNOWN;
	}

	private static String readString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		IOUtils.copy(inputStream, bos);
		// "UTF8" is Java's alias for UTF-8.
		return bos.toString("UTF8");
	}

	/**
	 * Name parts parsed from one content file; number is already normalized, and pages may be
	 * null.
	 */
	static class ArchiveEntry {

		String year;
		String vol;
		String number;
		String pages;
		String entryFileName;

		public ArchiveEntry(String year, String vol, String number, String pages, String entryFileName) {
			super();
			this.year = year;
			this.vol = vol;
			this.number = number;
			this.pages = pages;
			this.entryFileName = entryFileName;
		}

		/**
		 * Set once any article uses this file, and read after the third pass to report unused
		 * files.
		 */
		boolean matched = false;

		/**
		 * @return the matched
		 */
		public boolean isMatched() {
			return matched;
		}

		/**
		 * @param matched
		 *          the matched to set
		 */
		public void setMatched(boolean matched) {
			this.matched = matched;
		}

		/**
		 * @return the year
		 */
		public String getYear() {
			return year;
		}

		/**
		 * @return the vol
		 */
		public String getVol() {
			return vol;
		}

		/**
		 * @return the number
		 */
		public String getNumber() {
			return number;
		}

		/**
		 * @return the pages
		 */
		public String getPages() {
			return pages;
		}

		/**
		 * @return the entryFileName
		 */
		public String getEntryFileName() {
			return entryFileName;
		}

	}
}
