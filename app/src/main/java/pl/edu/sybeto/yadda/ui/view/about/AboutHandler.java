package pl.edu.sybeto.yadda.ui.view.about;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.util.StringUtils;

/**
 * Spring injects resourceLoader. requestPath and resourcePrefix must be set before loadContent.
 */
public class AboutHandler implements ResourceLoaderAware {
    String requestPath;
    String content;
    String resourcePrefix;
    ResourceLoader resourceLoader;
    
    
    public void loadContent() throws IOException {
        String path = StringUtils.cleanPath(requestPath);
        // cleanPath collapses "a/../b" to "b", so only a path that climbs above the prefix still
        // keeps "..". Any such path is rejected, which keeps the lookup under resourcePrefix.
        if (path != null && (path.equals("..") || path.startsWith("../") || path.contains("/../"))) {
            throw new FileNotFoundException(requestPath);
        }
        Resource contentResource = resourceLoader.getResource(resourcePrefix+path);
        BufferedReader contentReader = new BufferedReader( new InputStreamReader(contentResource.getInputStream()));
        try {
            String contentLine; 
            StringBuffer contentBuffer = new StringBuffer();
            // readLine drops the line terminator, so '\n' is appended again and the content always
            // ends with a newline. An empty resource gives "".
            while((contentLine = contentReader.readLine()) !=null) {
                contentBuffer.append(contentLine);
                contentBuffer.append('\n');
            }    
            content = contentBuffer.toString();
        } finally {
            contentReader.close();
        }
    }

    
    
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    public void setResourcePrefix(String resourcePrefix) {
        this.resourcePrefix = resourcePrefix;
    }
}
