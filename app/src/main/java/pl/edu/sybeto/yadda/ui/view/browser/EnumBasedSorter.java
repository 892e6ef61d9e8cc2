/*
 * Sort state keyed by a constant of a generic enum type, parsed from column names; choosing the
 * same column again cycles its order.
 */
package pl.edu.sybeto.yadda.ui.view.browser;

public class EnumBasedSorter<EnumType extends Enum<?>> implements ISorter {
    
    private static final long serialVersionUID = -962188601285034299L;
    private EnumType enumType;
    
    /**
     * Null is rejected because setSortField(String) resolves names against this constant's class.
     */
    public EnumBasedSorter(EnumType enumType){
        if(enumType==null)
            throw new NullPointerException("Parameter enumType must not be null!");
        this.enumType = enumType;
    }
    
    private EnumType sortField;
    private SortOrder sortOrder;
    
    public void reset(){
        this.sortField = null;
        this.sortOrder = null;
    }
    
    public EnumType getSortField() {
        return sortField;
    }
    public void setSortField(EnumType sortField) {
        this.sortField = sortField;
    }
    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
    public SortOrder getSortOrder() {
        return sortOrder;
    }
    @Override
    public String getCurrentSortField(){
        return sortField!=null?sortField.toString():null;
    }
    
    @Override
    public void setSortField(String sortField) {
        // A name that is not a constant throws IllegalArgumentException before any state changes.
        // A new field resets the state and starts ascending; the same field cycles ascending,
        // descending, natural, then ascending again. equals is called on newField, so a null
        // current field counts as a change.
        EnumType newField = (EnumType) Enum.valueOf(this.enumType.getClass(), sortField);
        if(!newField.equals(this.sortField)){
            reset();
            this.sortField = newField;
            sortOrder = SortOrder.asceding;
        }
        else if(sortOrder==SortOrder.natural)
            sortOrder = SortOrder.asceding;
        else if(sortOrder==SortOrder.descending)
            sortOrder = SortOrder.natural;
        else if(sortOrder==SortOrder.asceding)
            sortOrder = SortOrder.descending;
    }
    @Override
    public void setSortOrder(String sortOrder) {
        // Accepts only natural, asceding or descending, spelled exactly as in SortOrder.
        this.sortOrder = Enum.valueOf(SortOrder.class, sortOrder);
        
    }

    @Override
    public String getCurrentSortOrder() {
        return sortOrder!=null?sortOrder.toString():null;
    }
}
