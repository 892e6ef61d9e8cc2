/*
 * Tests the desktop client's core against one repository server that is started once for the whole
 * class and stopped after it. Each test makes its own core with connect, which points it at the
 * server's descriptor and connects. The element helper stores catalog elements, optionally placed
 * at a hierarchy level under a parent. Beyond the cases named in the class comment, the tests
 * cover institution names read from the catalog, importing a zip pack of BWMETA fragments,
 * security listeners, and exporting two journals that share a name.
 */
package pl.edu.sybeto.yadda.desklight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.io.IOUtils;
import org.junit.Assume;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Institution;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.desklight.exporter.NewPolindexExportTask;
import pl.edu.sybeto.yadda.desklight.model.importer.WrappedDLMImporter;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.browse.Browser2QueryFactory;
import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;
import pl.edu.sybeto.yadda.desklight.ui.app.DeskLightFrame;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementListener;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;
import pl.edu.sybeto.yadda.tools.IImporter;

/**
 * The core connects to a repository server (SQLite, on a free port of this machine) by its
 * descriptor: a saved element reads back through the core's catalog, an element opens in the
 * editor of a main window and its saved change reads back, a journal exports to Polindex XML.
 */
public class DeskLightCore2Test {

    /**
     * Shared by all tests and set once before any of them runs.
     */
    private static Server server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunRepositoryServerTest.startServer("dltest", null);
        // The port is read from the repo.port system property, so startServer must have set it;
        // without it parseInt throws and no test runs.
        port = Integer.parseInt(System.getProperty("repo.port"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        RunRepositoryServerTest.stopServer(server);
    }

    private static DeskLightCore2 connect() {
        DeskLightCore2 core = new DeskLightCore2();
        // The URL is set before connectToRepository, the order used throughout this class.
        core.setDescriptorUrl("http://localhost:" + port + "/dltest-repo/descriptor");
        core.connectToRepository();
        return core;
    }

    /**
     * Stores the element at once and returns it, so a caller can change it and store it again;
     * with a null level no ElementLevel is added.
     */
    private static Element element(Catalog catalog, String id, String name, String level, String parent) throws Exception {
        Element e = new Element(id);
        e.addName(new LocalizedString("en", name));
        if (level != null) {
            e.getLevels().add(new ElementLevel(level, parent));
        }
        catalog.storeObject(id, e);
        return e;
    }

    @Test
    public void connectsAndSavedElementReadsBack() throws Exception {
        Catalog catalog = connect().getServiceContext().getCatalog();
        // No level is given, so only the name is checked after the round trip.
        element(catalog, "bwmeta1.element.desklight-core-test", "A saved title", null, null);
        Element read = (Element) catalog.loadObject("bwmeta1.element.desklight-core-test");
        assertEquals("A saved title", read.getName());
    }

    @Test
    public void institutionNamesAreReadFromTheCatalog() throws Exception {
        DeskLightCore2 core = connect();
        Institution institution = new Institution();
        institution.setExtId("bwmeta1.institution.desklight-core-test");
        institution.setName("Institute of Tests");
        core.getServiceContext().getCatalog().storeObject(institution.getExtId(), institution);
        // The map is keyed by the institution's ext id, and it is expected to hold the name stored
        // a moment earlier.
        assertEquals("Institute of Tests", core.getUserInstitutionsNamesMap().get(institution.getExtId()));
    }

    @Test
    public void packImportWithTheDefaultModeStoresNewRecords() throws Exception {
        DeskLightCore2 core = connect();
        String p = "bwmeta1.element.dl-import-";
        // The pack goes to the system temporary directory, and its name carries the port so runs
        // against different servers use different files.
        File pack = new File(System.getProperty("java.io.tmpdir"), "desklight-import-test-" + port + ".zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        // Entries sit under fragments/element/; the journal comes first, and the article refers to
        // it by id through an element-ref in its hierarchy.
        zip.putNextEntry(new ZipEntry("fragments/element/journal.xml"));
        zip.write(("<bwmeta><element id='" + p + "journal'><name>Journal of Imports</name><hierarchy level='"
                + YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL + "'/></element></bwmeta>").getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("fragments/element/article.xml"));
        // The article declares English as its language and has an author with forenames and
        // surname names; the assertions below read that author back as a person.
        zip.write(("<bwmeta><element id='" + p + "article' langs='en'><name>Imported</name><hierarchy level='"
                + YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE + "'><element-ref ref='" + p + "journal'/></hierarchy>"
                + "<contributor role='author' title='Jan Kowalski'><name type='forenames'>Jan</name>"
                + "<name type='surname'>Kowalski</name></contributor></element></bwmeta>").getBytes("UTF-8"));
        zip.close();
        WrappedDLMImporter importer = new WrappedDLMImporter();
        importer.setCatalog(core.getServiceContext().getCatalog());
        importer.setArchive(core.getServiceContext().getArchive());
        importer.setImportSource(pack.getPath());
        // Neither record exists in the catalog yet, so under this overwrite mode both are stored
        // as new.
        importer.setOverwriteData(IImporter.OverwriteMode.ONLY_LOW_LEVELS);
        importer.run();
        // the catalog reports an id it lacks wrapped in a RepositoryException: a new record, stored
        Element article = (Element) core.getServiceContext().getCatalog().loadObject(p + "article");
        assertEquals(Arrays.asList("en"), article.getLanguages());
        Contributor author = article.getContributors().get(0);
        assertEquals(Contributor.ContributorType.PERSON, author.getPersonalityType());
        assertEquals("Kowalski", author.getLastName());
    }

    @Test
    public void userManagementListenerHearsWhatALaterCallFires() throws Exception {
        SecurityContext security = connect().getServiceContext().getSecurityContext();
        // The login must succeed before the listener is added.
        assertTrue(security.login("admin", "admin"));
        final List<SecurityManagerEvent> heard = new ArrayList<SecurityManagerEvent>();
        security.getSecurityManagementContext2().addSecurityManagementListener(new SecurityManagementListener() {
            public void securityBaseChanged(SecurityManagerEvent e) {
                heard.add(e);
            }
        });
        // Fired after the listener is added, this call must reach it exactly once.
        security.getSecurityManagementContext2().fireDatabaseReloaded();
        assertEquals(1, heard.size());
    }

    @Test
    public void elementOpensInEditorAndSavedChangeReadsBack() throws Exception {
        // The test needs a display; on a headless machine it is skipped instead of failing.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        DeskLightCore2 core = new DeskLightCore2();
        core.setDescriptorUrl("http://localhost:" + port + "/dltest-repo/descriptor");
        // Unlike connect, this opens the window before connecting, and the frame it creates is the
        // first one in getFrames below.
        core.openWindow(false);
        core.connectToRepository();
        // The login must succeed before the element is stored and edited.
        assertTrue(core.getServiceContext().getSecurityContext().login("admin", "admin"));
        Catalog catalog = core.getServiceContext().getCatalog();
        Element e = element(catalog, "bwmeta1.element.desklight-editor-test", "Before editing", null, null);
        e.getKeywords().add(new KeywordSet("en", Arrays.asList("kept keyword")));
        Contributor author = new Contributor();
        author.setRole("author");
        author.setLastName("Kowalski");
        author.setPersonalityType(Contributor.ContributorType.PERSON);
        e.getContributors().add(author);
        // The keyword set and the person author are stored with the element before the editor
        // opens it, so the test can check that saving keeps them.
        catalog.storeOrUpdateObject(e.getExtId(), e);
        DeskLightFrame frame = core.getFrames().get(0);
        frame.openEditor("bwmeta1.element.desklight-editor-test");
        assertEquals("Before editing", frame.getCurrentEditor().getTitle());
        ((JTextField) ((JPanel) frame.getCurrentEditor().getComponent(0)).getComponent(1)).setText("After editing");
        // The title set just above is the second child of the editor's first panel; if the
        // editor's layout changes, that cast chain breaks before the save.
        frame.getEditContext().save();
        Element read = (Element) catalog.loadObject("bwmeta1.element.desklight-editor-test");
        assertEquals("After editing", read.getName());
        assertEquals(Arrays.asList("kept keyword"), read.getKeywords("en").getWords());
        // the editor keeps the person a person
        author = read.getContributors().get(0);
        assertEquals("Kowalski", author.getLastName());
        // Exactly one "person" attribute and no "institution" attribute show that the personality
        // type survived the save.
        assertEquals(1, AttributeNode.getAttributesByKey(author.getAttributes(), "person").size());
        assertTrue(AttributeNode.getAttributesByKey(author.getAttributes(), "institution").isEmpty());
        // Disposes the frame so the window does not outlive the test.
        frame.dispose();
    }

    @Test
    public void journalExportsToPolindexXml() throws Exception {
        DeskLightCore2 core = connect();
        Catalog catalog = core.getServiceContext().getCatalog();
        String p = "bwmeta1.element.dl-export-";
        // Five elements form the chain journal, year, volume, number, article, each naming the one
        // before it as its parent.
        element(catalog, p + "journal", "Journal of Exports", YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL, null);
        element(catalog, p + "year", "2005", YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR, p + "journal");
        element(catalog, p + "volume", "12", YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME, p + "year");
        element(catalog, p + "number", "3", YaddaIdConstants.ID_LEVEL_JOURNAL_NUMBER, p + "volume");
        element(catalog, p + "article", "On exported articles", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE, p + "number");
        // Hierarchy id, journal id, name and level of the journal to export.
        ElementInfo journal = new ElementInfo(YaddaIdConstants.ID_HIERARCHY_JOURNAL, p + "journal", "Journal of Exports",
                YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL);
        File dir = new File(System.getProperty("java.io.tmpdir"), "desklight-export-test-" + port);
        dir.mkdirs();
        // Exports into a port-named temporary directory; run is called directly, so the status can
        // be read as soon as it returns.
        NewPolindexExportTask task = new NewPolindexExportTask(core.getServiceContext(), dir, journal, 2000, 2010);
        task.run();
        assertEquals(Task.Status.FINISHED, task.getStatus());
        // The zip is named after the journal with spaces turned into underscores, so "Journal of
        // Exports" gives "Journal_of_Exports.zip", and it holds one XML entry named by the
        // number's id.
        ZipFile zip = new ZipFile(new File(dir, "Journal_of_Exports.zip"));
        String xml = IOUtils.toString(zip.getInputStream(zip.getEntry(p + "number.xml")), "UTF-8");
        zip.close();
        assertTrue(xml, xml.contains("On exported articles") && xml.contains("<journal-title>Journal of Exports</journal-title>"));
        // the BWMETA names only the parent: the path up to the journal is read from the ancestors
        List<InfoEntry> path = core.getServiceContext().getInfoService().extractElementInfo(p + "article",
                new ElementInfoFieldData[] { ElementInfoFieldData.ANCESTORS }, YaddaIdConstants.ID_HIERARCHY_JOURNAL).getAncestorPath();
        // The path starts at the parent: number at 0, volume at 1, year at 2 and journal at 3.
        assertEquals(YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL, path.get(3).getLevel());
        // Browsing by the journal's name finds exactly this one journal.
        assertEquals(1, core.getServiceContext().getBrowser2().processQuery(
                Browser2QueryFactory.browseJournals(new String[] { "Journal of Exports" })).count());
    }

    @Test
    public void journalsOfTheSameNameExportToSeparateZips() throws Exception {
        DeskLightCore2 core = connect();
        Catalog catalog = core.getServiceContext().getCatalog();
        List<String> numbers = new ArrayList<String>();
        // Builds the same five-level chain twice, with distinct id prefixes but the same names.
        for (String twin : new String[] { "a", "b" }) {
            String p = "bwmeta1.element.dl-twin-" + twin + "-";
            element(catalog, p + "journal", "Journal of Twins", YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL, null);
            element(catalog, p + "year", "2005", YaddaIdConstants.ID_LEVEL_JOURNAL_YEAR, p + "journal");
            element(catalog, p + "volume", "1", YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME, p + "year");
            element(catalog, p + "number", "1", YaddaIdConstants.ID_LEVEL_JOURNAL_NUMBER, p + "volume");
            element(catalog, p + "article", "Twin article", YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE, p + "number");
            // Each number should get this entry in some export zip.
            numbers.add(p + "number.xml");
        }
        File dir = new File(System.getProperty("java.io.tmpdir"), "desklight-twins-test-" + port);
        dir.mkdirs();
        // No journal is passed; both twins are expected to be exported.
        new NewPolindexExportTask(core.getServiceContext(), dir, null, 2000, 2010).run();
        List<String> entries = new ArrayList<String>();
        // Every zip whose name starts with the shared journal name is opened, so the check passes
        // however the two zips are told apart.
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith("Journal_of_Twins")) {
                ZipFile zip = new ZipFile(f);
                for (String number : numbers) {
                    if (zip.getEntry(number) != null) {
                        entries.add(number);
                    }
                }
                zip.close();
            }
        }
        // Both number entries must be found; if the second zip had replaced the first, one would
        // be missing.
        assertTrue(entries.toString(), entries.containsAll(numbers));
    }
}
