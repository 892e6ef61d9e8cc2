/*
 * Turns a watchdog XML element into a Spring bean definition for WatchdogImpl. Each
 * yaddaRepository under the repositories child becomes a nested YaddaWatchedRepository definition,
 * named by its id attribute. That definition carries description, autostart, contextUrl, a
 * Properties bag of connection settings and a list of validator definitions. The collected list
 * goes to WatchdogImpl's repositories property, whose setter indexes it by id. Notification
 * entries are walked but add nothing to the definition.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.configuration;

import java.util.List;
import java.util.Properties;

import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.springframework.util.xml.DomUtils;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.remoting.watchdog.impl.WatchdogImpl;
import pl.edu.sybeto.yadda.remoting.watchdog.impl.YaddaWatchedRepository;

public class WatchdogBeanDefinitionParser extends AbstractSingleBeanDefinitionParser {

    @Override
    protected void doParse(Element element, BeanDefinitionBuilder builder) {
        // Sets the class on the raw definition, so the produced bean is a WatchdogImpl whatever
        // the element holds.
        builder.getRawBeanDefinition().setBeanClass(WatchdogImpl.class);
        Element notificationsRoot = DomUtils.getChildElementByTagName(element, "notifications");
        if (notificationsRoot != null) {
            doParseNotifications(notificationsRoot, builder);    
        } 
        // Without a repositories child the repositories property is never set, even though
        // WatchdogImpl marks that setter as Required.
        Element repositoriesRoot = DomUtils.getChildElementByTagName(element, "repositories");
        if (repositoriesRoot != null) {
            doParseRepositories(repositoriesRoot, builder);    
        }
    }
    
    protected void doParseNotifications(Element element, BeanDefinitionBuilder watchdogBuilder) {
        List<Element> notifications = DomUtils.getChildElementsByTagName(element, "emailNotification");
        if (notifications!=null) {
            for(Element child : notifications) {
                doParseNotification(child, watchdogBuilder);
            }
        }        
    }

    protected void doParseNotification(Element element, BeanDefinitionBuilder watchdogBuilder) {
        
    }
    
    
    protected void doParseRepositories(Element element, BeanDefinitionBuilder watchdogBuilder) {
        List<Element> notifications = DomUtils.getChildElementsByTagName(element, "yaddaRepository");
        // Each entry is a BeanDefinitionHolder, so the nested repository bean takes the element's
        // id attribute as its bean name; the container resolves the list into live beans when it
        // creates WatchdogImpl.
        ManagedList children = new ManagedList();
        if (notifications!=null) {
            for(Element childElement : notifications) {
                BeanDefinitionBuilder child = doParseRepository(childElement);
                children.add(new BeanDefinitionHolder(child.getBeanDefinition(), childElement.getAttribute("id")));                
            }
        }        
        watchdogBuilder.addPropertyValue("repositories", children);
    }
    
    protected BeanDefinitionBuilder doParseRepository(Element element) {
        BeanDefinitionBuilder repositoryBuilder = BeanDefinitionBuilder.rootBeanDefinition(YaddaWatchedRepository.class);
        addStringProperty(repositoryBuilder, element, "description", "description", null);
        // The autostart text goes to Boolean.valueOf untrimmed, so only a case-insensitive 'true'
        // gives true and ' true ' with spaces gives false; with no autostart element the property
        // is not set at all.
        Element autostartElement = DomUtils.getChildElementByTagName(element, "autostart"); 
        if (autostartElement!=null) {
            repositoryBuilder.addPropertyValue("autoStart", Boolean.valueOf(autostartElement.getTextContent()));
        }
        // contextUrl falls back to the given default when its element is missing, whereas
        // description, whose default is null, is simply left unset.
        addStringProperty(repositoryBuilder, element, "contextUrl", "contextUrl", "");
        Properties properties = new Properties();
        // Only these five child names are copied, with surrounding whitespace trimmed; absent ones
        // leave no key in the Properties.
        for (String key : new String[] {"descriptorLocation", "login", "password", "ip", "domain"}) {
            Element e = DomUtils.getChildElementByTagName(element, key);
            if (e != null) {
                properties.setProperty(key, e.getTextContent().trim());
            }
        }
        repositoryBuilder.addPropertyValue("properties", properties);
        
        
        // Each validators element describes exactly one validator, so several validators need
        // several such elements, kept in document order.
        List<Element> validators = DomUtils.getChildElementsByTagName(element, "validators");
        ManagedList children = new ManagedList();
        if (validators!=null) {
            for(Element childElement : validators) {
                BeanDefinitionBuilder child = doParseValidator(childElement);
                children.add(child.getBeanDefinition());                
            }
        }        
        repositoryBuilder.addPropertyValue("validators", children);

        return repositoryBuilder;
    }
    
    /**
     * Stores the named child's text verbatim, untrimmed; when the child is missing a non-null
     * default is stored instead, and a null default leaves the property unset.
     */
    protected void addStringProperty(BeanDefinitionBuilder builder, Element element, String nodeName, String propertyName, String defaultValue) {
        Element autostartElement = DomUtils.getChildElementByTagName(element, nodeName); 
        if (autostartElement!=null) {
            builder.addPropertyValue(propertyName, autostartElement.getTextContent());
        } else if (defaultValue!=null) {
            builder.addPropertyValue(propertyName, defaultValue);
        }
    }
    
    protected BeanDefinitionBuilder doParseValidator(Element element) {
        // The class attribute names the validator class, and every child element becomes a
        // property named by its local name with trimmed text; for example,
        // <minimumResults>2</minimumResults> sets minimumResults from the text '2', which Spring
        // converts for an int setter.
        BeanDefinitionBuilder validatorBuilder = BeanDefinitionBuilder.rootBeanDefinition(element.getAttribute("class"));
        for (Element property : DomUtils.getChildElements(element)) {
            validatorBuilder.addPropertyValue(property.getLocalName(), property.getTextContent().trim());
        }
        return validatorBuilder;
    }

}
