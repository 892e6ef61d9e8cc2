/*
 * Configures and starts an XACML policy decision point from values given through setters. A caller
 * sets the config file, the policy schema, an optional context schema, custom data types,
 * attribute retrievers and built-in functions, then calls init. init publishes the schema
 * locations as system properties, registers the data types, sets up logging, builds the PDP from
 * the configuration, registers the retrievers and functions, and finally starts it. System
 * properties and the static registries are shared by the whole JVM. getPDP and the two retriever
 * lookups only return useful results after init.
 */
package pl.edu.sybeto.yadda.aas;

import an.config.ConfigElement;
import an.config.Configuration;
import an.log.LogFactory;
import an.log.LogInitializationException;
import an.xacml.DateTimeAttributeRetriever;
import an.xacml.SAMLObjectAttributeRetriever;
import an.xacml.engine.AttributeRetriever;
import an.xacml.engine.AttributeRetrieverRegistry;
import an.xacml.engine.BuiltInFunctionNotFoundException;
import an.xacml.engine.FunctionRegistry;
import an.xacml.engine.PDP;
import an.xacml.policy.function.BuiltInFunction;
import an.xml.XMLDataTypeRegistry;
import an.xml.XMLGeneralException;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.security.Security;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Initializer for Enterprise Xacml PDP.
 */
public class EnterpriseXACMLInitializer {

	public static final String FILE_PREFIX = "file://";
	public static final String HTTP_PREFIX = "http://";

	private static final Logger log = Logger
			.getLogger(EnterpriseXACMLInitializer.class);

	private String configFileLocation;

	private String policySchemaLocation;

	private String contextSchemaLocation;

	private PDP pdp = null;

	private Map<QName, Class<?>> customDataTypes;

	private List<AttributeRetriever> attributeRetrievers = null;

	private List<BuiltInFunction> builtInFunctions = null;

	private boolean forceSun = true;

	static {
		// The Bouncy Castle JCE provider is registered once, when the class loads, before any
		// instance exists.
		Security.addProvider(new BouncyCastleProvider());
	}

	/**
	 * Must be set properly configuration file location, policy file location
	 * (context file location is optional), map of custom data types and list
	 * of attribute retrievers before running initialize
	 * 
	 * @throws Exception
	 *             if something wrong
	 */
	public void init() throws Exception {
		// Throws FileNotFoundException before any system property is set if the config file is
		// neither on disk nor on the classpath.
		String configFileName = getFileFromClassPath(this.configFileLocation);
		// policySchemaLocation is required, because a null from resolveSchemaLocation would make
		// System.setProperty throw NullPointerException.
		System.setProperty("an.xacml.policy.DefaultSchema",
				resolveSchemaLocation(policySchemaLocation));

		String contextSchema = resolveSchemaLocation(this.contextSchemaLocation);
		if (contextSchema != null)
			System.setProperty("an.xacml.context.DefaultSchema", contextSchema);

		// forceSun starts as true, so this property is set unless setForceSun(false) is called
		// first, and it stays set for the JVM.
		if (forceSun)
			System.setProperty("an.xml.DocumentBuilderFactory.forceSUN", "true");

		// Custom data types are registered before the configuration file is parsed.
		if (customDataTypes != null && !customDataTypes.isEmpty()) {
			for (QName currentKey : customDataTypes.keySet()) {
				XMLDataTypeRegistry.register(currentKey, customDataTypes
						.get(currentKey));
			}
		}

		// creates new configuration
		Configuration config = new Configuration(configFileName);
		try {
			LogFactory.initialize((ConfigElement) config
					.getConfigurationElement().getSingleXMLElementByType(
							"LogType"));
		} catch (LogInitializationException e) {
			// A LogInitializationException, for example from a second init in the same JVM, is
			// logged and otherwise ignored.
			log.debug("Logger was already initialized!");
		}

		// PDP initialize - creating and starting thread

		// there is only one main PDP config
		ConfigElement rootConfig = config.getConfigurationElement();
		// Get the configuration of the PDP from the configuration
		ConfigElement pdpConfig = (ConfigElement) rootConfig
				.getXMLElementsByName("PDP")[0];

		// Only the first element named PDP is used, and any others are ignored.
		pdp = PDP.getInstance(pdpConfig);

		// MUST be before pdp.start()
		if (this.attributeRetrievers != null) {
			log.debug("registering attribute retrievers...");
			for (AttributeRetriever attrRetriever : this.attributeRetrievers) {
				// Each retriever goes into the registry bound to this PDP, which the getter
				// methods below search, and also into the default registry.
				AttributeRetrieverRegistry.getInstance(pdp).register(
						attrRetriever);
				AttributeRetrieverRegistry.getInstance()
						.register(attrRetriever);
				log.debug("registered attribute retriever: "
						+ attrRetriever.getClass().getName());
			}
			log.debug("registering attribute retrievers done!");
		}

		if (this.builtInFunctions != null) {
			log.debug("registering built-in functions...");
			for (BuiltInFunction function : this.builtInFunctions) {
				try {
					// The lookup only tests whether the function already exists. A hit logs an
					// overwrite and a BuiltInFunctionNotFoundException logs a new one, but both
					// branches register the function the same way.
					FunctionRegistry.getInstance().lookup(
							function.getFunctionId());
					log.debug("overwriting function: "
							+ function.getFunctionId());
					FunctionRegistry.getInstance().register(function);
				} catch (BuiltInFunctionNotFoundException e) {
					log.debug("registering new function: "
							+ function.getFunctionId());
					FunctionRegistry.getInstance().register(function);
				}
			}
		}

		// The PDP starts last, so the retrievers and functions are already registered when it
		// runs.
		pdp.start();

	}

