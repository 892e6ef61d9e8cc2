/*
 * Checks that a visit written while JdbcStatisticsAggregator is running is not lost but counted by
 * the following run. A temporary SQLite database is built from the schema script, and
 * JdbcVisitConsumer writes the visits. A proxy around the JDBC template makes the consumer write a
 * second visit right after the aggregator's insert into agg_visit_stats. After a second run on the
 * plain template, JdbcStatisticsProvider must report two visits.
 */
package pl.edu.sybeto.yadda.ui.stats.agg;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

import org.joda.time.DateTime;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.simple.SimpleJdbcOperations;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import pl.edu.sybeto.yadda.ui.stats.JdbcVisitConsumer;
import pl.edu.sybeto.yadda.ui.stats.VisitStatsDTO;
import pl.edu.sybeto.yadda.ui.stats.prov.JdbcStatisticsProvider;

/**
 * The visit statistics as the portal keeps them (root-mvc.xml): an SQLite file, visits written by JdbcVisitConsumer,
 * rolled up by JdbcStatisticsAggregator, read by JdbcStatisticsProvider.
 */
public class JdbcStatisticsAggregatorTest {

    @Test
    public void aVisitLoggedWhileTheCountsAreRolledUpIsCountedByTheNextRun() throws Exception {
        // Each run of the test uses a fresh temporary file, deleted when the JVM exits.
        File db = File.createTempFile("stats", ".db");
        db.deleteOnExit();
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:sqlite:" + db.getPath());
        dataSource.setDriverClassName("org.sqlite.JDBC");
        ResourceDatabasePopulator schema = new ResourceDatabasePopulator();
        schema.addScript(new ClassPathResource("pl/edu/sybeto/yadda/ui/stats/stats-schema.sql"));
        Connection connection = dataSource.getConnection();
        // The schema is applied on a connection opened just for that and then closed.
        schema.populate(connection);
        connection.close();
        final SimpleJdbcTemplate jdbc = new SimpleJdbcTemplate(dataSource);
        final JdbcVisitConsumer consumer = new JdbcVisitConsumer();
        consumer.setJdbcTemplate(jdbc);

        // The first visit is written before any roll-up.
        consumer.consume(new VisitStatsDTO("bwmeta1.element.a1", null, null, "first", "meta", null, null));
        // a second visit is written right after the roll-up's insert, as a request of the portal may be
        SimpleJdbcOperations visitedDuringRollUp = (SimpleJdbcOperations) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SimpleJdbcOperations.class }, new InvocationHandler() {
                    // Every call goes to the real template first. Reflection wraps failures in
                    // InvocationTargetException, so the cause is rethrown to surface the
                    // template's own exception.
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Object result;
                        try {
                            result = method.invoke(jdbc, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The second visit is written only after a call whose first argument, as
                        // text, starts with INSERT INTO agg_visit_stats, and only once that call
                        // has run.
                        if (String.valueOf(args[0]).startsWith("INSERT INTO agg_visit_stats")) {
                            consumer.consume(new VisitStatsDTO("bwmeta1.element.a1", null, null, "second", "meta", null, null));
                        }
                        return result;
                    }
                });
        JdbcStatisticsAggregator aggregator = new JdbcStatisticsAggregator();
        // Data enrichment is switched off for both runs.
        aggregator.setEnrichData(false);
        aggregator.setJdbcTemplate(visitedDuringRollUp);
        // Each run is given a date one day ahead.
        aggregator.aggregate(new DateTime().plusDays(1));
        // The second run uses the plain template, so it writes no further visit.
        aggregator.setJdbcTemplate(jdbc);
        aggregator.aggregate(new DateTime().plusDays(1));

        JdbcStatisticsProvider provider = new JdbcStatisticsProvider();
        provider.setJdbcTemplate(jdbc);
        // A count of two means the first run counted the first visit, and the second run counted
        // the one written during the first run.
        assertEquals(2, provider.getAggregatedTotalCount(null, null, "meta", null));
    }
}
