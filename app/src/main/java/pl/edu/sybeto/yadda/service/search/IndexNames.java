package pl.edu.sybeto.yadda.service.search;

/**
 * Implementation of basic indices managed by given instance of CatalogDAO
 */
public interface IndexNames {
	
	/**
	 * name of index containing all elements available in DAO
	 */
	public static final String I_ALL_ELEMENTS = "index.all-elements";

}
