/*
 * Converts search hits into a plain XML result document and builds an OpenSearch description
 * document, both returned as UTF-8 XML strings. export collects the hit document ids, fetches full
 * metadata for them through the injected InfoService, writes paging and query header elements,
 * then lets fillItem turn each fetched element into an entry of Dublin Core style fields.
 * createDescription needs only the incoming request, whose URL becomes the base of the search URL
 * templates. setInfoService must be called before export, since export dereferences the service
 * without a null check.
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

/**
 * OpenSearch implementation: SearchResults to OpenSearch conversion
 *
 */
public class SearchResult2XmlImpl implements ISearchResult2OpenSearch
{
    /**
     * Metadata source read on every export call; it is injected through the setter below and never
     * replaced by this class.
     */
    private InfoService infoService;
	
    public void setInfoService(InfoService infoService)
    {
        this.infoService = infoService;
    } 
	
	
    @Override
    public String export(SearchResults plainRes, int offset, int resultsPerPage, Map<String,String> query)
    {
        List<SearchResult> resultList = plainRes.getResults();
        // Overall hit count of the search rather than the size of this page, so totalResults can
        // exceed the number of entry elements written.
        int totalResults = plainRes.getCount();

        // Ids keep the order of the hits, so entries come out in ranking order as long as the
        // service returns them in request order.
        List<String> idList = new ArrayList<String>();

        for (SearchResult sr : resultList)
        {
            idList.add(sr.getDocId());
        }

        List<ElementInfo> infos = new ArrayList<ElementInfo>();

        try
        {
            // Only ElementInfo results become entries; any other ObjectInfo subtype is silently
            // dropped, so a page can hold fewer entries than hits.
            for (ObjectInfo info : infoService.extractInfos(idList, ElementInfoFieldData.ALL_FIELDS, null))
            {
                if (info instanceof ElementInfo)
                {
                    infos.add((ElementInfo) info);
                }
            }
        } catch (ServiceException ex)
        {
            // A service failure is only logged: the document is still built with its header and
            // query elements, but with no entries, or with only those collected before the
            // failure.
            Logger.getLogger(SearchResult2XmlImpl.class.getName()).log(Level.SEVERE, null, ex);
        }

        DocumentFactory factory = DocumentFactory.getInstance();
        // create root element
        Element rootElement = factory.createElement("searchResults");
        Document dc = factory.createDocument(rootElement);

        // createing info block
        Element title = factory.createElement("title");
        title.addText("YADDA OpenSearch");
        rootElement.add(title);

        Element link = factory.createElement("link");
        link.addText("http://opensearch-host.example:6001/yaddaweb-lite/api/search");
        rootElement.add(link);

        Element description = factory.createElement("description");
        description.addText("YADDA OpenSearch results");
        rootElement.add(description);

        //opensearch:
        QName QtotalResults = new QName("totalResults");
        rootElement.addElement(QtotalResults).addText(String.valueOf(totalResults));
        QName QstartIndex = new QName("startIndex");
        // The caller's offset is echoed unchanged as startIndex, whatever base the caller counts
        // from.
        rootElement.addElement(QstartIndex).addText(String.valueOf(offset));
        QName QitemsPerPage = new QName("itemsPerPage");
        rootElement.addElement(QitemsPerPage).addText(String.valueOf(resultsPerPage));
        QName Qquery = new QName("Query");
        Element queryElement = rootElement.addElement(Qquery);
        // Each query map entry becomes an extra attribute on the Query element after role; a null
        // map yields a Query carrying only role="request".
        queryElement.addAttribute("role", "request");
        if (query != null)
        {
            for (Map.Entry<String, String> entry : query.entrySet())
            {
                queryElement.addAttribute(entry.getKey(), entry.getValue());
            }
        }

        // now - for each item go through metadata retriving DC fields
        for (ElementInfo ei : infos)
        {
            Element item = factory.createElement("entry");

            // fillItem fills the element it is given and returns that same element.
            item = fillItem(ei, item);
            rootElement.add(item);
        }

        dc.setXMLEncoding("UTF-8");

        return dc.asXML();
    }

