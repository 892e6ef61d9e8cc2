/*
 * Converts between journal path elements (year, volume, number) and file names shaped like
 * "-r<year>-t<volume>-n<number>-s<pages>.<ext>". parsePathToFileName turns each element's level
 * into a one-letter prefix, and createFileName adds the page segment and the extension to that.
 * parseFileNameToPath and getEssentialPathPart read such names back through the one shared
 * filePattern. createPathElement normalizes names so they fit inside a file name.
 */
package pl.edu.sybeto.yadda.desklight.ui.content.path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.edu.sybeto.ceon.tools.trans.DiacriticsRemover;
import pl.edu.sybeto.yadda.common.utils.PageInfo;
import pl.edu.sybeto.yadda.desklight.ui.content.PathElement;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;

public class NewPathParser implements PathParser {

    /**
     * Each prefixed segment is optional but must come in r, t, n, s order. The r, t and n values
     * stop at the next hyphen, while the s value may hold hyphens. The name must end in a dot and
     * exactly three word characters. Example: "-r2001-t5-n3-s12-15.pdf" gives groups "2001", "5",
     * "3" and "12-15".
     */
    private static final Pattern filePattern = Pattern.compile("(?:-r([^-]*))?(?:-t([^-]*))?(?:-n([^-]*))?(?:-s(.*))?\\.\\w{3}$");

	@Override
	public String getEssentialPathPart(String filePath) {
		// Keeps only the text after the last '/' or '\\' (lastIndexOf gives -1 when both are
		// absent, so the whole string is used); find() then skips any leading text, so
		// "a/foo-r2001-s3.pdf" yields "-r2001-s3.pdf".
		Matcher matcher = filePattern.matcher(filePath.substring(Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\')) + 1));
        String essentialPathPart = null;
		// Stays null when nothing matches, e.g. a four-letter extension.
		if(matcher.find()) {
            essentialPathPart = matcher.group();
		}
        return essentialPathPart;
	}

	@Override
	public List<PathElement> parseFileNameToPath(String fileName) {
        List<PathElement> result = new ArrayList<PathElement>();
		Matcher matcher = filePattern.matcher(fileName);
		// matches() requires the whole name to fit, so any text before the first segment gives an
		// empty list; the page group 4 is not turned into an element.
		if(matcher.matches()) {
            String year = matcher.group(1);
            String volume = matcher.group(2);
            String number = matcher.group(3);
            // Absent segments leave their group null and are skipped, so "-n3-s1.pdf" yields one
            // element at the number level.
            if(year != null) {
                PathElement yearElement = new PathElement(year, YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR);
                result.add(yearElement);
            }
			if(volume != null) {
                PathElement yearElement = new PathElement(volume, YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME);
                result.add(yearElement);
            }
			if(number != null) {
                PathElement yearElement = new PathElement(number, YaddaIdConstants.ID_LEVEL_JOURNAL_NUMBER);
                result.add(yearElement);
            }
		}
		return result;
	}

	@Override
	public String parsePathToFileName(List<PathElement> pathElements) {
        Map<String, String> levels = new HashMap<String, String>();
        levels.put(YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR, "r");
        levels.put(YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME, "t");
        levels.put(YaddaIdConstants.ID_LEVEL_JOURNAL_NUMBER, "n");
        StringBuilder sb = new StringBuilder();
        // Elements are written in list order, so only a year, volume, number order can be read
        // back by filePattern; e.g. year 2001 and volume 5 give "-r2001-t5", and an empty list
        // gives "".
        for (PathElement pElement : pathElements) {
            sb.append("-");
            sb.append(levels.get(pElement.getLevel())).append(pElement.getName());
        }
		return sb.toString();
	}

	@Override
	public String createFileName(List<PathElement> pathElements, PageInfo pageInfo, String ext) {
        StringBuilder sb = new StringBuilder();
		sb.append(parsePathToFileName(pathElements));
		// With the example above, pages 12 to 15 and ext "pdf", the result is
		// "-r2001-t5-s12-15.pdf".
		sb.append("-s");
		sb.append(pageInfoToString(pageInfo));
		sb.append(".").append(ext);
		return sb.toString();
	}

	@Override
	public PathElement createPathElement(String elementName, String elementLevel) {
		return new PathElement(normalize(elementName), elementLevel);
	}

	/**
	 * Truncates to 32 characters before removing diacritics and trimming, then turns every
	 * character other than a letter, digit or parenthesis into '_', hyphens and dots included, so
	 * a name cannot break the segment separators; "Vol. 5 " becomes "Vol__5".
	 */
	private String normalize(String elementName) {
		String substring = elementName;
        if(elementName.length() > 32) {
            substring = elementName.substring(0, 32);
        }
		String removedDiacritics = DiacriticsRemover.removeDiacritics(substring);
		String whitespacesOmitted = removedDiacritics.trim();
		String replacedUnwantedChars = whitespacesOmitted.replaceAll("[^\\p{L}\\(\\)\\d]", "_");
		
		return replacedUnwantedChars;
	}

	String pageInfoToString(PageInfo pageInfo) {
        StringBuilder sb = new StringBuilder();
        // A single page uses PageInfo's own original form; a range is written as "from-to", e.g.
        // "12-15".
        if (pageInfo.getPageFrom().equals(pageInfo.getPageTo())) {
            sb.append(pageInfo.originalToString());
        } else {
            sb.append(pageInfo.getPageFrom()).append("-").append(pageInfo.getPageTo());
        }
        return sb.toString();
    }

}
