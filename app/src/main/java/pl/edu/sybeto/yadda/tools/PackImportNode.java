package pl.edu.sybeto.yadda.tools;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IWriterNode;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;

/**
 * Process writer node importing a BWMETA pack with the pack importer: each item names the run
 * parameter that holds the pack's path (a ZIP, TAR or TGZ file, or a directory); the run parameter "collection", when
 * given, tags the saved objects "collection:NAME", as the collection readers and exporters select them.
 */
public class PackImportNode implements IWriterNode<String> {

    private BasicPackImporterFactory importerFactory;

    public void setImporterFactory(BasicPackImporterFactory importerFactory) {
        this.importerFactory = importerFactory;
    }

    @Override
    public void store(String param, ProcessContext ctx) throws Exception {
        String pack = String.valueOf(ctx.getAuxParam(param));
        Object collection = ctx.getAuxParam("collection");
        // Without a "collection" parameter the saved objects get no tags.
        String[] tags = collection == null ? new String[0] : new String[] { CatalogParamConstants.TAG_COLLECTION_PREFIX + collection };
        // The text after the last '.' names the pack type, e.g. "p.tgz" gives "tgz". A path with
        // no '.' is passed whole.
        importerFactory.build(pack, true, IImporter.OverwriteMode.ALWAYS, true, tags,
                pack.substring(pack.lastIndexOf('.') + 1)).process();
    }
}
