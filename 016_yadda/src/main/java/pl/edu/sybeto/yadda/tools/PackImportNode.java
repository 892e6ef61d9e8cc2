package pl.edu.sybeto.yadda.tools;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IWriterNode;

/**
 * Process writer node importing a BWMETA pack with the pack importer: each item names the run
 * parameter that holds the pack's path (a ZIP, TAR or TGZ file, or a directory).
 */
public class PackImportNode implements IWriterNode<String> {

    private BasicPackImporterFactory importerFactory;

    public void setImporterFactory(BasicPackImporterFactory importerFactory) {
        this.importerFactory = importerFactory;
    }

    @Override
    public void store(String param, ProcessContext ctx) throws Exception {
        String pack = String.valueOf(ctx.getAuxParam(param));
        importerFactory.build(pack, true, IImporter.OverwriteMode.ALWAYS, true, new String[0],
                pack.substring(pack.lastIndexOf('.') + 1)).process();
    }
}
