/*
 * A view with no fields or methods beyond those it inherits.
 */
package pl.edu.sybeto.yadda.repo.model.views.scientific;

public class ScientificInstitutionEntity extends AbstractScientificViewObject {
}
