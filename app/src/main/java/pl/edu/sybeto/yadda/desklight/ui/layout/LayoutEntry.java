package pl.edu.sybeto.yadda.desklight.ui.layout;

import javax.swing.JComponent;

/**
 * One row of a form: a label text and the component it labels.
 */
public interface LayoutEntry {

    /**
     * Text of the row's label. The label is built from it at layout time.
     */
    String getTextValue();

    JComponent getComponent();
}
