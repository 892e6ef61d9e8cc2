/*
 * Extends the view with the links of one entity: the institution it belongs to and the sets of its
 * works, masters and PhDs. Each link is null until its setter runs. The setters store the given
 * reference without copying it and without updating the back reference held on the other object.
 */
package pl.edu.sybeto.yadda.repo.model.views.scientific;

import java.util.Set;

public class ScientificEntity extends AbstractScientificViewObject {
	private ScientificInstitution institution;
	private Set<ScientificMaster> masters;
	private Set<ScientificPHD> phds;
	private Set<ScientificWork> works;

	public ScientificInstitution getInstitution() {
		return institution;
	}

	public void setInstitution(ScientificInstitution institution) {
		this.institution = institution;
	}

	public Set<ScientificMaster> getMasters() {
		return masters;
	}

	public void setMasters(Set<ScientificMaster> masters) {
		this.masters = masters;
	}

	public Set<ScientificPHD> getPhds() {
		return phds;
	}

	public void setPhds(Set<ScientificPHD> phds) {
		this.phds = phds;
	}

	public Set<ScientificWork> getWorks() {
		return works;
	}

	public void setWorks(Set<ScientificWork> works) {
		this.works = works;
	}
}
