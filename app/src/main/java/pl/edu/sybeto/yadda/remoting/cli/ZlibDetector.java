package pl.edu.sybeto.yadda.remoting.cli;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Lists every regular file in a fixed directory and prints the names of files whose zip entries
 * cannot all be read.
 */
public class ZlibDetector {

    public static void main(String[] args) throws FileNotFoundException {
        File dir = new File(args.length > 0 ? args[0] : "/mnt/wdc/ocr");
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                ZipInputStream is = new ZipInputStream(new FileInputStream(file));
                try {
                    ZipEntry ze = null;
                    // getNextEntry skips the rest of the previous entry, so this loop decompresses
                    // the whole archive. Any IOException, ZipException included, marks the file.
                    do{
                        ze = is.getNextEntry();
                    }while(ze != null);
                } catch (IOException e) {
                    System.out.println(file.getName());
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
