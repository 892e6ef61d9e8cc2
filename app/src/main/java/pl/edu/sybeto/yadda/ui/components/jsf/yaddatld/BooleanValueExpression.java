/*
 * Read-only ValueExpression whose getValue returns the Boolean fixed at construction and ignores
 * the EL context. UIDataTableTag uses it to pin the rendered attribute to a value evaluated once.
 */
package pl.edu.sybeto.yadda.ui.components.jsf.yaddatld;

import javax.el.ELContext;
import javax.el.ValueExpression;

/**
 * Value Expression implementation for "rendered" attribute
 */
public class BooleanValueExpression 
    extends ValueExpression{

    private static final long serialVersionUID = 3253557579904749871L;
    
    private Boolean value = null;
    
    public BooleanValueExpression(Boolean value) {
        this.value = value;
    }
    
    public BooleanValueExpression(String value) {
        // Parses with Boolean(String): only 'true', in any case, gives TRUE; any other text, or
        // null, gives FALSE.
        this.value = new Boolean(value);
    }
    
    public BooleanValueExpression(Object value) {
        // A non-String object leaves value null, so getValue then returns null.
        if( value instanceof String){
            this.value = new Boolean((String)value);
        }
    }

    @Override
    public Class<?> getExpectedType() {
        return null;
    }

    @Override
    public Class<?> getType(ELContext context) {
        return null;
    }

    @Override
    public Object getValue(ELContext context) {
        return value;
    }

    @Override
    public boolean isReadOnly(ELContext context) {
        return true;
    }

    @Override
    public void setValue(ELContext context, Object newValue) {
        value = value;

    }
    
    @Override
    public boolean equals(Object other) {
        return value.equals(other);
    }


    @Override
    public String getExpressionString() {
      return value.toString();
    }

    @Override
    public int hashCode() {
      return 0;
    }

    @Override
    public boolean isLiteralText() {
        return false;
    }

}
