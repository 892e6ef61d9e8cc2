package pl.edu.sybeto.yadda.export.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.yadda.tools.DumpOutput;

public class DumpOutputsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Stores one record through each storeRecord overload. */
    private static void writeRecords(DumpOutput out, File f) throws IOException {
        out.storeRecord("a/one.txt", "zażółć");
        out.storeRecord("b//two.bin", new byte[] {1, 2, 3});
        out.storeRecord("c/three.txt", f, f.length());
        byte[] four = "four".getBytes("UTF-8");
        out.storeRecord("d/four.txt", new ByteArrayInputStream(four), four.length);
        out.close();
    }

    private File sourceFile() throws IOException {
        File f = tmp.newFile("src.txt");
        FileUtils.writeStringToFile(f, "from a file", "UTF-8");
        return f;
    }

    private static Map<String, String> expected() {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("a/one.txt", "zażółć");
        m.put("b/two.bin", "\u0001\u0002\u0003");
        m.put("c/three.txt", "from a file");
        m.put("d/four.txt", "four");
        return m;
    }

    private static Map<String, String> readTar(InputStream in) throws IOException {
        Map<String, String> res = new LinkedHashMap<String, String>();
        TarInputStream tin = new TarInputStream(in);
        TarEntry e;
        while ((e = tin.getNextEntry()) != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            tin.copyEntryContents(bos);
            res.put(e.getName(), bos.toString("UTF-8"));
        }
        tin.close();
        return res;
    }

    @Test
    public void zipOutputCanBeReadBackAndKeepsFirstOfDuplicatePaths() throws Exception {
        File zip = new File(tmp.getRoot(), "out.zip");
        ZipOutput out = new ZipOutput(zip.getPath());
        out.storeRecord("dup.txt", "first");
        out.storeRecord("dup.txt", "second");
        writeRecords(out, sourceFile());

        Map<String, String> read = new LinkedHashMap<String, String>();
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zip));
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            read.put(e.getName(), new String(IOUtils.toByteArray(zin), "UTF-8"));
        }
        zin.close();
        Map<String, String> exp = new LinkedHashMap<String, String>();
        exp.put("dup.txt", "first");
        exp.putAll(expected());
        assertEquals(exp, read);
    }

    @Test
    public void zipOutputCancelRemovesTheArchive() throws Exception {
        File zip = new File(tmp.getRoot(), "cancelled.zip");
        ZipOutput out = new ZipOutput(zip.getPath());
        out.storeRecord("x.txt", "x");
        out.cancel();
        assertFalse(zip.exists());
    }

    @Test
    public void tarOutputCanBeReadBack() throws Exception {
        File tar = new File(tmp.getRoot(), "out.tar");
        writeRecords(new TarOutput(tar.getPath()), sourceFile());
        assertEquals(expected(), readTar(new FileInputStream(tar)));
    }

    @Test
    public void tgzOutputCanBeReadBack() throws Exception {
        File tgz = new File(tmp.getRoot(), "out.tgz");
        writeRecords(new TgzOutput(tgz.getPath()), sourceFile());
        assertEquals(expected(), readTar(new GZIPInputStream(new FileInputStream(tgz))));
    }

    @Test
    public void tgzOutputCancelRemovesTheArchive() throws Exception {
        File tgz = new File(tmp.getRoot(), "cancelled.tgz");
        TgzOutput out = new TgzOutput(tgz.getPath());
        out.storeRecord("x.txt", "x");
        out.cancel();
        assertFalse(tgz.exists());
    }

    @Test
    public void directoryOutputWritesFilesUnderTheDirectory() throws Exception {
        File dir = tmp.newFolder("dump");
        File src = sourceFile();
        writeRecords(new DirectoryOutput(dir.getPath()), src);
        for (Map.Entry<String, String> e : expected().entrySet()) {
            assertEquals(e.getValue(), FileUtils.readFileToString(new File(dir, e.getKey()), "UTF-8"));
        }
    }
}
