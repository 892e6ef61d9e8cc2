/*
 * Checks that ArchiveDao2.ResumptionTokenCodec round-trips ResumptionTokenData: decoding an
 * encoded token gives back the same dates, first key, count, historical selection, tag groups and
 * content types. A string the codec never produced must be refused with IllegalArgumentException.
 */
package pl.edu.sybeto.yadda.service3.archive.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

public class ResumptionTokenCodecTest {

    @Test
    public void tokenDecodesToWhatWasEncoded() {
        ArchiveDao2.ResumptionTokenCodec codec = new ArchiveDao2.ResumptionTokenCodec();
        ArchiveDao2.ResumptionTokenData data = new ArchiveDao2.ResumptionTokenData();
        // One second after the epoch; sinceDate is left null, and types unset, to see that empty
        // fields stay empty.
        data.toDate = new Date(1000);
        data.firstPk = 250;
        data.count = 100;
        data.historicalSelection = HistoricalSelection.ALL;
        // One tag group whose values contain ", " and "|", so the token must not split values at
        // those characters.
        data.tags = new String[][] {{"a, b", "c|d"}};

        String token = codec.encode(data);
        ArchiveDao2.ResumptionTokenData back = codec.decode(token);

        // the empty since date stays empty, tag texts with separators survive
        assertNull(back.sinceDate);
        assertEquals(new Date(1000), back.toDate);
        assertEquals(250, back.firstPk);
        assertEquals(100, back.count);
        assertEquals(HistoricalSelection.ALL, back.historicalSelection);
        assertEquals(1, back.tags.length);
        assertArrayEquals(new String[] {"a, b", "c|d"}, back.tags[0]);
    }

    @Test
    public void contentTypesSurviveTheToken() {
        ArchiveDao2.ResumptionTokenCodec codec = new ArchiveDao2.ResumptionTokenCodec();
        ArchiveDao2.ResumptionTokenData data = new ArchiveDao2.ResumptionTokenData();
        data.firstPk = 250;
        data.count = 100;
        data.historicalSelection = HistoricalSelection.ONLY_CURRENT;
        data.tags = new String[][] {{"a"}};
        // Only this test sets content types, including one with a slash, alongside a single tag
        // group.
        data.types = new String[] {"text/plain", "application/pdf"};

        ArchiveDao2.ResumptionTokenData back = codec.decode(codec.encode(data));

        assertArrayEquals(new String[] {"text/plain", "application/pdf"}, back.types);
        assertEquals(1, back.tags.length);
        assertArrayEquals(new String[] {"a"}, back.tags[0]);
    }

    @Test
    public void foreignTokenIsRejected() {
        try {
            // decode must throw rather than return partial data; fail is reached only if it
            // returns.
            new ArchiveDao2.ResumptionTokenCodec().decode("not-a-token");
            fail("decoded a token that was never encoded");
        } catch (IllegalArgumentException e) {
            // expected
        }
    }
}
