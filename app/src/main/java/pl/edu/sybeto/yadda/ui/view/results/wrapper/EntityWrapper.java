/*
 * Creates a ScientificWrapper for an entity hit, taking the external id from tuple slot 1 and
 * using the entity renderer.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;

import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class EntityWrapper extends ScientificWrapper {
	
	
	public EntityWrapper(Serializable[] tuple) {
		this.extId = (String)tuple[1];
		this.tuple = tuple;
		this.renderer = new SearchableRenderer("entity");

	}

}
