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
 * IInternalObligationAnalyzerModule implementation used for setting attributes of the assertion ({@link AttributeStatement}).<br>
 * <br>
 * This module uses objects of the ObligationAnalyzerModuleRequest in following way:<br>
 * <ol>
 * <li>getCurrentSAMLObject() - this is a SAML object to set AttributeStatements in. This parameter is optional - <br>
 * if current SAML object is null, then new assertion will be created, using this module's creator module</li>
 * <li>obligProperties - each entry in this map is converted to AttributeStatement entry. ID of the attribute is used for AttributeStatement's Name,
 * and the value of an entry is used for generating AttributeStatement's AttributeValues. If value of the entry is an array or a collection, then
 * AttributeValues are generated from each array or collection value. Objects stored in the obligProperties must be {@link Serializable} instances,
 * otherwise an exception will be thrown</li>
 * </ol>
 * 
 * 
 * @see AttributeStatement
 */
public class AttributeStatementObligationAnalyzerModule implements IInternalObligationAnalyzerModule {
  
  /**
   * Logger.
   */
  protected static final Logger log = Logger.getLogger(AttributeStatementObligationAnalyzerModule.class);
  
  /**
   * IInternalObligationAnalyzerModule implementation used for creating assertion.
   * If current analyzed SAML object is null, the one generated from assertion creator module
   * will be used. If this property is null and object analyzed is null,
   * the exception will be thrown.
   */
  private IInternalObligationAnalyzerModule assertionCreatorModule;
  
  /**
   * Makes sure there is an Assertion to work on, creating one when the request has none. It then
   * appends one AttributeStatement built from obligProperties.
   */
  @Override
  public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request) 
        throws InternalObligationAnalyzerException {
    
    if(request.getCurrentSAMLObject() == null) {
      if(assertionCreatorModule == null)
        throw new InternalObligationAnalyzerException("Cannot create new assertion, " +
                "assertion creator module was not injected!");
      else {
        log.warn("No assertion provided in analyzer request, using assertion creator module for creating new assertion");
        // The creator module receives the same request as this module.
        AnalyzerResultObject creatorResult = assertionCreatorModule.maintain(request);
        if(creatorResult.getCurrentSAMLObject() == null)
          throw new InternalObligationAnalyzerException("Assertion creator module did not create new assertion successfully!");
        else {
          // The created assertion is stored back in the request, so the caller's request holds it
          // after this returns.
          request.setCurrentSAMLObject(creatorResult.getCurrentSAMLObject());
          log.info("assertion successfully created");
        }
      }  
    }
    
    if(!(request.getCurrentSAMLObject() instanceof Assertion))
      throw new InternalObligationAnalyzerException("Cannot set AttributeStatements! Processed SAMLObject is not Assertion instance!");
    
    Assertion assertion = (Assertion)request.getCurrentSAMLObject();
    
    // Null properties leave the assertion without a new statement, while an empty map still adds
    // an empty AttributeStatement. Existing statements are kept, and this one is appended after
    // them.
    if(request.getObligProperties() != null) {
      // create new AttributeStatement
      AttributeStatement attrStatement = new AttributeStatementImpl();
      assertion.getStatements().add(attrStatement);
      
      for(String attrId : request.getObligProperties().keySet()) {
        // create new Attribute, and assign values
        Attribute attribute = new AttributeImpl();
        attribute.setName(attrId);
        // A null property value gives the attribute null values rather than an empty list.
        attribute.setAttributeValues(parseAttributeValues(request.getObligProperties().get(attrId)));
        attrStatement.getAttributes().add(attribute);
      }
    }
    
    return new AnalyzerResultObject(assertion);
  }
  
  /**
   * Parses given objects, generates list of values, used for setting {@link Attribute#getAttributeValues()} property.
   * 
   * If given objects parameter is an array or collection, each array / collection value is added to the list.
   * Given objects must be instances of java.io.Serializable, or the exception will be thrown.
   * 
   * @param objects objects
   * @return list of values derived from given objects, or null when given objects are null.
   * @throws InternalObligationAnalyzerException thrown when any of given objects is not instance of java.io.Serializable.
   */
  @SuppressWarnings("unchecked")
  List<Serializable> parseAttributeValues(Object objects) throws InternalObligationAnalyzerException {
    
    if(objects == null)
      return null;
    
    // The order of the checks matters. Arrays and most collections are themselves Serializable, so
    // testing Serializable first would store the whole array or list as one value. Example: {"a",
    // "b"} gives two values, "a" and "b".
    if(objects.getClass().isArray()) {
      // casting to Object array, not primitive array
      Object[] objectsArray = (Object[])objects;
      List<Serializable> valuesList = new ArrayList<Serializable>();
      
      for(Object currentValue : objectsArray) {
        // A null element is not Serializable and causes the exception. Elements are not flattened
        // further, so a nested list is kept as one value.
        if(currentValue instanceof Serializable)
          valuesList.add((Serializable)currentValue);
        else
          throw new InternalObligationAnalyzerException("Cannot store non-serializable value in AttributeStatement: " + currentValue);
      }
      
      return valuesList;
    } else if(objects instanceof Collection) {
      
      // similarly to the array
      Collection<Object> objectsCol = (Collection<Object>)objects;
      List<Serializable> valuesList = new ArrayList<Serializable>();
      
      for(Object currentValue : objectsCol) {
        if(currentValue instanceof Serializable)
          valuesList.add((Serializable)currentValue);
        else
          throw new InternalObligationAnalyzerException("Cannot store non-serializable value in AttributeStatement: " + currentValue);
      }
      
      return valuesList;
    } else if(objects instanceof Serializable) {
      // just one value - only this one will be used for AttributeStatement's AttributeValue element
      List<Serializable> valuesList = new ArrayList<Serializable>();
      // For example, the string "x" becomes a one-element list ["x"].
      valuesList.add((Serializable)objects);
      return valuesList;
    } else
      throw new InternalObligationAnalyzerException("Cannot store non-serializable value in AttributeStatement: " + objects);
      
    
    
  }

  public void setAssertionCreatorModule(IInternalObligationAnalyzerModule assertionCreatorModule) {
    // Null is rejected too, so assertionCreatorModule stays null only when this setter is never
    // called.
    if(assertionCreatorModule instanceof AssertionCreatorObligationAnalyzerModule)
      this.assertionCreatorModule = assertionCreatorModule;
    else
      throw new RuntimeException("assertion creator module is not an instance of " +
            AssertionCreatorObligationAnalyzerModule.class.getSimpleName() + "!");
  }

}
