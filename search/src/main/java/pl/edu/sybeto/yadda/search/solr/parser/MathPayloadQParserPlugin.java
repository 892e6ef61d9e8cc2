/*
 * Registers a Solr query parser under the name "math" that rewrites queries into payload term
 * queries. Each request gets a new PayloadQParser, which parses the query string through a Solr
 * sub-parser and hands the result to MathPayloadParser.
 */
package pl.edu.sybeto.yadda.search.solr.parser;

import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.Query;
import org.apache.solr.common.params.SolrParams;
import org.apache.solr.common.util.NamedList;
import org.apache.solr.request.SolrQueryRequest;
import org.apache.solr.search.QParser;
import org.apache.solr.search.QParserPlugin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MathPayloadQParserPlugin extends QParserPlugin {

    public static final String NAME = "math";
    private static final Logger log = LoggerFactory.getLogger(MathPayloadQParserPlugin.class);

    @Override
    public void init(NamedList args) {
        log.debug("init()");
    }

    @Override
    public QParser createParser(String qstr, SolrParams localParams, SolrParams params,
            SolrQueryRequest req) {
        log.debug("createParser({})", qstr);
        return new PayloadQParser(qstr, localParams, params, req);
    }

    private static class PayloadQParser extends QParser {

        public PayloadQParser(String qstr, SolrParams localParams,
                SolrParams params, SolrQueryRequest req) {
            super(qstr, localParams, params, req);
        }

        @Override
        public Query parse() throws ParseException {
            String queryText = getString();

            // The text is parsed into an ordinary query first, so only its terms survive the
            // rewrite below.
            QParser baseParser = subQuery(queryText, null);
            Query q = baseParser.parse();

            // The schema's query analyzer is passed in, though parse(Query) builds clauses from
            // the extracted terms alone.
            MathPayloadParser parser = new MathPayloadParser(getReq().getSchema().getQueryAnalyzer());
            return parser.parse(q);
        }
    }
}
