/*
 * A deprecated, empty class with no members or behaviour.
 */
package pl.edu.sybeto.yadda.ui.view.browser;

@Deprecated
public class SecurityUtils {
    
}
