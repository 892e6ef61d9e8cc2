package pl.edu.sybeto.yadda.aal;

/** Identifier constants of access-layer objects shared by their users. */
public interface AalIdConstants {
}
