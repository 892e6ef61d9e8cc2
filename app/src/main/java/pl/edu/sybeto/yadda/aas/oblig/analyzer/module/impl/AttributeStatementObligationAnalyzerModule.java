package pl.edu.sybeto.yadda.aas.oblig.analyzer.module.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.Attribute;
import org.opensaml.lite.saml2.core.AttributeStatement;
import org.opensaml.lite.saml2.core.impl.AttributeImpl;
import org.opensaml.lite.saml2.core.impl.AttributeStatementImpl;

import pl.edu.sybeto.yadda.aas.oblig.analyzer.AnalyzerResultObject;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.InternalObligationAnalyzerException;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.IInternalObligationAnalyzerModule;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.ObligationAnalyzerModuleRequest;

/**
 * Internal obligation analyzer module, which append AttributeStatement element
 * to current Assertion SAMLObject. AttributeStatement is constructed from
 * {@link ObligationAnalyzerModuleRequest#getObligProperties()}, where key is an AttributeName, and
 * value is a single value, array or collection of values, which will be placed in AttributeStatement.
 * 
 * Examples:
 * 
 * "aas:yadda-DOI" = "2344/Ala?22-1ma" results in following AttributeStatement:
 * <AttributeStatement>
 *  <Attribute Name="aas:yadda-DOI">
 *   <AttributeValue>2344/Ala?22-1ma</AttributeValue>
 *  </Attribute>
 * </AttributeStatement>
 * 
 * "edu:clarin:wp5:service-type": { "Aggregator", "Provider"} results in following AttributeStatement:
 * <AttributeStatement>
 *  <Attribute Name="edu:clarin:wp5:service-type">
 *   <AttributeValue>Aggregator</AttributeValue>
 *   <AttributeValue>Provider</AttributeValue>
 *  </Attribute>
 * </AttributeStatement>
 *
 */
public class AttributeStatementObligationAnalyzerModule implements IInternalObligationAnalyzerModule {

    /**
     * If there is one attribute in obligation properties, which has this name, it should be
     * a Boolean variable. If it's true, it will be removed from obligation properties,
     * and if it's false then no other attributes will be added as AttributeStatement.
     */
    public static final String PREDEFINED_CONDITION_ATTRIBUTE_ID = 
        "aas-internal:assertion-attribute-statement:condition";
    
    protected static final Logger log = Logger.getLogger(AttributeStatementObligationAnalyzerModule.class);
    
    private IInternalObligationAnalyzerModule assertionCreatorModule; 
    private boolean omitAttributeIfNoValues = true; 
    private boolean appendAttributesToAnExistingStatement = true; 
    
    @Override
    public boolean performAtPostprocessing() {
        return false;
    }

