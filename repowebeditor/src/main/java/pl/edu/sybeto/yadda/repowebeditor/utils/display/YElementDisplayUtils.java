/*
 * Spring component that turns a YElement into its display name, which is the text of the name
 * returned by getOneName.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.display;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YElement;

@Component
public class YElementDisplayUtils {
    
    public String extractName(YElement yElement) {
        return yElement.getOneName().getText();
    }

}
