/*
 * Turns XML search-query documents into SearchQuery object trees and writes SearchQuery objects
 * back out as XML. Parsing goes through a Commons Digester built by configure: a validating parser
 * checks each document against a DTD loaded from the classpath. Pattern rules then create queries,
 * subqueries, criteria and orders as their elements open, and attach each one to its enclosing
 * object. Writing merges the query into a Velocity template and passes this object in as util, so
 * the template can call escape and the is*Crit type tests. The Digester is transient and rebuilt
 * by both the constructor and deserialization, while one static Velocity engine serves all
 * instances.
 */
package pl.edu.sybeto.yadda.service.search.query.xml.impl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Properties;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.query.xml.SearchQueryXMLFactory;

public class SearchQueryXMLFactoryImpl implements SearchQueryXMLFactory, ErrorHandler, Serializable {
    private static final long serialVersionUID = 8861238513065835230L;
    private static final Log log = LogFactory.getLog(SearchQueryXMLFactoryImpl.class);

    /**
     * Rebuilt by configure in the constructor and in readObject, so a deserialized instance can
     * parse again.
     */
    private transient Digester digester;
    /**
     * Shared by every instance and set up once, when the class loads.
     */
    private static VelocityEngine velocityEngine;

    private final static String VM_QUERY_TEMPLATE = "pl/edu/sybeto/yadda/service/search/query/xml/impl/query_definition.vm";

    static {
        try {
            velocityEngine = new VelocityEngine();
            InputStream propertiesStream = SearchQueryXMLFactoryImpl.class.getResourceAsStream("velocity.properties");
            Properties properties = new Properties();
            properties.load(propertiesStream);
            velocityEngine.init(properties);
        } catch (Exception e) {
            log.error("Error initializing velocity for search query definitions.", e);
            throw new RuntimeException("Error initializing velocity for search query definitions.", e);
        }
    }

    //---------------------------------------------------------------------------------------------
    //------------------------------ CONSTANTS
    //---------------------------------------------------------------------------------------------

    private final static String P_QUERY = "query";
    private final static String P_SUBQUERY = "*/subquery";
    private final static String P_FIELD = "*/crit-field";
    private final static String P_FIELD_PHRASE = "*/crit-phrase";
    private final static String P_FIELD_RANGE = "*/crit-range";
    private final static String P_BOOLEAN = "*/boolean";
    /**
     * Unlike the other patterns, order is recognised only as a direct child of the root query
     * element.
     */
    private final static String P_ORDER = "query/order";

    private final static String A_ORDER_RELEVANCE = "relevance";
    private final static String A_ORDER_FIELD = "field";
    private final static String A_ORDER_ASCENDING = "ascending";

    /**
     * Attribute flags count as true only when the value is exactly yes; any other value, or a
     * missing attribute, means false.
     */
    private final static String A_YES = "yes";
    private final static String A_OPERATOR = "operator";

    private static enum FactoryType {
        O_FIELD_CRIT, O_PHRASE_CRIT, O_RANGE_CRIT, O_BOOLEAN_CRIT, O_RELATION_CRIT, O_REL_FIELD_CRIT, O_ORDER
    }

    //---------------------------------------------------------------------------------------------
    //------------------------------ LOGIC
    //---------------------------------------------------------------------------------------------

    public SearchQueryXMLFactoryImpl() {
        configure();
    }

