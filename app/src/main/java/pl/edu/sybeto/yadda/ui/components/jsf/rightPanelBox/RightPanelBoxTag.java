/*
 * JSP tag for the collapsible right-hand info box. It names the component type
 * icm.yadda.rightPanelBox and returns a null renderer type. It copies the attributes given on the
 * tag into the component's attribute map under the names UIRightPanelBox reads while encoding:
 * label, forcedLabelString and toggleKey.
 */
package pl.edu.sybeto.yadda.ui.components.jsf.rightPanelBox;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

/**
 * tag obsługi prawego panelu informacyjnego
 */
public class RightPanelBoxTag extends UIComponentTag {

    public static final String COMPONENT_TYPE = "icm.yadda.rightPanelBox";
    
    private String _label = null;
    private String _forcedLabelString = null;
    private String _id = null;
    private String _styleClass = null;
    private String _toggleKey = null;

    @Override
    public String getComponentType() {
        return COMPONENT_TYPE;
    }

    @Override
    public String getRendererType() {
        return null;
    }

    @Override
    public void release() {
        // Clears label, forced label, id and style class after the base release, so a reused tag
        // instance does not carry them into its next use.
        super.release();
        _label = null;
        _forcedLabelString = null;
        _id = null;
        _styleClass = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setProperties(UIComponent component) {
        super.setProperties(component);

        // Writes only the attributes actually given on the tag; the component reads absent ones as
        // null. For example, with no forced label the title is looked up in the labels bundle.
        if (_label != null){ component.getAttributes().put("label", _label); }
        if (_forcedLabelString != null){ component.getAttributes().put("forcedLabelString", _forcedLabelString); }
        if (_id != null){ component.getAttributes().put("id", _id); }
        if (_styleClass != null){ component.getAttributes().put("styleClass", _styleClass); }
        if (_toggleKey != null){ component.getAttributes().put("toggleKey", _toggleKey); }
    }


    /********** get'ery i set'ery *************/

    public String getLabel(){return _label;}

    public void setLabel( String label ) {
        _label = label;
    }

    public String getId(){return _id;}

    public void setId( String id ) {
        _id = id;
    }

    public String getStyleClass(){return _styleClass;}

    public void setStyleClass( String styleClass ) {
        _styleClass = styleClass;
    }

    public String getToggleKey() {
        return _toggleKey;
    }

    public void setToggleKey( String toggleKey ) {
        this._toggleKey = toggleKey;
    }

    public String getForcedLabelString() {
        return _forcedLabelString;
    }

    public void setForcedLabelString( String forcedLabelString ) {
        this._forcedLabelString = forcedLabelString;
    }
}