	protected String resolveSchemaLocation(String schemaLoc) {
		if (schemaLoc == null)
			return null;
		if (schemaLoc.startsWith(FILE_PREFIX)
				|| schemaLoc.startsWith(HTTP_PREFIX))
			return schemaLoc;
		File file = new File(schemaLoc);
		if (file != null) {
			return FILE_PREFIX + file.getAbsolutePath();
		}
		return schemaLoc;
	}

	public PDP getPDP() {
		return pdp;
	}

	/**
	 * Returns the first SAMLObjectAttributeRetriever in this PDP's registry, or null if there is
	 * none.
	 */
	public SAMLObjectAttributeRetriever getAssertionAttributeRetriever()
			throws XMLGeneralException {
		AttributeRetrieverRegistry currentARR = AttributeRetrieverRegistry
				.getInstance(pdp);
		AttributeRetriever[] attrRetrievers = currentARR
				.getAllAttributeRetrievers();
		for (int i = 0; i < attrRetrievers.length; i++) {
			if (attrRetrievers[i] instanceof SAMLObjectAttributeRetriever) {
				return (SAMLObjectAttributeRetriever) attrRetrievers[i];
			}
		}

		return null;
	}

	/**
	 * Returns the first DateTimeAttributeRetriever in this PDP's registry, or null, in the same
	 * way as the SAML lookup.
	 */
	public DateTimeAttributeRetriever getDateTimeAttributeRetriever()
			throws XMLGeneralException {
		AttributeRetrieverRegistry currentARR = AttributeRetrieverRegistry
				.getInstance(pdp);
		AttributeRetriever[] attrRetrievers = currentARR
				.getAllAttributeRetrievers();
		for (int i = 0; i < attrRetrievers.length; i++) {
			if (attrRetrievers[i] instanceof DateTimeAttributeRetriever) {
				return (DateTimeAttributeRetriever) attrRetrievers[i];
			}
		}

		return null;
	}

	/**
	 * A path naming an existing regular file is returned as given. Otherwise only a bare name with
	 * no directory part is searched on the classpath, so a missing "conf/pdp.xml" fails at once
	 * while "pdp.xml" is searched.
	 */
	public static String getFileFromClassPath(String fileName)
			throws FileNotFoundException {
		File fSchema = new File(fileName);
		if (fSchema.exists() && fSchema.isFile())
			return fileName;

		if (!fileName.equalsIgnoreCase(fSchema.getName()))
			throw new FileNotFoundException("Can not find file '" + fileName
					+ "'");
		// The search tries this class's resource lookup first (relative to its package), then the
		// system class loader, then the context class loader, and returns the URL's file part.
		URL url = EnterpriseXACMLInitializer.class.getResource(fileName);
		if (url != null) {
			return url.getFile();
		}
		url = ClassLoader.getSystemResource(fileName);
		if (url != null) {
			return url.getFile();
		}
		url = Thread.currentThread().getContextClassLoader().getResource(
				fileName);
		if (url != null) {
			return url.getFile();
		}
		throw new FileNotFoundException("Can not load file '" + fileName + "'");
	}

	public String getConfigFileLocation() {
		return configFileLocation;
	}

	public void setConfigFileLocation(String configFileLocation) {
		this.configFileLocation = configFileLocation;
	}

	public String getPolicySchemaLocation() {
		return policySchemaLocation;
	}

	public void setPolicySchemaLocation(String policySchemaLocation) {
		this.policySchemaLocation = policySchemaLocation;
	}

	public String getContextSchemaLocation() {
		return contextSchemaLocation;
	}

	public void setContextSchemaLocation(String contextSchemaLocation) {
		this.contextSchemaLocation = contextSchemaLocation;
	}

	public Map<QName, Class<?>> getCustomDataTypes() {
		return customDataTypes;
	}

	public void setCustomDataTypes(Map<QName, Class<?>> customDataTypes) {
		this.customDataTypes = customDataTypes;
	}

	public List<AttributeRetriever> getAttributeRetrievers() {
		return attributeRetrievers;
	}

	public void setAttributeRetrievers(
			List<AttributeRetriever> attributeRetrievers) {
		// The list is read only by init, so changes after init register nothing.
		this.attributeRetrievers = attributeRetrievers;
	}

	public void setBuiltInFunctions(List<BuiltInFunction> builtInFunctions) {
		this.builtInFunctions = builtInFunctions;
	}

	public void setForceSun(boolean forceSun) {
		// Must be called before init to have any effect.
		this.forceSun = forceSun;
	}
}
