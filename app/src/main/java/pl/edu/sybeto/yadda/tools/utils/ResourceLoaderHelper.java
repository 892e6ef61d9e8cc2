package pl.edu.sybeto.yadda.tools.utils;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.core.io.DefaultResourceLoader;

/**
 * Opens resources named by Spring resource locations ("classpath:...", "file:...", URLs; a bare
 * path is taken from the class path).
 */
public final class ResourceLoaderHelper {

    private ResourceLoaderHelper() {
    }

    public static InputStream loadResourceAsStream(String location) throws IOException {
        // The caller owns the returned stream and must close it.
        return new DefaultResourceLoader().getResource(location).getInputStream();
    }
}
