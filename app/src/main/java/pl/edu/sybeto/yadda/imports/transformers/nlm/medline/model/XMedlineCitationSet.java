/*
 * Gathers citations in insertion order; unlike XArticleSet, getMedlineCitations returns the
 * internal list itself, so callers can modify it directly.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

import java.util.ArrayList;
import java.util.List;

public class XMedlineCitationSet {
	private List<XMedlineCitation> medlineCitations = new ArrayList<XMedlineCitation>();

	public void addMedlineCitation(XMedlineCitation medlineCitation) {
		this.medlineCitations.add(medlineCitation);
	}
	
	public List<XMedlineCitation> getMedlineCitations() {
		return this.medlineCitations;
	}
}
