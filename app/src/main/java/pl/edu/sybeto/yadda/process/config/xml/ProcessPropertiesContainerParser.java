/*
 * Turns the element into a MapFactoryBean that, at startup, copies the property entries into a map
 * of class ProcessPropertiesContainer, registered under the element's id.
 */
package pl.edu.sybeto.yadda.process.config.xml;

import org.springframework.beans.factory.config.MapFactoryBean;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedMap;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.springframework.util.xml.DomUtils;
import org.w3c.dom.Element;

/**
 * Parses &lt;properties id=""&gt;&lt;property key="" value=""/&gt;...&lt;/properties&gt; into a
 * {@link ProcessPropertiesContainer}.
 */
public class ProcessPropertiesContainerParser extends AbstractSingleBeanDefinitionParser {

    @Override
    protected Class<?> getBeanClass(Element element) {
        // The factory bean, not the container, is the defined class; the bean it exposes is the
        // map it builds.
        return MapFactoryBean.class;
    }

    @Override
    protected void doParse(Element element, BeanDefinitionBuilder builder) {
        ManagedMap<String, String> map = new ManagedMap<String, String>();
        // Only direct property children are read; for a repeated key the later value wins, so a=1
        // then a=2 yields a=2, and a missing value attribute yields "".
        for (Element property : DomUtils.getChildElementsByTagName(element, "property")) {
            map.put(property.getAttribute("key"), property.getAttribute("value"));
        }
        builder.addPropertyValue("targetMapClass", ProcessPropertiesContainer.class);
        builder.addPropertyValue("sourceMap", map);
    }
}
