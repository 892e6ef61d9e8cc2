/*
 * Creates a ScientificWrapper for a PhD hit, reading the external id from tuple slot 1 and using
 * the phd renderer.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;

import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class PhdWrapper extends ScientificWrapper {
	public PhdWrapper(Serializable[] tuple) {
		this.extId = (String)tuple[1];
		this.tuple = tuple;
		this.renderer = new SearchableRenderer("phd");
	}
}
