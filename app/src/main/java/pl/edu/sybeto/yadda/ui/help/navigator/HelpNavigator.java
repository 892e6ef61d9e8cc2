package pl.edu.sybeto.yadda.ui.help.navigator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Links of the help pages.
 */
public final class HelpNavigator {

    private HelpNavigator() {
    }

    /**
     * @return the page to go back to, encoded as one query parameter value ("" for none)
     */
    public static String encodeGoBackParameter(String goBack) {
        if (goBack == null) {
            return "";
        }
        try {
            // Form encoding turns "a b&c" into "a+b%26c", so the value cannot split the
            // surrounding query string.
            return URLEncoder.encode(goBack, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
