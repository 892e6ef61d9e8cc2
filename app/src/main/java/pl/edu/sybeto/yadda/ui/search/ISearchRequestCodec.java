/*
 * Converts a search request to an encoded string and back.
 */
package pl.edu.sybeto.yadda.ui.search;

public interface ISearchRequestCodec {
    public String encodeRequest (SearchRequest request);
    public SearchRequest decodeRequest (String encodedRequest);
        
}
