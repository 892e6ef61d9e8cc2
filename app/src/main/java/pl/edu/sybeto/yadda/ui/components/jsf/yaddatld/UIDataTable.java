/*
 * UIData subclass that, besides the usual row switching, publishes the current row index as a
 * request attribute. The attribute's name comes from rowIndexVar and defaults to 'rowIndexWar'.
 * The name is carried across requests in the two-element array that saveState writes and
 * restoreState reads.
 */
package pl.edu.sybeto.yadda.ui.components.jsf.yaddatld;

import javax.faces.component.UIData;
import javax.faces.context.FacesContext;

public class UIDataTable
extends UIData {

    public static final String COMPONENT_TYPE = "icm.yadda.UIDataTable";

    private static final String DEFAULT_RENDERER_TYPE = "icm.yadda.Table";

    public UIDataTable() {
        super();
        // Fixes the default renderer type here, in the constructor.
        this.setRendererType(DEFAULT_RENDERER_TYPE);
    }


    private String rowIndexVar = null;
    
    public String getRowIndexVar() {
        return rowIndexVar != null ? rowIndexVar : "rowIndexWar";
    }

    public void setRowIndexVar(String rowIndexVar) {
        this.rowIndexVar = rowIndexVar;
    }

    @Override
    public void setRowIndex(int rowIndex) {
        super.setRowIndex(rowIndex);
        String riv = getRowIndexVar();
        if( riv == null) return;
        // Row 3 stores Integer 3 under the name; a negative index removes the attribute.
        if( rowIndex >= 0)
            getFacesContext().getExternalContext().getRequestMap().put(riv, rowIndex);
        else
            getFacesContext().getExternalContext().getRequestMap().remove(riv);
    }

    @Override
    public Object saveState(FacesContext context) {
        Object values[] = new Object[2];
        values[0] = super.saveState(context);
        values[1] = rowIndexVar;
        return values;
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        // The state must have the layout saveState wrote: superclass state first, then the
        // variable name.
        Object values[] = (Object[]) state;
        super.restoreState(context, values[0]);
        rowIndexVar = (String)values[1];
    }

    

}
