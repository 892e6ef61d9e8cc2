package pl.edu.sybeto.yadda.service2.user.log;

public interface MigrationLogger {

    public static enum Type { 
        USER, GROUP
    }
    
    public static enum Status {
        OK, SKIPPED, FAIL
    }
    
    /**
     * Callers call init before log and close after the last log, which may flush output.
     */
    public void init();
    
    public void log(MigrationLogger.Type type, MigrationLogger.Status status, String id, 
            String msg, String ... auxParams);
    
    public void close();
}
