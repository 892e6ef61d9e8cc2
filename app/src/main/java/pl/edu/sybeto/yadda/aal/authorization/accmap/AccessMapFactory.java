/*
 * Builds an AccessMap from an XML resource and every resource it includes, all loaded through the
 * class loader. parse keeps a stack of pending XInclude entries, parses each new resource into an
 * XAccessMap with a Digester set up by setupDigester, and pushes that map's includes. Once every
 * file is read, it copies methods from all parsed maps into one AccessMap, then access
 * definitions, then calls fixRequirements. The Digester rules turn nested logical elements into
 * expression objects that are attached to their parent through addElement.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.digester.Digester;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XAccessDef;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XAccessMap;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XAnd;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XFalse;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XInclude;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XMethod;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XNot;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XOr;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XParam;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XSub;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XTest;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XTrue;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XXor;

/** This class is responsible for parsing configuration file
* describing all security objects 
*/
public class AccessMapFactory {

	/** a logger */
	private static final Logger log = Logger.getLogger(AccessMapFactory.class);

	/** public DocType of the access map DTD */
	private static final String DOCTYPE = "-//ICM//DTD YADDA-ACCESS-MAP 1.0//EN";
	
	
	/** location of the DTD file - relative to the classpath */
 	private static final String DTD_LOCATION = "pl/edu/sybeto/yadda/aal/authorization/accmap/access-map.dtd";

	/**
	 * The argument is a class-loader resource name, not a URL; the first resource that cannot be
	 * opened or parsed throws AccmException, so no partial map is returned.
	 */
	public static AccessMap parse(String url) throws AccmException {
		Digester digester = new Digester();
		setupDigester(digester);
		
		// cfgs holds includes still to read, with the last one pushed read first; resources maps
		// each parsed resource name to its XAccessMap and also serves as the visited set.
		Stack cfgs = new Stack();
		Map resources = new HashMap();
		
		XInclude inc = new XInclude();
		inc.setResource(url);
		cfgs.push(inc);
		
		while (cfgs.size() > 0) {
			XInclude include = (XInclude) cfgs.pop();
			String resource = include.getResource();
			// Names already parsed are skipped, so a file included twice, or a cycle such as a
			// including b including a, is read once and the loop still ends.
			if (resources.containsKey(resource) ) {
				log.warn("Resource " + resource + " already parsed - skipping");
				continue;
			}
		
			InputStream is = AccessMapFactory.class.getClassLoader().getResourceAsStream(resource);
			if (is == null) {
				log.error("Cannot open resource " + resource); 
				throw new AccmException("Cannot open resource " + resource);
			}
			XAccessMap accm;
			try {
				is.available();
				// The InputSource carries the resource's URL as its system id next to the byte
				// stream, so the parser can resolve relative references against the resource's
				// location.
				URL tmpurl = AccessMapFactory.class.getClassLoader().getResource(resource);
				InputSource source = new InputSource(tmpurl.toExternalForm());
				source.setByteStream(is);
				accm = (XAccessMap) digester.parse(source);
	
			} catch (IOException e) {
				log.error("Cannot parse resource " + resource,e);
				throw new AccmException(e);
			} catch (SAXException e) {
				log.error("Cannot parse resource " + resource,e);
				throw new AccmException(e);
			}
			
			resources.put(resource, accm);
		
			// A null include list means the file names no other resources.
			List includes = accm.getIncludes();
			if (includes == null)
				continue;
			cfgs.addAll(includes);
		}
		pl.edu.sybeto.yadda.aal.authorization.accmap.AccessMap accm = new AccessMap();
		
		log.debug("setting up");
		// Methods from every parsed file are added before any access definition; files are visited
		// in HashMap order, which is unspecified.
		Iterator it1 = resources.values().iterator();
		while (it1.hasNext()) {
			XAccessMap xaccm = (XAccessMap) it1.next(); 
			List methods = xaccm.getMethods();
			for (int i = 0; i < methods.size(); i++) {
				log.debug("method:" + methods.get(i));
				accm.addMethod((XMethod) methods.get(i));
			}
		}
		Iterator it2 = resources.values().iterator();
		while (it2.hasNext()) {
			XAccessMap xaccm = (XAccessMap) it2.next(); 
			List accessDefs = xaccm.getAccessDefs();
			for (int i = 0; i < accessDefs.size(); i++) {
				accm.addAccDef((XAccessDef) accessDefs.get(i));
			}		
		}
		// Runs only after all methods and access definitions from every file are in place.
		accm.fixRequirements();
		return accm;
	}

	/** sets up XML digester */
	protected static void setupDigester(Digester dig) {

		// DTD_LOCATION is a non-null constant, so validation is always on; the DTD must be on the
		// classpath, because getResource returns null for a missing one and toString then throws
		// NullPointerException.
		if (DTD_LOCATION != null) {
			dig.register(DOCTYPE, AccessMapFactory
					.class.getClassLoader().getResource(DTD_LOCATION).toString());
			dig.setValidating(true);
		}
		else
			dig.setValidating(false);

		dig.addObjectCreate("access-map", XAccessMap.class);

		dig.addObjectCreate("access-map/include", XInclude.class);
		dig.addSetProperties("access-map/include");
		dig.addSetNext("access-map/include", "addInclude");

		dig.addObjectCreate("access-map/method", XMethod.class);
		// The class attribute is stored through setClassName instead of a property named class.
		dig.addSetProperties("access-map/method", "class", "className");
		dig.addSetNext("access-map/method", "addMethod");

		dig.addObjectCreate("access-map/access-def", XAccessDef.class);
		dig.addSetProperties("access-map/access-def");

		dig.addObjectCreate("*/test", XTest.class);
		dig.addSetProperties("*/test");

		dig.addObjectCreate("*/test/param", XParam.class);
		dig.addSetProperties("*/test/param");
		dig.addSetNext("*/test/param", "addParam");

		dig.addSetNext("*/test", "addElement");

		dig.addObjectCreate("*/sub", XSub.class);
		dig.addSetNext("*/sub", "addElement");

		dig.addObjectCreate("*/false", XFalse.class);
		dig.addSetNext("*/false", "addElement");

		dig.addObjectCreate("*/true", XTrue.class);
		dig.addSetNext("*/true", "addElement");

		dig.addObjectCreate("*/or", XOr.class);
		dig.addSetNext("*/or", "addElement");

		dig.addObjectCreate("*/xor", XXor.class);
		dig.addSetNext("*/xor", "addElement");

		dig.addObjectCreate("*/not", XNot.class);
		dig.addSetNext("*/not", "addElement");

		dig.addObjectCreate("*/and", XAnd.class);
		dig.addSetNext("*/and", "addElement");

		dig.addSetNext("access-map/access-def", "addAccessDef");
	}

}