    @Override
    public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request)
            throws InternalObligationAnalyzerException {

        // With no current SAML object, the injected creator module builds the assertion first;
        // without that module the call fails rather than producing an empty result.
        if(request.getCurrentSAMLObject() == null) {
            if(assertionCreatorModule == null) {
                throw new InternalObligationAnalyzerException(
                    "Cannot create new assertion, assertion creator module was not injected!");
            }
            log.warn("No assertion provided in analyzer request, using assertion creator module "
                + "for creating new assertion");
            AnalyzerResultObject creatorResult = assertionCreatorModule.maintain(request);
            if(creatorResult.getCurrentSAMLObject() == null) {
                throw new InternalObligationAnalyzerException(
                    "Assertion creator module did not create new assertion successfully!");
            }
            
            // Stored back into the request so the type check below and any later module work on
            // the newly created assertion.
            request.setCurrentSAMLObject(creatorResult.getCurrentSAMLObject());
            log.info("assertion successfully created");
        }
        
        // Reached both for a supplied object and for a created one, so a creator returning a
        // non-Assertion object is rejected here as well.
        if(!(request.getCurrentSAMLObject() instanceof Assertion)) {
            throw new InternalObligationAnalyzerException(
                "Cannot set AttributeStatements! Processed SAMLObject is not Assertion instance!");
        }
        
        Assertion assertion = (Assertion)request.getCurrentSAMLObject();
        
        Attribute attribute;
        AttributeStatement attrStatement = null;
        List<Serializable> attrValues;
        
        // making attribute statements
        if(request.getObligProperties() != null) {
            // is it possible to append an attributes to AttributeStatement?
            if(shouldBeProcessed(request)) {
                // When the condition attribute was present and true, shouldBeProcessed has already
                // removed it from this map, so it is never emitted as an attribute itself.
                for(String attrId: request.getObligProperties().keySet()) {
                    // parsing attribute values
                    attrValues = parseAttributeValues(request.getObligProperties().get(attrId));
                    // no values, can we omit?
                    if(attrValues != null && !attrValues.isEmpty() || !omitAttributeIfNoValues) {
                        // first attribute, creating AttributeStatement element
                        if(attrStatement == null) {
                            // should append to an existing?
                            if(appendAttributesToAnExistingStatement) {
                                // is there any AttributeStatement element?
                                List<AttributeStatement> statements = 
                                   assertion.getAttributeStatement();
                                // Only the first existing AttributeStatement is reused; any
                                // further statements are never modified.
                                if(statements == null || statements.isEmpty()) {
                                    // no, preparing a new one and put it in assertion
                                    attrStatement = new AttributeStatementImpl();
                                    assertion.getStatements().add(attrStatement);
                                }
                                else {
                                    // yes, just take the first one
                                    attrStatement = statements.iterator().next();
                                }
                            }
                            // no, just create and put to assertion
                            else {
                                // One new statement per call: every attribute of this request goes
                                // into it, regardless of any statements already in the assertion.
                                attrStatement = new AttributeStatementImpl();
                                assertion.getStatements().add(attrStatement);
                            }
                        }
                        // preparing an attribute
                        attribute = new AttributeImpl();
                        attribute.setName(attrId);
                        attribute.setAttributeValues(attrValues);
                        // appending it to the AttributeStatement
                        attrStatement.getAttributes().add(attribute);
                    }
                }
            }
            else {
                log.info("conditional attribute evaluated to false, therefore "
                    + "all other attributes will not be added as AttributeStatement");
            }
        }      
        // The same assertion object is returned, modified in place.
        return new AnalyzerResultObject(assertion);
    }
    
    /**
     * Checks if values for request should be processed. It will read 
     * {@link #PREDEFINED_CONDITION_ATTRIBUTE_ID} attribute from request and return
     * its value. If the value is true, the attribute is removed from request.
     * @param request
     * @return
     * @throws InternalObligationAnalyzerException
     */
    protected boolean shouldBeProcessed(ObligationAnalyzerModuleRequest request) 
        throws InternalObligationAnalyzerException{
        // The condition value must be a Boolean; any other type, or a null value under the key,
        // throws. A false value stays in the map, and a missing key counts as true.
        if(request.getObligProperties() != null && 
           request.getObligProperties().containsKey(PREDEFINED_CONDITION_ATTRIBUTE_ID)) {
            Object value = request.getObligProperties().get(
                    PREDEFINED_CONDITION_ATTRIBUTE_ID);
            if(!(value instanceof Boolean)) {
                throw new InternalObligationAnalyzerException("unsupported conditional attribute value " +
                    "instance: " + (value != null ? value.getClass().getName() : "null"));
            }
            if((Boolean)value) {
                // Removed only when true, so the caller can still find a false condition in the
                // request afterwards.
                request.getObligProperties().remove(PREDEFINED_CONDITION_ATTRIBUTE_ID);
            }
            return (Boolean)value;
        }
        return true;
    }
    
    /**
     * Parses obligation value to list of values. Depending on type of attrValue, it will create:
     * <ul>
     * <li>null, if passed object is null</li>
     * <li>list with converted array to list of Serializable objects, if passed object is array
     *     (array have to contain only objects implementing Serializable interface)</li>
     * <li>list with converted collection to list of Serializable objects, if passed object is 
     *     collection (collection have to contain only objects implementing Serializable interface)</li> 
     * <li>list with one item, if passed object is single value and implements Serializable interface</li>
     * </ul>
     * @param attrValue
     * @return list with all values of single attribute
     * @throws InternalObligationAnalyzerException element doesn't implement Serializable interface
     */
    protected List<Serializable> parseAttributeValues(Object attrValue) 
        throws InternalObligationAnalyzerException {
        // A null value yields null, which maintain treats like an empty list: the attribute is
        // skipped unless omitAttributeIfNoValues is false.
        if(attrValue == null) {
            return null;
        }
        else if(attrValue.getClass().isArray()) {
            ArrayList<Serializable> result = new ArrayList<Serializable>();
            // The array must have a reference component type; an int[] fails this cast.
            for(Object currentValue: (Object[])attrValue) {
                // A null element is not an instance of Serializable, so one null inside an array
                // or collection fails the whole attribute.
                if(! (currentValue instanceof Serializable) ) {
                    throw new InternalObligationAnalyzerException(
                        "Cannot store non-serializable value in AttributeStatement: " + currentValue);
                }
                else {
                    result.add((Serializable)currentValue);
                }
            }
            return result;
        }
        else if(attrValue instanceof Collection<?>) {
            ArrayList<Serializable> result = new ArrayList<Serializable>();
            for(Object currentValue: (Collection<?>)attrValue) {
                if(! (currentValue instanceof Serializable) ) {
                    throw new InternalObligationAnalyzerException(
                        "Cannot store non-serializable value in AttributeStatement: " + currentValue);
                }
                else {
                    result.add((Serializable)currentValue);
                }
            }
            return result;
        }
        else if(attrValue instanceof Serializable) {
            ArrayList<Serializable> result = new ArrayList<Serializable>();
            result.add((Serializable)attrValue);
            return result;
        }
        else {
            throw new InternalObligationAnalyzerException(
                "Cannot store non-serializable value in AttributeStatement: " + attrValue);
        }
    }

    /**
     * module used to assure an existence of assertion in obligation analyzer request.
     * Will be used to prepare a new Assertion, if none is provided.
     * 
     * @param assertionCreatorModule
     */
    public void setAssertionCreatorModule(IInternalObligationAnalyzerModule assertionCreatorModule) {
        // A null argument also fails the instanceof test, so the creator module cannot be cleared
        // through this setter.
        if(assertionCreatorModule instanceof AssertionCreatorObligationAnalyzerModule) {
            this.assertionCreatorModule = assertionCreatorModule;
        }
        else {
            throw new RuntimeException("assertion creator module is not an instance of " 
                + AssertionCreatorObligationAnalyzerModule.class.getSimpleName() + "!");
        }
    }

    /**
     * configuration: 'true', if attribute should not be added if there are no values assigned
     * to it
     * @param omitAttributeIfNoValues
     */
    public void setOmitAttributeIfNoValues(boolean omitAttributeIfNoValues) {
        this.omitAttributeIfNoValues = omitAttributeIfNoValues;
    }
    
    /**
     * configuration: if true, then module will search for existing AttributeStatement, and then
     * append the attributes to it. If false, then the attributes will be put into a new AttributeStatement! 
     * @param appendAttributesToAnExistingStatement
     */
    public void setAppendAttributesToAnExistingStatement(
            boolean appendAttributesToAnExistingStatement) {
        this.appendAttributesToAnExistingStatement = appendAttributesToAnExistingStatement;
    }
}
