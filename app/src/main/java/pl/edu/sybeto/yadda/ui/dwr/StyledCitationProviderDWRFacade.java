/*
 * Serves styled citations to DWR clients. getCitation first finds the CSL style file on the
 * classpath, then loads the catalog element together with its ancestors and hands both, with HTML
 * output and the lowercased language, to the injected converter. The resulting StyledCitationVO is
 * rendered by forwarding to the configured view, and the rendered text is returned in a map.
 * Failures in style lookup, catalog access or forwarding surface as SystemException. A null
 * citation yields a map holding only a localized "error" entry.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.servlet.LocaleResolver;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.ui.citation.CitationParams;
import pl.edu.sybeto.yadda.ui.citation.StyledCitationVO;
import pl.edu.sybeto.yadda.ui.citation.YElemToStyledCitationVOConverter;
import pl.edu.sybeto.yadda.ui.exceptions.Modules;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * This class provides functionality for styled citation generator.
 * Regarding optional language in on demand CSL style files. Specify language in request if CSL file suffix is "-LANGUAGE" -> ex. in request: en
 * 
 */
public class StyledCitationProviderDWRFacade {

    /**
     * Joins style and language for the fallback file name; style "apa" with language "en" becomes
     * "apa-en" and is looked up as "apa-en.csl".
     */
    public static final String CSL_FILE_LANGUAGE_SEPARATOR = "-";
    public static final String CSL_FILE_EXTENSION = ".csl";
    /**
     * Fixed output format passed to the converter on every request.
     */
    private static final String OUTPUT_FORMAT = "html";

    protected Logger log = LoggerFactory.getLogger(StyledCitationProviderDWRFacade.class);

    /**
     * View that DWR forwards to when rendering the citation; its output becomes the "content"
     * entry of the returned map.
     */
    private String view;

    private MessageSource messageSource;
    private DataSourcesFactory dataSourcesFactory;
    private LocaleResolver localeResolver;
    private YElemToStyledCitationVOConverter yElemToStyledCitationVOCnv;
    /**
     * Prefix joined to the style name with no separator added, so it must carry its own trailing
     * '/'. For example, "/csl/" + "apa" gives "/csl/apa". A leading '/' makes the
     * Class.getResource lookup absolute; without one it resolves relative to this class's package.
     */
    private String cslResourcePath;

    /**
     * This method is responsible for providing DWR service for styled citation.
     * 
     * @param id YEl. internal id
     * @param style Style variant
     * @param language Which language file to use, optional.
     * @param canonicalLink Link or text for 'this document link'
     */
    public Map<String, Object> getCitation(String id, String style, String language, String canonicalLink) {
        // Resolving the style first means an unknown style fails before the catalog is queried.
        String stylePath = getCSLResourcePath(style, language);
        ElementAncestors<YElement> yElemAncest = getYElementWithAncestors(id);
        // Only the copy passed to the converter is lowercased; the file fallback uses the language
        // as given, so "EN" yields params language "en" but looks for "apa-EN.csl".
        CitationParams params = new CitationParams().setCitationStyle(stylePath).setOutputFormat(OUTPUT_FORMAT).setCanonicalLink(canonicalLink).setLanguage(StringUtils.lowerCase(language));
        StyledCitationVO styledCitationVO = yElemToStyledCitationVOCnv.convert(yElemAncest, params);
        return prepareDWRModelAndView(styledCitationVO);
    }

    /**
     * Builds the map returned to the client: "styledCitation", "locale" and the rendered "content"
     * when a citation exists, otherwise only "error".
     */
    private Map<String, Object> prepareDWRModelAndView(StyledCitationVO citationView) {
        Map<String, Object> model = new HashMap<String, Object>();
        if (citationView != null) {
            model.put("styledCitation", citationView);

            try {
                WebContext context = WebContextFactory.get();
                HttpServletRequest httpServletRequest = context.getHttpServletRequest();
                model.put("locale", localeResolver.resolveLocale(httpServletRequest).getLanguage());
                // The model is exposed as request attribute "content" before forwarding so the
                // view can read the citation and locale. The rendered string is put into the same
                // map afterwards.
                httpServletRequest.setAttribute("content", model);
                // The presence of "content" is what noDWRDataMessage tests, so it is set only
                // after rendering succeeds.
                model.put("content", context.forwardToString(view));
            } catch (ServletException e) {
                throw new SystemException(Modules.CATALOG, "Servlet error", e);
            } catch (IOException e) {
                throw new SystemException(Modules.CATALOG, "IO error", e);
            }
        }
        // Runs on every path but adds an error only when "content" is absent. Forwarding errors
        // are thrown instead, so this happens only when citationView was null.
        noDWRDataMessage(model);
        return model;
    }

