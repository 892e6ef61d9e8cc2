/*
 * Builds OpenSearch XML documents with dom4j. export turns one page of search results into an RSS
 * 2.0 feed. It takes the document ids from the results, loads their ElementInfo records through
 * InfoService, writes a channel header with OpenSearch paging elements and the echoed query, and
 * adds one item per record through fillItem. createDescription builds an OpenSearchDescription
 * whose URL template points back at the requesting URL. Both return the serialized XML string; the
 * only state is the namespaces and the InfoService, which must be injected before export runs.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

import pl.edu.sybeto.yadda.client.hierarchy.ContributorEntry;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.search.ElementInfo2Rss;
import pl.edu.sybeto.model.bwmeta.desklight.CustomDate;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class SearchResult2RssImpl implements ISearchResult2OpenSearch {

    //UWAGA: TODO: SPRING!
    Namespace openSearchNs = new Namespace("opensearch", "http://a9.com/-/spec/opensearch/1.1/");
    /**
     * Declared on the rss root so the dc: and content: prefixes are bound once for every item.
     */
    Namespace dcNs = new Namespace("dc", "http://purl.org/dc/elements/1.1/");
    Namespace rssContent = new Namespace("content", "http://purl.org/rss/1.0/modules/content/");
    private InfoService infoService;

    /**
     * Must be called before export, which uses the service unconditionally.
     */
    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    @Override
    public String export(SearchResults plainRes, int offset, int resultsPerPage, Map<String, String> query) {
        List<SearchResult> resultList = plainRes.getResults();
        // totalResults is the hit count reported by the search, not the size of this page, so the
        // opensearch:totalResults value can exceed the number of items.
        int totalResults = plainRes.getCount();

        List<String> idList = new ArrayList<String>();
        for (SearchResult sr : resultList) {
            idList.add(sr.getDocId());
        }
        List<ElementInfo> infos = new ArrayList<ElementInfo>();
        try {
            // ALL_FIELDS is requested because fillItem reads name, abstract, date, contributors,
            // ids, ISSN, level and keywords. Records that are not ElementInfo get no item.
            for (ObjectInfo info : infoService.extractInfos(idList, ElementInfoFieldData.ALL_FIELDS,
                    null)) {
                if (info instanceof ElementInfo) {
                    infos.add((ElementInfo) info);
                }
            }
        } catch (ServiceException ex) {
            // The error is only logged, so a ServiceException still yields a full channel header
            // with totalResults, but no items at all.
            Logger.getLogger(SearchResult2RssImpl.class.getName()).log(Level.SEVERE, null, ex);
        }

        DocumentFactory factory = DocumentFactory.getInstance();
        Element rootElement = factory.createElement("rss");//rss

        Document dc = factory.createDocument(rootElement);
        dc.getRootElement().add(openSearchNs);
        dc.getRootElement().add(dcNs);
        dc.getRootElement().add(rssContent);
        dc.getRootElement().addAttribute("version", "2.0");


        Element channel = factory.createElement("channel");//channel


        Element title = factory.createElement("title");
        title.addText("YADDA OpenSearch");
        channel.add(title);

        Element link = factory.createElement("link");
        link.addText("http://search-host.example:6001/yaddaweb-lite/api/search");
        channel.add(link);

        Element description = factory.createElement("description");
        description.addText("YADDA OpenSearch results");
        channel.add(description);


        QName QtotalResults = new QName("totalResults", this.openSearchNs);
        channel.addElement(QtotalResults).addText(String.valueOf(totalResults));

        QName QstartIndex = new QName("startIndex", this.openSearchNs);
        // startIndex echoes the offset exactly as passed in; no base conversion is applied here.
        channel.addElement(QstartIndex).addText(String.valueOf(offset));

        QName QitemsPerPage = new QName("itemsPerPage", this.openSearchNs);
        channel.addElement(QitemsPerPage).addText(String.valueOf(resultsPerPage));

        QName Qquery = new QName("Query", this.openSearchNs);
        // Every query map entry becomes an attribute on opensearch:Query next to role="request",
        // so the request can be replayed from the feed.
        Element queryElement = channel.addElement(Qquery);
        queryElement.addAttribute("role", "request");
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                queryElement.addAttribute(entry.getKey(), entry.getValue());
            }
        }


        for (ElementInfo ei : infos) {
            Element item = factory.createElement("item");//item
            item = fillItem(ei, item);
            channel.add(item);
        }
        rootElement.add(channel);

        dc.setXMLEncoding("UTF-8");
        return dc.asXML();
    }

    /**
     * Appends child elements to the given item and returns that same element. Optional fields that
     * are null are skipped instead of written as empty elements.
     */
    private Element fillItem(ElementInfo elementInfo, Element item) {
        String s = null;
        QName Qtitle = new QName("title");
        String name = elementInfo.getName();
        item.addElement(Qtitle).addText(name);

        QName Qdescription = new QName("description");
        if (elementInfo.getDefaultAbstract() != null) {
            item.addElement(Qdescription).addText(elementInfo.getDefaultAbstract());
        }

        QName Qdate = new QName("pubDate");
        CustomDate published = elementInfo.getPublicationDate();
        if (published != null) {
            String format = null;
            // Locale.US keeps day and month names in English whatever the server locale is, and
            // the GMT zone makes the z pattern print "GMT". This gives the date form RSS expects
            // for pubDate.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            try {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                format = sdf.format(published.getDate());
            } catch (ParseException ex) {
                Logger.getLogger(ElementInfo2Rss.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (format != null) {
                item.addElement(Qdate).addText(format);
            }
        }


        QName Qcreator = new QName("creator", dcNs);
        if (elementInfo.getContributors() != null) {
            for (ContributorEntry contributor : elementInfo.getContributors()) {
                // Only the "author" role yields dc:creator, one element per author in list order;
                // a contributor without a role is skipped.
                if ("author".equals(contributor.getRole())) {
                    item.addElement(Qcreator).addText(contributor.getText());
                }
            }
        }

        QName Qidentifier = new QName("identifier", dcNs);
        // extId is always written, unlike the optional fields around it.
        item.addElement(Qidentifier).addText(elementInfo.getExtId());


        // Uses the same dc:identifier name, so an item with an ISSN carries two identifier
        // elements, the second prefixed with urn:ISSN:.
        QName Qissn = new QName("identifier", dcNs);
        if (elementInfo.getIssn() != null) {
            item.addElement(Qissn).addText("urn:ISSN:" + elementInfo.getIssn());
        }

        QName Qtype = new QName("type", dcNs);
        // The level id is written unchanged as dc:type.
        String YlevelStr = elementInfo.getLevelId();
        if (YlevelStr != null) {
            item.addElement(Qtype).addText(YlevelStr);
        }

        QName Qsubject = new QName("subject", dcNs);
        List<KeywordSet> keywords = elementInfo.getKeywords();
        if (keywords != null) {
            // Words from every keyword set are flattened into one list of dc:subject elements, in
            // set order; duplicates across sets are kept.
            for (KeywordSet kset : keywords) {
                for (String keyword : kset.getWords()) {
                    item.addElement(Qsubject).addText(keyword);
                }
            }
        }


        
        
        return item;
    }

    @Override
    public String createDescription(HttpServletRequest request) {
        // getRequestURL excludes the query string, so the template below starts from the bare
        // endpoint URL.
        StringBuffer requestURL = request.getRequestURL();

        DocumentFactory factory = DocumentFactory.getInstance();
        Element rootElement = factory.createElement("OpenSearchDescription");

        Document dc = factory.createDocument(rootElement);
        Namespace openSearchNs = new Namespace("opensearch", "http://a9.com/-/spec/opensearch/1.1/");
        dc.getRootElement().add(openSearchNs);

        rootElement.add(factory.createElement("ShortName").addText("Yadda OpenSearch"));
        rootElement.add(factory.createElement("Description").addText("Yadda OpenSearch Description"));
        rootElement.add(factory.createElement("Tags"));
        rootElement.add(factory.createElement("Contact").addText("x@x.x"));
        // In the OpenSearch template syntax, the parameters marked with "?" are optional;
        // searchTerms is the only required one.
        Element url = factory.createElement("Url").addAttribute("type", "application/rss+xml").addAttribute("template", requestURL + "?q={searchTerms}" + "&startIndex={startIndex?}&count={count?}&language={language?}");
        rootElement.add(url);
        //todo prettify
        Element query = factory.createElement("Query").addAttribute("role", "example").addAttribute("searchTerms", "nauka").addAttribute("startIndex", "2").addAttribute("count", "10").addAttribute("language", "all");
        rootElement.add(query);

        dc.setXMLEncoding("UTF-8");
        // Removing ":opensearch" turns the xmlns:opensearch declaration into a default xmlns. That
        // puts the unprefixed elements above into the OpenSearch namespace.
        return dc.asXML().replace(":opensearch", "");
    }
}
