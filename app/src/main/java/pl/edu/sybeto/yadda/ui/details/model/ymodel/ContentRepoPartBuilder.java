/*
 * Turns a YElement's content tree into a map-based view model for the details page.
 * buildElementViewPart reads a configuration flag and asks infoService for a remote content
 * address. It then walks the element's top-level entries: plain-text files become a fulltext
 * location, other files become YFile objects through resolveFile, and directories become
 * YDirectory objects through the recursive resolveDirectory. The resulting list is sorted with
 * files before directories, and audio/video locations anywhere in the tree are collected into an
 * encoded link map. resolveFile queries archiveFacade for each archive location to decide whether
 * the file is visible, and uses getNumber to pick a single location per file.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.model.bwmeta.utils.YRTHelper;
import pl.edu.sybeto.model.bwmeta.y.YContentDirectory;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.utils.content.ContentResolver;
import pl.edu.sybeto.yadda.client.utils.content.ContentResolvingContext;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.details.MimeTypeDictionary;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter.InputType;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;

/**
 * Builds content repository model part
 */
public class ContentRepoPartBuilder extends AbstractRepoPartBuilder {
    
    private final static Logger log = LoggerFactory.getLogger(ContentRepoPartBuilder.class);
    
    private IArchiveFacade2 archiveFacade;

    /**
     * Looked up by element id; only an "http" CONTENT_TYPE in its extra data produces
     * remoteContentLocation.
     */
    protected InfoService infoService;
    
    /**
     * Supplies the locale-dependent display name when a file has no default name or sits in a
     * "multi-type" directory.
     */
    private MimeTypeDictionary mimeTypeDictionary;

    /**
     * Optional. When it is null, resolveContentNames returns null and no YFile gets a unique name.
     */
    private ContentResolver contentResolver;
    
    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    public void setArchiveFacade(IArchiveFacade2 archiveFacade) {
        this.archiveFacade = archiveFacade;
    }

    /**
     * Base of the view tree. The catalog flag is true for YDirectory and false for YFile, and the
     * sorting and media-link code casts on that flag alone.
     */
    public static class Content {
        boolean catalog;
        
        public Content(boolean catalog) {
            this.catalog = catalog;
        }
        
        public boolean isCatalog() {
            return catalog;
        }
    }
    
    public static class YDirectory extends Content {
        String type;
        
        String id;
        
        String name;
        
        /**
         * True when any file at any depth below this directory is available; resolveDirectory
         * propagates it upward.
         */
        boolean containsAvailableFile;
        
        /**
         * Stays null until setContents is called; resolveDirectory always sets a list, which may
         * be empty.
         */
        List<Content> contents = null;
        public YDirectory(String id,String type,String name) {
            super(true);
            this.id = id;
            this.type = type;
            this.name = name;
        }
        
        public List<Content> getContents() {
            return contents;
        }

        
        public void setContents(List<Content> contents) {
            this.contents = contents;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isContainsAvailableFile() {
            return containsAvailableFile;
        }

        public void setContainsAvailableFile(boolean containsAvailableFile) {
            this.containsAvailableFile = containsAvailableFile;
        }
        
    }
    
    public static class YFile extends Content {
        private final String location;
        private final String description;
        private final String mimeIcon;
        private final String plainDescription;
        
        private final boolean remote;
        private final boolean available;
        
        /**
         * Sort key taken from the numeric file id; it is 0 when the id is not a number.
         */
        private final long index;    
        private String type;
        /**
         * Set only for local (archive) and visible files when a content resolver is configured;
         * otherwise null.
         */
        private String uniqueNameWithinElement;

        public YFile(String location, String description, String plainDescription, String type, String mimeIcon, boolean remote, boolean available, long index) {
            super(false);
            this.location = location;
            this.description = description;
            this.mimeIcon = mimeIcon;
            this.type = type;
            this.remote = remote;
            this.available = available;
            this.index = index;
            this.plainDescription = plainDescription;
        }
        

        
        public String getType() {
            return type;
        }

        
        public void setType(String type) {
            this.type = type;
        }


        public String getPlainDescription() {
            return plainDescription;
        }


        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public String getMimeIcon() {
            return mimeIcon;
        }



        public boolean isRemote() {
            return remote;
        }



        public boolean isAvailable() {
            return available;
        }


        public String getUniqueNameWithinElement() {
            return uniqueNameWithinElement;
        }


