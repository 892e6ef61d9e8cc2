package pl.edu.sybeto.yadda.service2.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers of the service implementations.
 */
public final class CopyUtils {

    private CopyUtils() {
    }

    /** Copies the rest of {@code in} to {@code out} through a buffer of {@code bufferSize} bytes; returns the byte count. */
    public static long copy(InputStream in, OutputStream out, int bufferSize) throws IOException {
        // bufferSize must be positive. With zero, read returns 0 forever and the loop never ends,
        // and a negative size throws.
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }
}
