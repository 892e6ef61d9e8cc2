package pl.edu.sybeto.yadda.desklight.ui.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads the icons of the application from /pl/edu/sybeto/yadda/desklight/icon/. A missing icon
 * is replaced by an empty one of the same size, so the user interface still builds.
 */
public final class IconManager {

    public static final String ICON_PATH = "/pl/edu/sybeto/yadda/desklight/icon/";

    private IconManager() {
    }

    /** @return the icon, or an empty 16x16 icon when there is no such file */
    public static Icon getIconOrDummy(String name) {
        // The name is resolved under ICON_PATH from the classpath root.
        URL url = IconManager.class.getResource(ICON_PATH + name);
        return url != null ? new ImageIcon(url) : new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    /** @return the icon scaled to the size, or an empty icon of that size when there is no such file */
    public static Icon getIconOrDummy(String name, int width, int height) {
        URL url = IconManager.class.getResource(ICON_PATH + name);
        if (url == null) {
            return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
        }
        // The image is rescaled with SCALE_SMOOTH to exactly width by height.
        return new ImageIcon(new ImageIcon(url).getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }
}
