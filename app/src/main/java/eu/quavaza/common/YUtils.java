/*
 * Null-safe access to name text: a null object or a null default name both give an empty string.
 */
package eu.quavaza.common;

import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YName;

public class YUtils {
    public static String text(YName name) 
    {
        return name == null ? "" : name.getText();
    }

    public static String defaultName(AbstractNDA<?> object) 
    {
        YName name = (object == null) ? null : object.getDefaultName();
        return text(name);
    }
}
