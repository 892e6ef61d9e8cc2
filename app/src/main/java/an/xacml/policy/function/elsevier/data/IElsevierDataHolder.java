/*
 * Contract for caches that return parsed data for a file id.
 */
package an.xacml.policy.function.elsevier.data;

public interface IElsevierDataHolder<Data> {

    public Data getData(String fileId) throws ElsevierDataHolderException;
    
}