    /**
     * Default deserialization skips the transient Digester, so configure must rebuild it here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        configure();
    }

    @Override
    public SearchQuery parseQuery(Reader xmlQueryReader) throws SearchException {
        try {
            // The Digester returns the root query object created by the first rule; any parse or
            // validation error becomes a SearchException.
            return (SearchQuery) digester.parse(xmlQueryReader);
        } catch (Exception e) {
            throw new SearchException("Couldn't parse xml query reader.", e);
        }
    }

    @Override
    public SearchQuery parseQuery(String xmlQuery) throws SearchException {
        try {
            return (SearchQuery) digester.parse(new StringReader(xmlQuery));
        } catch (Exception e) {
            throw new SearchException("Couldn't parse xml query [[" + xmlQuery + "]].", e);
        }
    }

    @Override
    public SearchQuery parseQueryFromURI(String uri) throws SearchException {
        try {
            // The String overload of Digester.parse treats its argument as a URI to read from, not
            // as XML text.
            return (SearchQuery) digester.parse(uri);
        } catch (Exception e) {
            throw new SearchException("Couldn't parse xml query (uri=" + uri + ").", e);
        }
    }

    @Override
    public String write2XML(SearchQuery query) throws SearchException {
        try {
            StringWriter xmlStringWriter = new StringWriter();
            // write closes the writer it is given; closing a StringWriter does not stop its text
            // from being read afterwards.
            write(query, xmlStringWriter);
            return xmlStringWriter.toString();
        } catch (Exception e) {
            throw new SearchException("Couldn't write search query XML representation as string.", e);
        }

    }

    @Override
    public void write2XML(SearchQuery query, File xmlFile) throws SearchException {
        try {
            // The file writer is created here and closed by write once the template has been
            // merged.
            write(query, getWriter(xmlFile));
        } catch (Exception e) {
            throw new SearchException("Couldn't write search query to XML (file=" + (xmlFile != null ? xmlFile.getAbsolutePath() : null)
                    + ")", e);
        }

    }

    private void write(SearchQuery query, Writer writer) throws Exception {
        Template t = getTemplate();
        VelocityContext ctx = new VelocityContext();
        // The template reaches the helper methods below through the util key, and the query being
        // written through the query key.
        ctx.put("util", this);
        ctx.put("query", query);
        t.merge(ctx, writer);
        // Flush, then close, so the caller's writer is finished and can't be used after the call.
        writer.flush();
        writer.close();
    }

    //---------------------------------------------------------------------------------------------
    //------------------------------ PRIVATE
    //---------------------------------------------------------------------------------------------

    private void configure() {
        digester = new Digester();

        URL url = getClass().getResource("bwnquery-2.0.dtd");
        // Maps the DTD's public identifier to a copy on the classpath, so validation resolves it
        // locally instead of fetching it.
        digester.register("-//ICM//DTD BWNQUERY 2.0//EN", url.toString());

        digester.setValidating(true);
        try {
            // External general and parameter entities are turned off; if the parser rejects these
            // features, construction fails with a RuntimeException.
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            log.error("Error configuring xml parser for search query definitions.", e);
            throw new RuntimeException("Error configuring xml parser for search query definitions.", e);
        }
        // With this object as handler, validity errors and fatal errors throw and stop the parse,
        // while warnings are only logged.
        digester.setErrorHandler(this);

        // The root element creates the SearchQuery that parse returns, and its index attribute is
        // copied to indexName.
        digester.addObjectCreate(P_QUERY, SearchQuery.class);
        digester.addSetProperties(P_QUERY, "index", "indexName");

        digester.addObjectCreate(P_SUBQUERY, SearchQuery.class);
        digester.addSetProperties(P_SUBQUERY, "index", "indexName");
        // Each closing subquery is passed to addSubquery on the object just below it on the
        // Digester stack, which is the enclosing query.
        digester.addSetNext(P_SUBQUERY, "addSubquery");

        digester.addFactoryCreate(P_FIELD, new DigesterFactory(FactoryType.O_FIELD_CRIT));
        // Mapping operator to null makes the property rule ignore that attribute, because the
        // factory has already turned it into a SearchOperator.
        digester.addSetProperties(P_FIELD, A_OPERATOR, null);
        digester.addSetNext(P_FIELD, "addCriterion");

        digester.addFactoryCreate(P_FIELD_PHRASE, new DigesterFactory(FactoryType.O_PHRASE_CRIT));
        digester.addSetProperties(P_FIELD_PHRASE, A_OPERATOR, null);
        digester.addSetNext(P_FIELD_PHRASE, "addCriterion");

        digester.addFactoryCreate(P_FIELD_RANGE, new DigesterFactory(FactoryType.O_RANGE_CRIT));
        // Attribute lower goes to property from, and upper goes to to; e.g. lower="a" upper="f"
        // sets from to a and to to f.
        digester.addSetProperties(P_FIELD_RANGE, new String[] { "lower", "upper", A_OPERATOR }, new String[] { "from",
                "to", null });
        digester.addSetNext(P_FIELD_RANGE, "addCriterion");

        digester.addFactoryCreate(P_BOOLEAN, new DigesterFactory(FactoryType.O_BOOLEAN_CRIT));
        // Boolean criteria get no property rule, so only the operator attribute, read by the
        // factory, is taken from them.
        digester.addSetNext(P_BOOLEAN, "addCriterion");

        digester.addFactoryCreate(P_ORDER, new DigesterFactory(FactoryType.O_ORDER));
        // After the factory has built the Order, all of its attributes are also copied onto it by
        // matching property name.
        digester.addSetProperties(P_ORDER);
        digester.addSetNext(P_ORDER, "addOrder");
    }

    @Override
    public void error(SAXParseException exception) throws SAXException {
        log.error("Xml error.", exception);
        // Rethrowing makes any DTD validity error end the parse, rather than letting the document
        // through.
        throw exception;
    }

    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        log.error("Xml fatal error.", exception);
        throw exception;
    }

    @Override
    public void warning(SAXParseException exception) throws SAXException {
        log.warn("Xml warning.", exception);
    }

    //---------------------------------------------------------------------------------------------
    //------------------------------ PROTECTED
    //---------------------------------------------------------------------------------------------

    protected static Template getTemplate() throws SearchException {
        try {
            // A missing template reaches the catch either as a Velocity exception or through the
            // null check, and both cases end up as SearchException.
            Template template = velocityEngine.getTemplate(VM_QUERY_TEMPLATE);
            if (template == null) {
                throw new SearchException("Search query definition template doesn't exist!");
            } else {
                return template;
            }
        } catch (Exception e) {
            log.error("Cannot initialize search query definition template.", e);
            throw new SearchException("Cannot initialize search query definition template.", e);
        }
    }

    protected BufferedWriter getWriter(File xmlFile) throws SearchException {
        try {
            // Output is always UTF-8, whatever the platform's default encoding is.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(xmlFile), Charset.forName("UTF-8"));
            return new BufferedWriter(outputStreamWriter);
        } catch (Exception e) {
            throw new SearchException("Couldn't create writer for query definition (file=" + xmlFile.getAbsolutePath() + ").", e);
        }
    }

    //---------------------------------------------------------------------------------------------
    //------------------------------ VELOCITY METHODS
    //---------------------------------------------------------------------------------------------

    public String escape(String str) {
        // Ampersands are replaced first, so the entities added by the later replacements aren't
        // escaped twice; e.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null is returned as
        // null.
        return str == null ? str : str.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;")
                .replaceAll("'", "&apos;");
    }

    /**
     * The three type tests let the template choose which element to write for each criterion; a
     * null criterion throws NullPointerException.
     */
    public boolean isPhraseCrit(SearchCriterion crit) {
        return (crit.getType() == SearchCriterion.CriterionType.PHRASE);
    }

