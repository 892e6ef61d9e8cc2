package pl.edu.sybeto.yadda.categorization.corpus;

import java.util.Date;

/**
 * The corpus changed between two dates (a null start date means since the beginning).
 */
public class CorpusChangedEvent {

    /**
     * No constructor arguments, so every field stays null until its setter is called.
     */
    private Corpus corpus;
    private Date startDate;
    /**
     * Whether the end date itself is included is not decided here.
     */
    private Date endDate;

    public Corpus getCorpus() {
        return corpus;
    }

    public void setCorpus(Corpus corpus) {
        this.corpus = corpus;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
