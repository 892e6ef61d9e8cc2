/*
 * Command-line tool that imports a pack file and passes its contents to a Sesame native RDF store.
 * It parses two required options, opens the store, and wires a SesameFeeder into a CatalogToSesame
 * transfer. It then builds an importer whose archive, storage, catalog and editor facades are all
 * one FakeFacadesBeingIterator. The importer runs on a background thread against that shared
 * object while the main thread passes the same object to transfer. A command-line parse failure
 * prints usage instead.
 */
package pl.edu.sybeto.yadda.remoting.cli.sesame;

import java.io.File;
import java.io.PrintWriter;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.nativerdf.NativeStore;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader1;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.tools.BasicPackImporterFactory;
import pl.edu.sybeto.yadda.tools.IImporter;
import pl.edu.sybeto.yadda.desklight.services.impl.services3.OSSArchive;
import pl.edu.sybeto.yadda.tools.relations.CatalogToSesame;
import pl.edu.sybeto.yadda.tools.relations.FakeFacadesBeingIterator;
import pl.edu.sybeto.yadda.tools.relations.SesameFeeder;

public class TransferYaddaPackToSesame {

    protected static final String O_STOREDIR = "store-dir";
    protected static final String O_FILENAME = "file-name";

    protected static Options defineOptions() {

        Options options = new Options();

        Option oStoreDir = new Option("s", O_STOREDIR, true, "Sesame's native store directory");
        // A missing required option makes parse throw a ParseException, which main answers by
        // printing usage.
        oStoreDir.setRequired(true);
        options.addOption(oStoreDir);

        Option oFileName = new Option("f", O_FILENAME, true, "Name of pack file");
        oFileName.setRequired(true);
        options.addOption(oFileName);

        return options;

    }

    protected static void usage(Options options) {
        HelpFormatter helpFormatter = new HelpFormatter();
        PrintWriter writer = new PrintWriter(System.out);
        // Wraps the usage line at 80 columns, with the simple class name as the command name.
        helpFormatter.printUsage(writer, 80, TransferYaddaPackToSesame.class.getSimpleName(), options);
        // Left padding of 1 and description padding of 2 characters before each option's help
        // text.
        helpFormatter.printOptions(writer, 80, options, 1, 2);
        // The PrintWriter is not auto-flushing, so without this flush the buffered help text may
        // never reach System.out.
        writer.flush();
    }

    public static void main(String[] args) throws YaddaException, RepositoryException {

        final Options options = defineOptions();
        CommandLineParser parser = new GnuParser();
        try {
            CommandLine commandLine = parser.parse(options, args);

            SailRepository sailRep = new SailRepository(
                    new NativeStore(new File(commandLine.getOptionValue(O_STOREDIR))));
            // The repository must be initialized before the feeder uses it.
            sailRep.initialize();

            String filename = commandLine.getOptionValue(O_FILENAME);

            SesameFeeder feeder = new SesameFeeder();
            feeder.setRepository(sailRep);
            CatalogToSesame catToS = new CatalogToSesame();
            catToS.setSesameFeeder(feeder);
            catToS.setBwmetaReader(new BwmetaReader1());

            BasicPackImporterFactory fact = new BasicPackImporterFactory();
            final FakeFacadesBeingIterator facad = new FakeFacadesBeingIterator("BWMETA1");
            OSSArchive arch = new OSSArchive();
            arch.setArchiveFacade2(facad);
            arch.setStorageFacade2(facad);

            fact.setArchive(arch);
            fact.setArchiveFacade2(facad);
            // One object serves every facade role, and these casts throw ClassCastException at
            // runtime if it lacks either interface.
            fact.setCatalogFacade((ICatalogFacade) facad);
            fact.setEditorFacade((IEditorFacade) facad);

            // The format argument is the file extension with its dot, upper-cased: "data.zip"
            // gives ".ZIP". A name without a dot makes substring(-1) throw.
            final IImporter importer = fact.build(filename, true, IImporter.OverwriteMode.ALWAYS, true, new String[0],
                    filename.substring(filename.lastIndexOf('.')).toUpperCase());

            Thread t = new Thread() {

                @Override
                public void run() {
                    try {
                        // Exceptions are only logged here, so finish below still runs after a
                        // failed import.
                        importer.process();
                    } catch (Exception ex) {
                        LoggerFactory.getLogger(TransferYaddaPackToSesame.class).error("Exception caught", ex);
                    }
                    try {
                        facad.finish();
                    } catch (InterruptedException ex) {
                        LoggerFactory.getLogger(TransferYaddaPackToSesame.class).error("Exception caught", ex);
                    }
                    System.out.println("Pack processing finished");
                }
            };

            // The thread is started before transfer so that importing and transferring run at the
            // same time on the shared facade object.
            t.start();

            catToS.transfer(facad);

        } catch (ParseException ex) {
            // Only parse errors are caught here, and the others propagate out of main.
            usage(options);
        }

    }
}