    private void noDWRDataMessage(Map<String, Object> result) {
        if (!result.containsKey("content")) {
            // The message locale comes from LocaleContextHolder, not from localeResolver as the
            // "locale" entry does.
            result.put("error", messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Tries the plain style file first, then the language-suffixed one. With prefix "/csl/", style
     * "apa" and language "en", it checks "/csl/apa.csl", then "/csl/apa-en.csl", and throws if
     * neither exists. A null language turns into the text "null" in the suffix.
     */
    private String getCSLResourcePath(String viewFormat, String language) {
        if (StringUtils.isBlank(viewFormat)) {
            throw new SystemException(Modules.DETAILS, "Invalid citation styles configuration");
        }
        String cslClassPathNoExt = cslResourcePath + viewFormat;
        if (notExistsCSLClasspathResource(cslClassPathNoExt)) {
            cslClassPathNoExt = cslClassPathNoExt + CSL_FILE_LANGUAGE_SEPARATOR + language;
            if (notExistsCSLClasspathResource(cslClassPathNoExt)) {
                throw new SystemException(Modules.DETAILS, "Configured citation style not found in classpath");
            }
        }
        // The returned path carries no ".csl" extension.
        return cslClassPathNoExt;
    }

    /**
     * True when Class.getResource returns null, meaning no such resource is visible to this
     * class's loader.
     */
    private boolean notExistsCSLClasspathResource(String cslClassPathNoExt) {
        return getClass().getResource(cslClassPathNoExt + CSL_FILE_EXTENSION) == null;
    }

    private ElementAncestors<YElement> getYElementWithAncestors(String id) {
        try {
            ElementAncestors<YElement> yElemAncest = dataSourcesFactory.getYCatalogDataSource().getElementWithAncestors(id);
            return setJournalIdsInOrigSequence(yElemAncest);
        } catch (ModelDataSourceException e) {
            throw new SystemException(Modules.CATALOG, "Error while fetching YElement from catalog");
        }
    }

    // guarantee to preserve same order of ids in ancestors extIds as they are in origin yElement
    private ElementAncestors<YElement> setJournalIdsInOrigSequence(ElementAncestors<YElement> yElemAncest) throws ModelDataSourceException {
        // Only the journal-level ancestor is adjusted; others keep whatever identifiers the
        // catalog returned.
        Ancestor journal = yElemAncest.getAncestors().getAncestorAtLevel(YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL);
        if (journal != null) {
            // A second catalog call, by the ancestor's extid; a ModelDataSourceException here is
            // also turned into SystemException by the caller.
            YElement journalYElem = dataSourcesFactory.getYCatalogDataSource().getElementById(journal.getExtid());
            // Insertion order follows journalYElem.getIds(). A repeated scheme keeps its first
            // position, but its value is overwritten by the later one.
            LinkedHashMap<String, String> idsSorted = new LinkedHashMap<String, String>();
            for (YId yId : journalYElem.getIds()) {
                idsSorted.put(yId.getScheme(), yId.getValue());
            }
            journal.setAdditionalIdentifiers(idsSorted);
        }

        return yElemAncest;
    }

    @Required
    public void setLocaleResolver(LocaleResolver localeResolver) {
        this.localeResolver = localeResolver;
    }

    public void setDataSourcesFactory(DataSourcesFactory dsf) {
        this.dataSourcesFactory = dsf;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    public void setyElemToStyledCitationVOCnv(YElemToStyledCitationVOConverter yElemToStyledCitationVOCnv) {
        this.yElemToStyledCitationVOCnv = yElemToStyledCitationVOCnv;
    }

    public void setCslResourcePath(String cslResourcePath) {
        this.cslResourcePath = cslResourcePath;
    }
}
