/*
 * Adds to the view a link to one institution and one entity. Both are null until set, and setting
 * them does not add this work to the entity's set.
 */
package pl.edu.sybeto.yadda.repo.model.views.scientific;

public class ScientificWork extends AbstractScientificViewObject {
	private ScientificInstitution institution;
	private ScientificEntity entity;

	public ScientificEntity getEntity() {
		return entity;
	}

	public void setEntity(ScientificEntity entity) {
		this.entity = entity;
	}

	public ScientificInstitution getInstitution() {
		return institution;
	}

	public void setInstitution(ScientificInstitution institution) {
		this.institution = institution;
	}
}
