package pl.edu.sybeto.yadda.ui.help;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.tools.utils.ResourceLoaderHelper;
import pl.edu.sybeto.yadda.ui.help.model.HelpSection;
import pl.edu.sybeto.yadda.ui.help.model.XMLHelpParser;

/**
 * HelpMap represents full map for help, as a HashMap of sections
 *
 */
public class HelpMap implements Serializable{
	// ---------------------------------------------------------------------
	// Attributes
	// ---------------------------------------------------------------------

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 4271070352824837535L;
	/**
	 * phisical name of help xml file
	 */
	private String resource;
	/**
	 * basic help section 
	 */
	private HelpSection help;
	/**
	 * map with values represents helpSection for given ID
	 */
	private HashMap<String, HelpSection> map = new HashMap<String, HelpSection>();
	/**
	 * Jakarta Commons Logging
	 */
	private static final Log log = LogFactory.getLog(HelpMap.class);


	// ---------------------------------------------------------------------
	// Private methods
	// ---------------------------------------------------------------------

	/**
	 * put the section and all its subsections into the map by ID
	 */
	private void processHelpSection(HelpSection section) {
		map.put(section.getId(), section);
		for (HelpSection sec : section.getSections())
			processHelpSection(sec);
	}

	public void init() throws Exception {
		help = getHelp();
		// Indexes every section by id from a fresh parse. A duplicate id keeps the section visited
		// last, and entries from an earlier init are not removed.
		processHelpSection(help);
	}

	// ---------------------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------------------

	public HelpSection getHelp() throws Exception {

		InputStream is = ResourceLoaderHelper.loadResourceAsStream(resource);
		HelpSection root = XMLHelpParser.parse(is);
		// A null parse result is reported together with the resource name.
		if (root == null)
			throw new NullPointerException("root cannot be null ! Read from resource " + resource);
		// Returns the first child of the parsed root rather than the root itself. A root with no
		// sections throws IndexOutOfBoundsException. The resource is parsed again on every call.
		return root.getSections().get(0);
	}

	public void setHelp(HelpSection help) {
		this.help = help;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

}