    private Element fillItem(ElementInfo elementInfo, Element item)
    {
        // -- title:

        QName Qtitle = new QName("title");
        String name = elementInfo.getName();
        item.addElement(Qtitle).addText(name);

        // -- description:

        QName Qdescription = new QName("description");

        if (elementInfo.getDefaultAbstract() != null)
        {
            // The abstract is called twice, so description appears only when the first call yields
            // a non-null value.
            item.addElement(Qdescription).addText(elementInfo.getDefaultAbstract());
        }

        //-- pubDate:
        QName Qdate = new QName("pubDate");
        CustomDate published = elementInfo.getPublicationDate();

        if (published != null)
        {
            String format = null;
            // A fresh formatter per item keeps the non-thread-safe SimpleDateFormat unshared; in
            // GMT with a US locale it yields text like "Tue, 05 Mar 2013 14:00:00 GMT".
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            try
            {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                // If getDate throws ParseException, format stays null and the pubDate element is
                // not added.
                format = sdf.format(published.getDate());
            } catch (ParseException ex)
            {
                Logger.getLogger(ElementInfo2Rss.class.getName()).log(Level.SEVERE, null, ex);
            }


            if (format != null)
            {
                item.addElement(Qdate).addText(format);
            }
        }
        // -- creator
        QName Qcreator = new QName("creator");
        if (elementInfo.getContributors() != null)
        {
            for (ContributorEntry contributor : elementInfo.getContributors())
            {
                // Only contributors whose role is exactly "author" become creator elements, one
                // per author in list order; a null role simply fails the equals test.
                if ("author".equals(contributor.getRole()))
                {
                    item.addElement(Qcreator).addText(contributor.getText());

                }
            }
        }
        //-- identifier:
        QName Qidentifier = new QName("identifier");
        String id = elementInfo.getExtId();

        // The external id is always written, so each entry has at least one identifier element.
        item.addElement(Qidentifier).addText(id);

        //-- issn
        QName Qissn = new QName("identifier");
        if (elementInfo.getIssn() != null)
        {
            // The ISSN becomes a second identifier element, prefixed with urn:ISSN: so it can be
            // told apart from the external id.
            item.addElement(Qissn).addText("urn:ISSN:" + elementInfo.getIssn());
        }
        // --type:
        QName Qtype = new QName("type");
        String YlevelStr = elementInfo.getLevelId();

        if (YlevelStr != null)
        {
            item.addElement(Qtype).addText(YlevelStr);
        }

        //--subject:
        QName Qsubject = new QName("subject");
        List<KeywordSet> keywords = elementInfo.getKeywords();

        if (keywords != null)
        {
            for (KeywordSet kset : keywords)
            {
                // Every word of every keyword set becomes its own subject element; words repeated
                // across sets are written again.
                for (String keyword : kset.getWords())
                {
                    item.addElement(Qsubject).addText(keyword);
                }
            }

        }
        return item;
    }

    @Override
    public String createDescription(HttpServletRequest request)
    {
        // getRequestURL excludes the query string, so the templates below append their parameters
        // to the bare endpoint address that served this description.
        final StringBuffer requestURL = request.getRequestURL();

        DocumentFactory factory = DocumentFactory.getInstance();
        // create root element
        Element rootElement = factory.createElement("OpenSearchDescription");
        Document dc = factory.createDocument(rootElement);

        // Declare OpenSearch namespace to be used.
        Namespace openSearchNs = new Namespace("opensearch", "http://a9.com/-/spec/opensearch/1.1/");
        // The namespace is declared on the root, but the child elements below are created without
        // it.
        dc.getRootElement().add(openSearchNs);

        //<opensearch:ShortName>
        rootElement.add(factory.createElement("ShortName").addText("Yadda OpenSearch"));

        //<opensearch:Description>
        rootElement.add(factory.createElement("Description").addText("Yadda OpenSearch Description"));

        //<opensearch:Tags>
        rootElement.add(factory.createElement("Tags"));

        //<opensearch:Contact>
        rootElement.add(factory.createElement("Contact").addText("x@x.x"));

        // RSS result template
        rootElement.add(factory.createElement("Url").addAttribute("type", "application/rss+xml").addAttribute("template", requestURL + "?q={searchTerms}" + "&startIndex={startIndex?}&count={count?}&language={language?}&type=rss"));

        // XML result template
        rootElement.add(factory.createElement("Url").addAttribute("type", "application/xml").addAttribute("template", requestURL + "?q={searchTerms}" + "&startIndex={startIndex?}&count={count?}&language={language?}&type=xml"));


        Element query = factory.createElement("Query").addAttribute("role", "example").addAttribute("searchTerms", "nauka").addAttribute("startIndex", "2").addAttribute("count", "10").addAttribute("language", "all");
        rootElement.add(query);

        dc.setXMLEncoding("UTF-8");

        // Removing ":opensearch" turns the prefixed declaration xmlns:opensearch into a plain
        // xmlns, so the OpenSearch namespace becomes the default namespace of the unprefixed
        // elements.
        return dc.asXML().replace(":opensearch", "");
    }

    /**
     * Content type of the XML produced here, for the response that carries it.
     */
    public String getContentType()
    {
        return "application/xml";
    }
}
