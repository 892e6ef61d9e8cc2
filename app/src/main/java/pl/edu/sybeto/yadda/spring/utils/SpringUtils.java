package pl.edu.sybeto.yadda.spring.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Spring helpers for command-line programs.
 */
public final class SpringUtils {

    private SpringUtils() {
    }

    /**
     * Builds and refreshes an application context from the XML at the location (a "classpath:" or
     * "file:" URL, or a class path resource).
     */
    public static ApplicationContext getSpringContext(String location) {
        // The constructor refreshes, so bean definition errors surface here; the context is never
        // closed here.
        return new ClassPathXmlApplicationContext(location);
    }
}
