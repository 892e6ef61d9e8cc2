package pl.edu.sybeto.yadda.ui.stats;

import java.util.Map;

/**
 * Shared fields of a recorded visit. The AUX_PARAM_* constants are the keys read from auxParams,
 * and VISIT_TYPE_* are the visitType values that the consumer compares against.
 */
public abstract class AbstractBaseVisitStats
{
   public static final String AUX_PARAM_ISSN       = "id:issn";
   public static final String AUX_PARAM_EISSN      = "id:eissn";
   public static final String AUX_PARAM_DOI       = "id:doi";
   public static final String AUX_PARAM_AUX_ID       = "id:aux_id";
   
   public static final String VISIT_TYPE_META       = "meta";
   public static final String VISIT_TYPE_CONTENT    = "content";
   
   /**
    * Yadda ID of a object under visit
    */
   protected final String objectId;
   /**
    * Yadda ID of the object's ancestor
    */
   protected final String ancestorId;
   /**
    * Type of recorded visit
    */
   protected final String  visitType;
   /**
    * Level at which a visit occurred
    */
   protected final String visitLevel;
   /**
    * Auxiliary parameters of object under visit
    */
   protected final Map<String, String> auxParams;
   
   /**
    * Constructor
    * @param objectId value of {@link AbstractBaseVisitStats#objectId} 
    * @param ancestorId value of {@link AbstractBaseVisitStats#ancestorId} 
    */
   public AbstractBaseVisitStats( String objectId, String ancestorId, String visitType, String visitLevel, Map<String, String> auxParams) {
      this.objectId = objectId;
      this.ancestorId = ancestorId;
      this.visitType = visitType;
      this.visitLevel = visitLevel;
      // The map is kept by reference and not copied, so later changes by the caller show up here.
      // It may be null, and the JDBC consumer then writes null for all four aux columns.
      this.auxParams = auxParams;
   }
   
   public String getObjectId() {
      return objectId;
   }

   public String getAncestorId() {
      return ancestorId;
   }

   public Map<String, String> getAuxParams() {
      return auxParams;
   }

   public String getVisitType() {
      return visitType;
   }

   public String getVisitLevel() {
      return visitLevel;
   }
}