    public boolean isRangeCrit(SearchCriterion crit) {
        return (crit.getType() == SearchCriterion.CriterionType.RANGE);
    }

    public boolean isBooleanCrit(SearchCriterion crit) {
        return (crit.getType() == SearchCriterion.CriterionType.BOOLEAN);
    }

    //---------------------------------------------------------------------------------------------
    //------------------------------ INNER CLASSES
    //---------------------------------------------------------------------------------------------

    private class DigesterFactory implements ObjectCreationFactory {

        /**
         * Stored through setDigester, as the factory interface requires; createObject never reads
         * it.
         */
        private Digester _digester;

        private FactoryType factoryType;

        /**
         * An inner, non-static class with one instance per registered element pattern, each fixed
         * to a single type.
         */
        DigesterFactory(FactoryType type) {
            this.factoryType = type;
        }

        /**
         * Create object for given criterion type
         * 
         * @param atts attributes
         * @throws Exception if error occurs
         * @return created object
         */
        public Object createObject(Attributes atts) throws Exception {

            SearchCriterion crit = null;
            String strOperator = null;
            // The four criterion cases differ only in the class they create; each looks up the
            // operator by the attribute's name and sets nothing when the attribute is absent.
            switch (factoryType) {
            case O_FIELD_CRIT:
                crit = new FieldCriterion();
                // set operator
                strOperator = atts.getValue(A_OPERATOR);
                if (strOperator != null) {
                    crit.setOperator(SearchOperator.getOperatorWithName(strOperator));
                }
                break;

            case O_PHRASE_CRIT:
                crit = new FieldPhraseCriterion();
                // set operator
                strOperator = atts.getValue(A_OPERATOR);
                if (strOperator != null) {
                    crit.setOperator(SearchOperator.getOperatorWithName(strOperator));
                }
                break;

            case O_RANGE_CRIT:
                crit = new FieldRangeCriterion();
                // set operator
                strOperator = atts.getValue(A_OPERATOR);
                if (strOperator != null) {
                    crit.setOperator(SearchOperator.getOperatorWithName(strOperator));
                }
                break;

            case O_BOOLEAN_CRIT:
                crit = new BooleanCriterion();
                // set operator
                strOperator = atts.getValue(A_OPERATOR);
                if (strOperator != null) {
                    crit.setOperator(SearchOperator.getOperatorWithName(strOperator));
                }
                break;

            case O_ORDER:
                Order order = null;
                // relevance="yes" overrides field and ascending; otherwise the field order is
                // descending unless ascending is exactly yes, e.g. field="title" ascending="no"
                // gives Order("title", false).
                if (A_YES.equals(atts.getValue(A_ORDER_RELEVANCE))) {
                    order = Order.relevanceOrder();
                } else {
                    order = new Order(atts.getValue(A_ORDER_FIELD), A_YES.equals(atts.getValue(A_ORDER_ASCENDING)));
                }
                // The Order is returned here rather than through crit, because it isn't a
                // SearchCriterion.
                return order;

            default:
                // Reached by any factory type that has no case above.
                throw new SearchException("Unknown factory type (" + factoryType + ")");
            }

            return crit;
        }

        public Digester getDigester() {
            return _digester;
        }

        public void setDigester(Digester digester) {
            this._digester = digester;
        }
    }
}
