/*
 * Buffers migration results in memory as semicolon-separated lines and writes them to a
 * timestamped CSV file on close. init must be called after setRootDir and before log or close. It
 * creates the directory and an empty file, and it fixes the path that close later overwrites with
 * all buffered lines.
 */
package pl.edu.sybeto.yadda.service2.user.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CSVMigrationLogger implements MigrationLogger {

    protected String rootDir;

    private String currentWorkFile;

    private List<String> entries = new ArrayList<String>();

    @Override
    public void init() {
        try {
            currentWorkFile = rootDir;
            if (!rootDir.endsWith(File.separator))
                currentWorkFile += File.separator;
            currentWorkFile += "user-data-migration-logs";
            currentWorkFile += File.separator;

            new File(currentWorkFile).mkdirs();

            // The file name is the current epoch milliseconds, e.g. rootDir /logs gives
            // /logs/user-data-migration-logs/<millis>.csv.
            currentWorkFile += System.currentTimeMillis() + ".csv";

            new File(currentWorkFile).createNewFile();
        } catch (IOException e) {
            throw new RuntimeException("unable to create file: " + currentWorkFile, e);
        }
    }

    @Override
    public void log(MigrationLogger.Type type, MigrationLogger.Status status, String id, 
            String msg, String ... auxParams) {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(type);
        strBuff.append(';');
        strBuff.append(status);
        strBuff.append(';');
        strBuff.append(id);
        strBuff.append(';');
        strBuff.append(msg);
        
        // A call with no extra arguments passes an empty array, not null, so the line still ends
        // with ';', e.g. USER;OK;u1;done;.
        if (auxParams != null) {
            strBuff.append(';');
            boolean isFirst = true;
            for (String param : auxParams) {
                if (isFirst)
                    isFirst = false;
                else
                    strBuff.append(';');
                strBuff.append(param);
            }
        }
        
        entries.add(strBuff.toString());
    }

    @Override
    public void close() {
        // Nothing is written when no entries were logged, which leaves the empty file from init.
        // Entries are not cleared, so a second close rewrites them.
        if (!entries.isEmpty()) {
            try {
                FileWriter writer = new FileWriter(new File(currentWorkFile));
                try {
                    for (String entry : entries) {
                        writer.append(entry + '\n');
                    }
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                throw new RuntimeException("unable to write to a file: " + currentWorkFile, e);
            }
        }
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

}
