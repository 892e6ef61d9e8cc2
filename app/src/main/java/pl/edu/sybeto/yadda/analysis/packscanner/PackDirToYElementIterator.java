/*
 * Turns a directory of pack files into one stream of YElement objects. The constructor lists every
 * regular file below the given path. hasNext opens the files one at a time, each through a pack
 * importer running on its own thread that fills a FakeFacadesBeingIterator. That facade is read
 * back as strings and parsed by PrivateYElementIteratorFromStringIterator, which passes on only
 * YElement records. A file's import starts only after the previous file's elements are used up.
 */
package pl.edu.sybeto.yadda.analysis.packscanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.bwmeta.y.YPerson;
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader;
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader1;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.tools.BasicPackImporterFactory;
import pl.edu.sybeto.yadda.tools.IImporter;
import pl.edu.sybeto.yadda.desklight.services.impl.services3.OSSArchive;
import pl.edu.sybeto.yadda.tools.relations.FakeFacadesBeingIterator;

/**
 * Dość masywny iterator po paczkach w danym katalogu
 */
public class PackDirToYElementIterator implements Iterator<YElement> {

    private static final Logger log = LoggerFactory.getLogger(PackDirToYElementIterator.class);

    /**
     * Every regular file found at construction; files created later are not seen.
     */
    ArrayList<File> list;

    /**
     * Index in list of the next file to open.
     */
    int pos;

    /**
     * Depth-first walk. A path that is a file adds itself, and directory entries come in listFiles
     * order, which the platform does not sort.
     */
    private void addThisAndAllSubFilesToArrayList(File file, ArrayList<File> li) {
        if (file.isFile()) {
            li.add(file);
        }
        if (file.isDirectory()) {
            for (File d : file.listFiles()) {
                addThisAndAllSubFilesToArrayList(d, li);
            }
        }
    }

    public PackDirToYElementIterator(File file) {
        list = new ArrayList<File>();
        addThisAndAllSubFilesToArrayList(file, list);
        pos = 0;
    }
    /**
     * Iterator over the current file's elements; null until the first file is opened.
     */
    Iterator<YElement> aktFileIterator = null;

    @Override
    public boolean hasNext() {
        if (aktFileIterator != null && aktFileIterator.hasNext()) {
            return true;
        }

        // Opens further files until one yields an element or the list runs out, so files with no
        // elements are skipped without notice.
        while ((aktFileIterator == null || !aktFileIterator.hasNext()) && pos < list.size()) {
            File f = list.get(pos);
            pos++;
            aktFileIterator = getYElementIterator(f.getAbsolutePath());
        }
        if (aktFileIterator != null && aktFileIterator.hasNext()) {
            return true;
        }
        return false;
    }

    @Override
    public YElement next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return aktFileIterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Not supported"); //$NON-NLS-1$
    }
    
    /**
     * Wires one facade into every role the importer factory needs and starts the import on a new
     * thread. It returns a reader over that same facade, which serves the imported records as
     * strings.
     */
    private Iterator<YElement> getYElementIterator(String filename) {
        
        log.info("Processing next file: " + filename);
        
        BasicPackImporterFactory fact = new BasicPackImporterFactory();
        final FakeFacadesBeingIterator facad;
        facad = new FakeFacadesBeingIterator("BWMETA1");
        OSSArchive arch = new OSSArchive();
        arch.setArchiveFacade2(facad);
        arch.setStorageFacade2(facad);
        fact.setArchive(arch);
        fact.setArchiveFacade2(facad);
        fact.setCatalogFacade((ICatalogFacade) facad);
        fact.setEditorFacade((IEditorFacade) facad);
        // The format passed to the importer is the upper-cased text after the last dot, e.g. ZIP
        // for pack.zip; a path with no dot passes the whole path upper-cased.
        final IImporter importer = fact.build(filename, true, IImporter.OverwriteMode.ALWAYS, true, new String[0], filename.substring(filename.lastIndexOf('.') + 1).toUpperCase());


        // the importer feeds the facade in the background while the returned iterator consumes it
        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    importer.process();
                } catch (Exception ex) {
                    LoggerFactory.getLogger(PackDirToYElementIterator.class).error("Exception caught",ex);
                }
                
                // Runs whether or not process threw.
                try {
                    facad.finish();
                } catch (InterruptedException ex) {
                    LoggerFactory.getLogger(PackDirToYElementIterator.class).error("Exception caught",ex);
                }
                System.out.println("Pack processing finished");
            }
        };
        t.start();

        return new PrivateYElementIteratorFromStringIterator(facad,new BwmetaReader1());
    }

    /**
     * Adapts an iterator of BWMETA strings into YElements, buffering the extra elements when one
     * string holds several.
     */
    public static class PrivateYElementIteratorFromStringIterator implements Iterator<YElement> {

        Iterator<String> iter;
        protected BwmetaReader bwmetaReader;

        public PrivateYElementIteratorFromStringIterator(Iterator<String> iter, BwmetaReader bwmetaReader) {
            this.iter = iter;
            this.bwmetaReader = bwmetaReader;
        }

        @Override
        public boolean hasNext() {
            // True when something is buffered. Otherwise records are read ahead from the source
            // until one yields a YElement, which is buffered, or the source runs out.
            if (list.isEmpty() && iter.hasNext()) {
                try {
                    // next removes the head and addFirst puts it back, so element order is
                    // unchanged.
                    list.addFirst(next());
                } catch (NoSuchElementException ex) {
                    return false;
                }
            }
            return !list.isEmpty();
        }
        /**
         * Elements already parsed but not yet returned; hasNext may put one back at the front.
         */
        LinkedList<YElement> list = new LinkedList<YElement>();

        @Override
        public YElement next() {
            if (!list.isEmpty()) {
                return list.poll();
            }

            // Keeps reading strings until one parses into at least one YElement; strings that fail
            // with YaddaException are logged and skipped.
            while (list.isEmpty()) {
                if (!iter.hasNext()) {
                    throw new NoSuchElementException();
                }

                if (iter.hasNext()) {
                    try {
                        String data = iter.next();
                        Object tmp = bwmetaReader.read(data, null);
                        List lis;
                        // The reader may return either a list of records or a single record; both
                        // are handled as a list.
                        if (tmp instanceof List) {
                            lis = (List) tmp;
                        } else {
                            lis = new ArrayList();
                            lis.add(tmp);
                        }

                        // Only YElements are kept; YPerson, YInstitution and any other record
                        // types are dropped.
                        for (Object p : lis) {
                            if (p instanceof YElement) {
                                list.add((YElement) p);
                            } else if (p instanceof YPerson) {
                            } else if (p instanceof YInstitution) {
                            }
                        }

                    } catch (YaddaException ex) {
                        LoggerFactory.getLogger(PackDirToYElementIterator.class).error("Exception caught",ex);
                    }
                }
            }

            if (list.isEmpty()) {
                throw new NoSuchElementException();
            } else {
                return list.poll();
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Not supported"); //$NON-NLS-1$
        }
    }
}
