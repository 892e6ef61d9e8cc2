/*
 * JSP tag that creates a UIDataTable. It holds rows, var, first and rowIndexVar as value
 * expressions and passes them to the component in setProperties, after the base class sets its own
 * properties. It also replaces any rendered expression with a BooleanValueExpression that holds
 * the value evaluated when the attribute is set.
 */
package pl.edu.sybeto.yadda.ui.components.jsf.yaddatld;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;

import org.apache.myfaces.shared_impl.taglib.html.HtmlComponentBodyELTagBase;

/**
 * Tag for UIDataTable, which keeps row index in additional variable
 */
public class UIDataTableTag 
extends HtmlComponentBodyELTagBase {

    private static final String ROW_INDEX_VAR_ATTR = "rowIndexVar";
    
    private ValueExpression _rows;
    private ValueExpression _var;
    private ValueExpression _first;
    private ValueExpression _rowIndexVar;

    @Override
    public String getComponentType() {
        return UIDataTable.COMPONENT_TYPE;
    }

    @Override
    public String getRendererType() {
        // Returning null leaves in place the renderer type set by the UIDataTable constructor.
        return null;
    }

    @Override
    public void release() {
        super.release();
        _rows = null;
        _var = null;
        _first = null;
        _rowIndexVar = null;
    }

    @Override
    protected void setProperties(UIComponent component) {
        super.setProperties(component);

        // setup data table properties
        setIntegerProperty(component, "rows", _rows);
        setStringProperty(component, "var", _var);
        setIntegerProperty(component, "first", _first);
        setStringProperty(component, ROW_INDEX_VAR_ATTR, _rowIndexVar);
    }

    public void setRows(ValueExpression rows) {
        _rows = rows;
    }
    
    public void setVar(ValueExpression var) {
        _var = var;
    }
    
    public void setFirst(ValueExpression first) {
        _first = first;
    }

    public void setRowIndexVar(ValueExpression rowIndexVar) {
        _rowIndexVar = rowIndexVar;
    }
    
    public ValueExpression getRowIndexVar() {
        Object value = null;
        if( _rowIndexVar != null)
            value = _rowIndexVar.getValue(getELContext());
        
        // Evaluates the stored expression and wraps its text in a new String-typed expression, so
        // 'i' yields an expression holding 'i'. With no attribute or a null result, it falls back
        // to 'rowIndexWar', the component's default.
        return getFacesContext().getApplication().getExpressionFactory().
            createValueExpression(value != null ? String.valueOf(value) : "rowIndexWar", String.class);
    }

    @Override
    public void setRendered(ValueExpression rendered) {
        // Evaluates rendered once, here, so later changes to its inputs are not seen. A Boolean
        // result is kept, a String is parsed as in BooleanValueExpression, and any other type
        // gives a null value. The expression must be non-null.
        Object value = rendered.getValue(getELContext());
        super.setRendered(value instanceof Boolean ? new BooleanValueExpression((Boolean) value) : new BooleanValueExpression(value));
    }
}
