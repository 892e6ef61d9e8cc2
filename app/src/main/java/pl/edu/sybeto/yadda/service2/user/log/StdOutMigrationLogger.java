/*
 * Prints each migration result as one readable line on standard output. init and close do nothing,
 * so no setup or call order is needed.
 */
package pl.edu.sybeto.yadda.service2.user.log;

public class StdOutMigrationLogger implements MigrationLogger {

    @Override
    public void init() {
    }

    @Override
    public void log(MigrationLogger.Type type, MigrationLogger.Status status, String id,
            String msg, String ... auxParams) {
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("migration result: ");
        strBuff.append(status);
        strBuff.append(", object type: ");
        strBuff.append(type);
        strBuff.append(", name: ");
        strBuff.append(id);
        strBuff.append(", message: ");
        strBuff.append(msg);
        
        // With no extra arguments the empty varargs array is still non-null, so the aux params
        // label is printed anyway. It follows the message directly, with no separator.
        if (auxParams != null) {
            strBuff.append("aux params: ");
            boolean isFirst = true;
            for (String param : auxParams) {
                if (isFirst)
                    isFirst = false;
                else
                    strBuff.append(", ");
                strBuff.append(param);
            }
        }
        
        System.out.println(strBuff.toString());
    }

    @Override
    public void close() {
    }

}
