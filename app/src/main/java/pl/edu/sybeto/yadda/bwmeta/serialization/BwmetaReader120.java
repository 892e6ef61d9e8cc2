package pl.edu.sybeto.yadda.bwmeta.serialization;

/** Reads BWMETA 1.2.0 documents, which the BWMETA 1.x reader handles. */
public class BwmetaReader120 extends BwmetaReader1 {
}
