/*
 * A LayoutEntry whose label text can be changed later, while its component is fixed at
 * construction. SideLabeledLayoutCreator reads both when it builds the form rows.
 */
package pl.edu.sybeto.yadda.desklight.ui.layout;

import javax.swing.JComponent;

/**
 * A form row given by its label text and component.
 */
public class SimpleLayoutEntry implements LayoutEntry {

    private String textValue;
    private final JComponent component;

    public SimpleLayoutEntry(String textValue, JComponent component) {
        this.textValue = textValue;
        this.component = component;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public JComponent getComponent() {
        return component;
    }
}
