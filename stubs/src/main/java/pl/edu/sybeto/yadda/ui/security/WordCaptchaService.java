// Stand-in for the image captcha engine behind CaptchaService: the one a registry serves (JCaptcha 1.0) needs
// com.jhlabs:imaging, which none serves, and its engines the JDK's removed com.sun.image.codec.jpeg.
// Each captcha id gets a random word, drawn as a picture; an answer is right when it is that word, and is taken once.
package pl.edu.sybeto.yadda.ui.security;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class WordCaptchaService implements CaptchaService {

    private final Map<String, String> words = new ConcurrentHashMap<String, String>();

    private final Random random = new SecureRandom();

    /** Draws a new word for the captcha id; answers the picture as PNG. */
    public byte[] getImageChallengeForID(String id) throws IOException {
        char[] word = new char[5];
        for (int i = 0; i < word.length; i++) {
            word[i] = (char) ('a' + random.nextInt(26));
        }
        words.put(id, new String(word));
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SERIF, Font.BOLD, 24));
        graphics.drawString(new String(word), 15, 28);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    public boolean validate(String id, String value) {
        String word = id == null ? null : words.remove(id);
        return word != null && word.equalsIgnoreCase(value);
    }
}
