package pl.edu.sybeto.yadda.client.model;

import pl.edu.sybeto.model.bwmeta.desklight.Contributor.ContributorType;

/**
 * A contributor as seen by the client utilities: its name parts, role and kind.
 */
public interface IContributor {

    String getFirstName();

    String getLastName();

    String getText();

    String getRole();

    /**
     * This type goes unchanged into the md5 and is stored as the personality type.
     */
    ContributorType getType();
}
