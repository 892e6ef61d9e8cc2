package pl.edu.sybeto.yadda.desklight.ui.util;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files whose names end with one of the given
 * extensions (e.g. "zip", "tar.gz"), in any letter case.
 */
public class ExtensionFileFilter extends FileFilter {

    private final String[] extensions;
    private String descriptionText = "";

    public ExtensionFileFilter(String[] extensions) {
        // The array is kept as given, so later changes to it change the filter. Extensions are
        // given without the dot.
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        // Locale.US keeps case folding the same in every default locale. For example,
        // "Data.TAR.GZ" matches "tar.gz".
        String name = f.getName().toLowerCase(Locale.US);
        for (String ext : extensions) {
            // The dot is added, so "zip" does not match "archivezip".
            if (name.endsWith("." + ext.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }
}
