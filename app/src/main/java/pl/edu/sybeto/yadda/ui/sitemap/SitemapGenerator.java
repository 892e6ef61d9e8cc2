/*
 * Runs one sitemap build. It verifies the output directory, deletes earlier sitemap files, and
 * streams every entry from the data source into the library's sitemap generator. It then writes
 * the files, plus an index when they are split, and logs any oversized file. The data source and
 * file utilities must be injected first, and zipFiles defaults to false.
 */
package pl.edu.sybeto.yadda.ui.sitemap;

import com.redfin.sitemapgenerator.WebSitemapGenerator;
import com.redfin.sitemapgenerator.WebSitemapUrl;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class SitemapGenerator {

    private static final Logger log = LoggerFactory.getLogger(SitemapGenerator.class);

    private SitemapDataSource urlDataSource;

    private SitemapFileUtils fileUtils;

    private boolean zipFiles = false;

    public void generateSitemaps() throws MalformedURLException, ServiceException {
        log.info("Sitemaps generation STARTED, outputPath '{}'", fileUtils.getOutputPath());

        File targetDir = fileUtils.getAndVerifyTargetDir(fileUtils.getOutputPath());
        // An unusable directory skips generation, and only the start and finish are logged.
        if (targetDir != null) {

            // Old files are removed first, so files from an earlier, larger run are not left
            // beside the new ones.
            fileUtils.removeSitemapsFiles();

            WebSitemapGenerator mapGenerator = buildGenerator(targetDir);

            int processed = addUrlsToGenerator(mapGenerator);

            // With no URLs nothing is written, although earlier files have already been deleted.
            if (processed > 0) {
                writeMapsAndIndexFiles(mapGenerator, processed);

                fileUtils.verifySitemapsSize();
            }
            log.info("Written '{}' urls.", processed);
        }
        
        log.info("Sitemaps generation FINISHED");
    }

    private void writeMapsAndIndexFiles(WebSitemapGenerator mapGenerator, int processed) {
        mapGenerator.write();

        // The generator splits files at maxUrls, so an index is only needed above that count. With
        // maxUrls 50000, 120000 URLs give three files plus an index, while exactly 50000 gives one
        // file and no index.
        if (processed > urlDataSource.getMaxUrls()) {
            mapGenerator.writeSitemapsWithIndex();
        }
    }

    private int addUrlsToGenerator(WebSitemapGenerator mapGenerator) throws MalformedURLException, ServiceException {
        Iterator<SitemapUrlData> urls = urlDataSource.getUrlDataIterator();

        int processed = 0;
        while (urls.hasNext()) {
            SitemapUrlData urlData = urls.next();

            WebSitemapUrl wsmUrl = buildUrl(urlData);

            mapGenerator.addUrl(wsmUrl);

            processed++;
            // Progress is logged every 50000 URLs.
            if (processed % 50000 == 0) {
                log.info("Sitemaps generation: {} done and processing...", processed);
            }
        }
        return processed;
    }

    private WebSitemapUrl buildUrl(SitemapUrlData urlData) throws MalformedURLException {
        // An invalid URL throws MalformedURLException, which aborts the whole run before anything
        // is written.
        return new WebSitemapUrl.Options(urlData.getUrl()).lastMod(urlData.getLastModificationDate())
                        .changeFreq(urlData.getChangeFrequency()).build();
    }

    private WebSitemapGenerator buildGenerator(File targetDir) throws MalformedURLException {
        return WebSitemapGenerator.builder(urlDataSource.getBaseUrl(), targetDir)
                .fileNamePrefix(fileUtils.getFilenamePrefix()).gzip(zipFiles).maxUrls(urlDataSource.getMaxUrls()).build();
    }

    public void setUrlDataSource(SitemapDataSource urlDataSource) {
        this.urlDataSource = urlDataSource;
    }

    public void setZipFiles(boolean zipFiles) {
        this.zipFiles = zipFiles;
    }

    public void setFileUtils(SitemapFileUtils fileUtils) {
        this.fileUtils = fileUtils;
    }

}
