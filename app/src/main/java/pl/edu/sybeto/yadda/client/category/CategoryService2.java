package pl.edu.sybeto.yadda.client.category;

/**
 * The category service as the web portal uses it: the queries of {@link CategoryService}, paged
 * through tokens.
 */
public interface CategoryService2 extends CategoryService {
}
