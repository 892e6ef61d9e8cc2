package pl.edu.sybeto.yadda.management.log4j;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

/**
 * Management bean for Log4j, allows for changing categories log levels.
 *
 */
public class Log4JMBean 
{
    public void setLogger(String category, String level)
    {
        // Level.toLevel falls back to DEBUG when the level name is not recognised.
        LogManager.getLogger(category).setLevel(Level.toLevel(level));
    }
}
