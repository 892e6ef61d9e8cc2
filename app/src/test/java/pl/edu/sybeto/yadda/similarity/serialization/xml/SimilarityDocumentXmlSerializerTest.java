/*
 * Round-trips a SimilarityDocument through the XML serializer and compares every field. The id
 * holds double quotes and the name holds an ampersand and angle brackets, so the check passes only
 * if the serializer escapes them and the reader restores them. The two authors must also come back
 * in the order they were added.
 */
package pl.edu.sybeto.yadda.similarity.serialization.xml;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;

public class SimilarityDocumentXmlSerializerTest {

    @Test
    public void serializedDocumentReadsBackWithEscapedText() throws Exception {
        SimilarityDocument doc = new SimilarityDocument();
        doc.setId("doc \"1\"");
        doc.setCategory("math");
        doc.setLanguage("en");
        doc.setName("Sets & <classes>");
        doc.setText("Text of the document");
        doc.addAuthor("Kowalski, J.");
        doc.addAuthor("Nowak, A.");

        SimilarityDocumentXmlSerializer serializer = new SimilarityDocumentXmlSerializer();
        SimilarityDocument read = serializer.deserialize(serializer.serialize(doc));

        assertEquals("doc \"1\"", read.getId());
        assertEquals("math", read.getCategory());
        assertEquals("en", read.getLanguage());
        assertEquals("Sets & <classes>", read.getName());
        assertEquals("Text of the document", read.getText());
        assertEquals(Arrays.asList("Kowalski, J.", "Nowak, A."), read.getAuthors());
    }
}
