/*
 * Loads each image resource once into a shared table keyed by path, and passes drawing calls
 * straight to Graphics.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil {
    // Each path's image, loaded once.
    public static Hashtable imageCache = new Hashtable();

    public static Image loadImage(String path) {
        Image image = (Image) imageCache.get(path);
        if (image == null) {
            try {
                image = Image.createImage(path);
            } catch (Exception e) {
                // Any load failure becomes an IllegalArgumentException carrying the path. Nothing
                // is cached then, so a later call tries again.
                throw new IllegalArgumentException(path);
            }
            imageCache.put(path, image);
        }
        return image;
    }

    public static void drawImage(Graphics aG, Image image, int x, int y, int anchor) {
        aG.drawImage(image, x, y, anchor);
    }

    public static void drawRegion(Graphics aG, Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        aG.drawRegion(image, sx, sy, w, h, transform, x, y, anchor);
    }
}
