package pl.edu.sybeto.yadda.desklight.ui.content.path;

import java.util.List;

import pl.edu.sybeto.yadda.common.utils.PageInfo;
import pl.edu.sybeto.yadda.desklight.ui.content.PathElement;

/**
 * Converts between journal path elements and the file names that encode them. Names built by
 * createFileName are meant to be read back by parseFileNameToPath and getEssentialPathPart of the
 * same implementation, so all methods must agree on one encoding.
 */
public interface PathParser {

	/**
	 * Retrieves essential path part from full path to the file.
	 * 
	 * @param filePath
	 *            path to the file
	 * @return essential part of the specified full path
	 */
	String getEssentialPathPart(String filePath);

	/**
	 * Parses the file name to list of path elements.
	 * 
	 * @param fileName
	 *            file name to parse
	 * @return list of parsed elements
	 */
	List<PathElement> parseFileNameToPath(String fileName);

	/**
	 * Converts a list of path elements to file name.
	 * 
	 * @param pathElements
	 *            list of path elements
	 * @return string containing a new file name
	 */
	String parsePathToFileName(List<PathElement> pathElements);

	/**
	 * Creates a file name based on path elements, page information and file
	 * extension.
	 * 
	 * @param pathElements
	 *            list of elements from which file name is created
	 * @param pageInfo
	 *            page information
	 * @param ext
	 *            file extension (format)
	 * @return created file name
	 */
	String createFileName(List<PathElement> pathElements, PageInfo pageInfo,
			String ext);

	/**
	 * Creates single path element. Name of the element is normalised.
	 * 
	 * @param elementName
	 *            name of the element to create
	 * @param elementLevel
	 *            level of the element
	 * @return created element
	 */
	PathElement createPathElement(String elementName, String elementLevel);
}
