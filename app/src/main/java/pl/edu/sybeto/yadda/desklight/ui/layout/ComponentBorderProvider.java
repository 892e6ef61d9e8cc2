package pl.edu.sybeto.yadda.desklight.ui.layout;

import javax.swing.border.Border;

/**
 * Gives the border a form row's component gets when it is laid out.
 */
public interface ComponentBorderProvider {

    /** @return the border, or null to leave the component's border as it is */
    Border getBorder(LayoutEntry entry);
}
