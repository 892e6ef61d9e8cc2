package pl.edu.sybeto.yadda.aas.proxy.licenses;

import java.util.BitSet;

/** Maps licence names to bit positions and back. */
public interface ILicenseMapper {

    /** Names of the licences whose bits are set. */
    String[] licenseNames(BitSet licenses);
}
