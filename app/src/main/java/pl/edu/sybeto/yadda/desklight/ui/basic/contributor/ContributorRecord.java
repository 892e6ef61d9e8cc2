package pl.edu.sybeto.yadda.desklight.ui.basic.contributor;

/**
 * A person contributor of the repository as shown in the selection lists: its object id and
 * name. Two records are equal when their ids are equal; toString gives the name, which the
 * list filter matches against.
 */
public class ContributorRecord {

    private final String extId;
    private final String name;

    public ContributorRecord(String extId, String name) {
        this.extId = extId;
        this.name = name;
    }

    public String getExtId() {
        return extId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // False for null too.
        if (!(obj instanceof ContributorRecord)) {
            return false;
        }
        String other = ((ContributorRecord) obj).extId;
        // Only the id counts: records with the same id and different names are equal, and two
        // records with null ids are equal.
        return extId == null ? other == null : extId.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id gives 0.
        return extId == null ? 0 : extId.hashCode();
    }

    @Override
    public String toString() {
        // The id when the name is null; null when both are.
        return name != null ? name : extId;
    }
}
