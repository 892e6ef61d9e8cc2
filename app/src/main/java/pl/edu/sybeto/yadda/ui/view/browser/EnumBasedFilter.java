/*
 * A generic filter that stores values under the constants of an enum type. It converts incoming
 * field names with Enum.valueOf against the class of a sample constant passed to the constructor.
 */
package pl.edu.sybeto.yadda.ui.view.browser;

import java.util.HashMap;
import java.util.Map;

public class EnumBasedFilter<EnumType extends Enum<?>> implements IFilter {

    private EnumType enumType;
    
    /**
     * Only the constant's class is used, and null is rejected because every lookup needs that
     * class.
     */
    public EnumBasedFilter(EnumType enumType){
        if(enumType==null)
            throw new NullPointerException("Parameter enumType must not be null!");
        this.enumType = enumType;
    }
    
    private Map<EnumType,String> filter = new HashMap<EnumType,String>();
    
    public void reset(){
        this.filter = new HashMap<EnumType,String>();
    }
    
    
    public Map<EnumType,String> getFilter() {
        return this.filter;
    }
    public void setFilter(Map<EnumType,String> filter) {
        this.filter = filter;
    }
    @Override
    public void put(String field, String value) {
        // The field must be the exact name of a constant, or Enum.valueOf throws
        // IllegalArgumentException.
        this.filter.put((EnumType) Enum.valueOf(this.enumType.getClass(), field), value);
    }
    @Override
    public String get(String field) {
        String res = this.filter.get(Enum.valueOf(this.enumType.getClass(), field));
        // Absent keys read as an empty string, not null.
        return res==null?"":res;
    }
    /**
     * Copies only non-null, non-empty values into a new map and leaves the stored filter
     * unchanged.
     */
    public Map<EnumType,String> getSecuredFilter(){
        Map<EnumType,String> res = new HashMap<EnumType, String>();
        for(Map.Entry<EnumType,String> e: this.filter.entrySet()){
            if(e.getValue()!=null && e.getValue().length()>0){
                res.put(e.getKey(), e.getValue());
            }
        }
        return res;
    }

    @Override
    public String[] getFieldNames() {
        // A null map, which setFilter can set, counts as having no fields.
        if(this.filter!=null){
            String[] fieldNames = new String[this.filter.size()];
            int idx = 0;
            for(EnumType key: this.filter.keySet()){
                fieldNames[idx++] = key.toString();
            }
            return fieldNames;
        }
        else{
            return new String[0];
        }
    }

    @Override
    public int numberOfFields() {
        if(this.filter!=null){
            return this.filter.size();
        }
        else{
            return 0;
        }
    }
}
