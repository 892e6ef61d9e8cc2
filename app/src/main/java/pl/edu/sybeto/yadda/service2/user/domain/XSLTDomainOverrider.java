/*
 * Applies an XSL stylesheet to XML text and returns the transformed text, passing the wanted
 * domain to the stylesheet as the parameter targetDomain. The stylesheet is loaded once when the
 * bean is initialised. setXslResource must be called before afterPropertiesSet, and
 * afterPropertiesSet must run before overrideDomain. It compiles the resource into the single
 * transformer field that every later call reuses.
 */
package pl.edu.sybeto.yadda.service2.user.domain;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;

/**
 * Overrides the domain in provided data based on XSLT transformation
 *
 */
public class XSLTDomainOverrider implements DomainOverrider, InitializingBean {

    protected Resource xslResource;
    
    private Transformer transformer;
    
    public void afterPropertiesSet() throws Exception {
        TransformerFactory tfactory = TransformerFactory.newInstance();
        try {
            // block external DTDs and entities in the transformed data
            tfactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        } catch (IllegalArgumentException e) {
            // attribute not supported by this transformer implementation
        }
        // Compilation reads the whole stylesheet, so the stream can be closed right after it. The
        // finally block also closes the stream when compilation throws.
        InputStream inputStream = xslResource.getInputStream();
        try {
            transformer = tfactory.newTransformer(new StreamSource(inputStream));
        } finally {
            if (inputStream != null) 
                inputStream.close();
        }
    }
    
    @Override
    public String overrideDomain(String data, String domain) {
        try {
            // The parameter stays set on the shared transformer, so it is set again on every call.
            // The stylesheet reads it under the name targetDomain.
            transformer.setParameter("targetDomain", domain);
            Source xmlSource = new StreamSource(new StringReader(data));
            
            StringWriter w = new StringWriter();
            transformer.transform(xmlSource, new StreamResult(w));
            
            return w.toString();
        } catch (TransformerException e) {
            // Transformation errors, including malformed input XML, are rethrown unchecked to fit
            // the interface signature.
            throw new RuntimeException(e);
        }
    }

    public void setXslResource(Resource xslResource) {
        this.xslResource = xslResource;
    }

}