        public void setUniqueNameWithinElement(String uniqueNameWithinElement) {
            this.uniqueNameWithinElement = uniqueNameWithinElement;
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object buildElementViewPart(YExportable exp, String[] elementTags, Map<String, Object> additionalParameters, IFilteringContext filteringContext) {
        // Any exportable that is not a YElement fails here with a ClassCastException.
        YElement element = (YElement)exp;
        Map<String, Object> partModel = new HashMap<String, Object>();
                
        // The "contentAsList" key is put only when a configuration service exists and the read
        // succeeds; otherwise the key is absent from the model.
        if (configurationService != null) {
            try {
                partModel.put("contentAsList", Boolean.parseBoolean(configurationService.getParameter("details/contentAsList")));
            }
            catch (ConfigurationServiceException ex) {
                log.error("Details: Error getting configuration parameter: details/contentAsList", ex);
            }
        }
                
        // Default value, overwritten with true once a plain-text file is met in the loop below.
        partModel.put("fulltextAvailable", false);
        
        // Any failure of the info lookup is logged and swallowed, so the rest of the part is still
        // built without remoteContentLocation.
        try{
            ElementInfo info = infoService.extractElementInfo(element.getId(), ElementInfoFieldData.ALL_FIELDS, null);
            if (info != null && "http".equals(info.getExtraData().get("CONTENT_TYPE"))) {
                partModel.put("remoteContentLocation", 
                        detailsFilter.filter((String)info.getExtraData().get("CONTENT_ADDRESS"), InputType.IDENTIFIER, filteringContext));
            }
        }catch(Exception e ) {
            log.error("Details: Error getting element from browser! extId="+element.getId(), e);
        }

        // May be null, which resolveFile checks before asking for unique names.
        ContentResolvingContext contentResolvingContext = resolveContentNames(element);
        boolean hasContentDirs = false;
        List<Content> contents = new LinkedList<Content>();
        for (YContentEntry<?> content : element.getContents()) {
            if (content.isFile()) {
                YContentFile file = (YContentFile)content;
                if ("plain-text".equals(file.getType())) {
                    // the plain text fulltext is not listed among the items
                    partModel.put("fulltextAvailable", true);
                    // Each location overwrites fulltextLocation, so the last one wins. The key is
                    // put before the archive query runs, so a failed query only adds a log line.
                    for (String loc : file.getLocations()) {
                        try {
                            partModel.put("fulltextLocation", detailsFilter.filter(loc.replace("yar://",""),InputType.IDENTIFIER, filteringContext));
                            
                            archiveFacade.queryUniqueObject(loc, true);
                        } catch (ServiceException e) {
                            log.error("No access rights for element in location="+loc);
                        } 
                    }
                } else {
                    contents.add(resolveFile(file,filteringContext,null, contentResolvingContext));
                }
            } else {
                // Only top-level entries set this flag; directories nested in files are impossible
                // here, and nested directories inside directories do not change it.
                hasContentDirs = true;
                YContentDirectory dir = (YContentDirectory)content;
                contents.add(resolveDirectory(dir,filteringContext, contentResolvingContext));
            }
        }
        partModel.put("hasContentDirs", hasContentDirs);

        //sort contents - YFile (ordered by index) before YDirectory
        Collections.sort(contents, new Comparator<Content>() {

            // Two directories compare equal, and Collections.sort is stable, so directories keep
            // their original order. Files are ordered by ascending index, e.g. indexes 5 and 2
            // give 5-2=3, so the file with index 2 comes first.
            public int compare(Content content0, Content content1) {
                if(content0.isCatalog() && content1.isCatalog()){
                    return 0;
                }else if(content0.isCatalog() && !content1.isCatalog()){
                    return 1;
                }else if(!content0.isCatalog() && content1.isCatalog()){
                    return -1;
                }else{
                    //normal YFile
                    YFile f0=(YFile)content0;
                    YFile f1=(YFile)content1;
                    return (int)(f0.index-f1.index);
                }
            }
        });
        

        
        // Maps each raw media location to its UTF-8 URL-encoded form. Files inside nested
        // directories are included, and duplicate locations collapse into one entry.
        Map<String,String> mediaLinks=new HashMap<String,String>();
        prepareMediaLinks(contents, mediaLinks);
        // The mediaLinks key appears only when at least one link exists, whereas mediaCount is
        // always present and is 0 in that case.
        if(!mediaLinks.isEmpty()){
            partModel.put("mediaLinks", mediaLinks);
        }
        
        partModel.put("mediaCount", mediaLinks.size());
        partModel.put("items",contents);
        partModel.put("itemCount", contents.size());
        return partModel;
    }

    private ContentResolvingContext resolveContentNames(YElement element) {
        return contentResolver == null ? null : contentResolver.resolveContentNames(element);
    }

    /**
     * Derives a display name from the directory id. For example, "r-scans" becomes "scans", and
     * "paged-dir" becomes "". Because replace removes every "r-" occurrence, "r-a-r-b" becomes
     * "a-b". Other ids are returned unchanged.
     */
    private String getFolderName(YContentDirectory dir) {
        String result = dir.getId();
        if (result.startsWith("r-")){
            result =  result.replace("r-", "");
        } else if (result.equals("paged-dir")) {
            result = "";
        }
        return result;
    }

    /**
     * Depth-first conversion of a directory subtree. Each file receives this directory's type as
     * its parent, so files inside a "multi-type" directory are named from the MIME dictionary. An
     * empty directory yields an empty list and containsAvailableFile set to false.
     */
    private YDirectory resolveDirectory(YContentDirectory dir,IFilteringContext filteringContext, ContentResolvingContext contentResolvingContext) {
        YDirectory result = new YDirectory(dir.getId(),dir.getType(), getFolderName(dir));
        List<Content> cList = new LinkedList<Content>();
        boolean containsAvailableFile = false;
    
        for (YContentEntry<?> entry : dir.getEntries()) {
            if (!entry.isFile()) {
                YDirectory toBeAdded = resolveDirectory((YContentDirectory)entry,filteringContext, contentResolvingContext);
                if (toBeAdded.isContainsAvailableFile()) {
                    containsAvailableFile = true;
                }
                cList.add(toBeAdded);
            } else {
                YFile toBeAdded = resolveFile((YContentFile)entry,filteringContext,dir.getType(),contentResolvingContext);
                if (toBeAdded.isAvailable()) {
                    containsAvailableFile = true;
                }
                cList.add(toBeAdded);
            }
        }

        result.setContents(cList);
        result.setContainsAvailableFile(containsAvailableFile);
        return result;
    }

    /**
     * Recurses into every directory, relying on resolveDirectory having set a contents list. It
     * matches on the type already resolved by resolveFile, so only files whose format or declared
     * type is audio or video are linked. A location that fails to encode is skipped.
     */
    private void prepareMediaLinks(List<Content> contents, Map<String,String> links){
        for(Content content : contents){
            if(content.isCatalog()){
                YDirectory dir = (YDirectory)content;
                prepareMediaLinks(dir.getContents(),links);
            }else{
                YFile file = (YFile)content;
                //if file is audio or video
                if("audio".equals(file.getType()) || "video".equals(file.getType())){
                    try{
                        links.put(file.getLocation(), URLEncoder.encode(file.getLocation(),"UTF-8"));
                    }catch (Exception e){
                        //just do not put
                    }
                }
            }
            
        }
    }
    
    /**
     * Chooses one location per file: the one whose getNumber value is smallest. For "a-02.pdf" (2)
     * followed by "a-1.pdf" (1), the second replaces the first. Visibility and remoteness are
     * taken from the chosen location. With no locations, the address is null and the file counts
     * as visible and remote.
     */
    private YFile resolveFile(YContentFile file, IFilteringContext filteringContext, String parent, ContentResolvingContext contentResolvingContext) {
        
        boolean fVisible = true;
        boolean fRemote = true;
        String fAddress = null;
        for (String loc : file.getLocations()) {
            boolean visible = true;
            boolean remote = true;
            String address = null;
            // Archive locations are checked for access rights and have their scheme stripped. Any
            // other location is kept verbatim and treated as remote.
            if (loc.startsWith("yar://")) {
                try {
                    archiveFacade.queryUniqueObject(loc, true);
                } catch (Exception e) {
                    visible = false;
                    log.error("No access rights for element in location="+loc);
                }
                address = loc.replace("yar://", "");
                remote = false;
            } else {
                address = loc;
            }
            if (fAddress != null) {
                // Only a strictly larger number is skipped, so on a tie the later location
                // replaces the earlier one.
                if (getNumber(address).intValue() > getNumber(fAddress).intValue()) {
                    continue;
                }
            }

            fAddress = address;
            fVisible = visible;
            fRemote = remote;
        }
        long id = 0L;
        try{
            // A missing or non-numeric id gives index 0, which sorts such files before positively
            // numbered ones.
            id = Long.parseLong(file.getId());
        }catch(NumberFormatException ex){
            id=0L;
        }
        
        String resolvedType = resolveFileType(file.getFormat());
        
        // "video/mp4" resolves to "video" and is kept. "application/pdf" resolves to "application"
        // and is replaced by the file's declared type.
        if(!"audio".equals(resolvedType) && !"video".equals(resolvedType)){
            // only an audio or video format overrides the declared file type
            resolvedType = file.getType(); 
        }
        
        String pdescr, descr;
        // Top-level files pass a null parent, so they use their default name whenever one exists.
        if (!"multi-type".equals(parent) && (file.getDefaultName() != null)) {
            descr = detailsFilter.filter(YRTHelper.toXmlFragment(file.getDefaultName().getRichText()), InputType.RICH_TEXT, filteringContext);
            pdescr = detailsFilter.filter(file.getDefaultName().getText(), InputType.PLAIN_TEXT, filteringContext);
        } else {
            // Both the rich and plain descriptions get the same dictionary name for the current
            // request locale.
            descr = pdescr = mimeTypeDictionary.getName(file.getFormat(),LocaleContextHolder.getLocale());
        }
        // The icon is chosen by the full MIME string, with the default icon as fallback, and is
        // then passed through the filter as an identifier.
        String mimeIcon = detailsFilter.filter(mimeIcon(file.getFormat()), InputType.IDENTIFIER, filteringContext);
        YFile result = new YFile(fAddress, descr,pdescr, resolvedType, mimeIcon, fRemote, fVisible, id);
        // Unique names are resolved only for local, visible files, and only when a resolving
        // context exists.
        if (!fRemote && fVisible && contentResolvingContext != null) {
            String uniqueName = contentResolvingContext.getUniqueNameForContentFile(file);
            result.setUniqueNameWithinElement(uniqueName);
        }
        return result;
    }
    
    /**
     * Returns the part before the first slash: "audio/mpeg" gives "audio", and a value without a
     * slash is returned whole. A null input gives "", and so does "/", because split drops the
     * trailing empty parts and leaves no elements.
     */
    String resolveFileType(String mime) {
        if(mime != null){
            String[] parts = mime.split("/");
            if (parts.length > 0) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * returns an int number from url.
     * The method takes the part after the last hyphen (up to the last dot, if it follows),
     * drops a single leading 0 and returns it if it consists of at most 8 digits
     * @param url of a file 
     * @return number or 0 if no matching int is found
     */
    private Integer getNumber(String url) {
        // Worked cases: "file-012.pdf" yields the substring "012", then "12", then 12. "doc-7" has
        // no dot after the hyphen and yields 7. "a.b" has no hyphen and yields 0. A nine-digit
        // tail fails the pattern and yields 0. The eight-digit limit keeps the value within
        // Integer range.
        int lastDot = url.lastIndexOf(".");
        int lastHyphen = url.lastIndexOf("-");
        if (lastHyphen >= 0) {
            if (lastHyphen < lastDot) {
                url = url.substring(lastHyphen + 1, lastDot);
            } else {
                url = url.substring(lastHyphen + 1);
            }
            // Only one leading zero is dropped, so "007" becomes "07", which still matches and
            // parses to 7.
            url = (url.indexOf("0") == 0) ? url.substring(1) : url;
            if (url.matches("[0-9]\\d{0,7}")) {
                return new Integer(url);
            }
        }
        return 0;
    }
    
    /**
     * Map of mimetype to icon name from image dir.
     */
    protected Map<String, String> mimeIcons;
    /**
     * Default icon.
     */
    protected String defaultMimeIcon;

    protected String mimeIcon(String mime) {
        // Lookup uses the exact MIME string; an unknown format falls back to defaultMimeIcon.
        if (mimeIcons.containsKey(mime)) return mimeIcons.get(mime);
        else return defaultMimeIcon;
    }

    /**
     * Set info about mimetypes and corresponding icons.
     * @param mimeIcons - map of mimetype to image name from image dir
     */
    @Required
    public void setMimeIcons(Map<String, String> mimeIcons) {
        this.mimeIcons = mimeIcons;
    }

    /**
     * Set default icon used when no matched icon found.
     * @param defaultMimeIcon - image name from image dir
     */
    @Required
    public void setDefaultMimeIcon(String defaultMimeIcon) {
        this.defaultMimeIcon = defaultMimeIcon;
    }

    public void setMimeTypeDictionary(MimeTypeDictionary mimeTypeDictionary) {
        this.mimeTypeDictionary = mimeTypeDictionary;
    }

    /**
     * Optional dependency; leaving it unset disables unique-name resolution for content files.
     */
    public void setContentResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
    
}
