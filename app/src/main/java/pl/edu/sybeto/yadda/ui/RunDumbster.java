/*
 * Starts a Dumbster SMTP server on port 6666 and polls it in an endless loop. Each message is
 * logged once, when it first appears. currentSize holds how many messages have already been
 * logged.
 */
package pl.edu.sybeto.yadda.ui;

import com.dumbster.smtp.SimpleSmtpServer;
import com.dumbster.smtp.SmtpMessage;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RunDumbster {
    
    protected static final Logger log = LoggerFactory.getLogger(RunDumbster.class);
    
    public static void main(String[] args) {
        int currentSize = 0;
        // Port 6666 is the one that RunYaddaweb's mail settings point to when it is started with
        // -Dyaddaweb.mail.port=6666.
        SimpleSmtpServer server = SimpleSmtpServer.start(6666);
        while (true) {
            if (server.getReceivedEmailSize() > currentSize) {
                // the server adds mail under its own lock: read it under that lock
                synchronized (server) {
                    Iterator<SmtpMessage> it = server.getReceivedEmail();
                    int loopSize=1;
                    // log only the messages received since the previous pass
                    while (it.hasNext()) {
                        SmtpMessage email = it.next();
                        // loopSize is the message's 1-based position; with currentSize 2 and four
                        // messages, only positions 3 and 4 are logged.
                        if (loopSize > currentSize) {
                            log.info("Message retrieved: {}",email.toString());
                        }
                        loopSize++;
                    }
                    // The count is reread under the lock, so the next pass starts after exactly
                    // the messages just iterated.
                    currentSize = server.getReceivedEmailSize();
                }
            }
        }
    }

}
