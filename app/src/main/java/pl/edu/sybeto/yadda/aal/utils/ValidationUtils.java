package pl.edu.sybeto.yadda.aal.utils;

/** Checks of IPv4 addresses, plain or with trailing '*' wildcards ("10.1.*"). */
public final class ValidationUtils {

    public static final int VALID_IP_ADDRESS = 0;

    public static final int VALID_IP_WITH_MASK_ADDRESS = 1;

    public static final int INVALID_IP_ADDRESS = 2;

    private ValidationUtils() {
    }

    /** Whether the text is a dotted IPv4 address with four octets 0-255. */
    public static boolean isValidIPAddress(String address) {
        return isValidIPAalAddress(address) == VALID_IP_ADDRESS;
    }

    /** Classifies an address: a plain IPv4 address, one ending in '*' wildcards, or not an IP address. */
    public static int isValidIPAalAddress(String address) {
        if (address == null) {
            return INVALID_IP_ADDRESS;
        }
        // Limit -1 keeps trailing empty parts, so "10.1." yields an empty part that fails the
        // digit check.
        String[] parts = address.split("\\.", -1);
        if (parts.length < 1 || parts.length > 4) {
            return INVALID_IP_ADDRESS;
        }
        boolean wildcard = false;
        for (String p : parts) {
            if ("*".equals(p)) {
                wildcard = true;
            } else if (wildcard || !p.matches("\\d{1,3}") || Integer.parseInt(p) > 255) {
                return INVALID_IP_ADDRESS;
            }
        }
        if (wildcard) {
            // A leading '*' ("*" or "*.*") is rejected. "10.*" and "10.1.*" count as masked.
            return parts[0].equals("*") ? INVALID_IP_ADDRESS : VALID_IP_WITH_MASK_ADDRESS;
        }
        // Without a wildcard, exactly four octets are needed: "10.1.2" is invalid.
        return parts.length == 4 ? VALID_IP_ADDRESS : INVALID_IP_ADDRESS;
    }
}
