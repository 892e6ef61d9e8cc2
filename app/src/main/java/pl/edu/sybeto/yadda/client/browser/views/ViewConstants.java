package pl.edu.sybeto.yadda.client.browser.views;

import pl.edu.sybeto.yadda.client.utils.TextUtils;

/**
 * Helpers for the values stored in the browse views.
 */
public final class ViewConstants {

    private ViewConstants() {
    }

    /**
     * Brings a text to the form the views store (see {@link TextUtils#normalize}).
     *
     * @param removeMarkup true to drop XML/HTML tags (for example highlighting) first
     */
    public static String normalize(String text, boolean removeMarkup) {
        // A null text skips tag removal and goes to TextUtils.normalize as it is.
        if (text != null && removeMarkup) {
            // Removes each span from a < to the next >, so "a <b>x</b>" becomes "a x"; a < with no
            // > after it stays.
            text = text.replaceAll("<[^>]*>", "");
        }
        return TextUtils.normalize(text);
    }
}
