/*
 * Adds to the view the set of entities of an institution, which is null until setEntities stores
 * the given set.
 */
package pl.edu.sybeto.yadda.repo.model.views.scientific;

import java.util.Set;

public class ScientificInstitution extends AbstractScientificViewObject {
	private Set<ScientificEntity> entities;

	public Set<ScientificEntity> getEntities() {
		return entities;
	}

	public void setEntities(Set<ScientificEntity> entities) {
		this.entities = entities;
	}
}
