/*
 * Rescales an image file in place and crops rectangles from one into numbered JPEG files under
 * cut/, relative to the working directory. Both methods decode the whole file on every call.
 */
package utils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtils {

    // 本次运行已切出的区域数, 用于命名 cut/bdc<N>.jpg
    private static int cutCount = 0;

    // 缩放图片到 width x height, 覆盖原文件
    public static File zoomImage(File file, int width, int height) throws IOException {
        BufferedImage image = ImageIO.read(file);
        // The RGB type has no alpha channel, which matches the JPEG output.
        BufferedImage zoomed = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = zoomed.createGraphics();
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        // Writes JPEG data over the source file, whatever its original extension.
        ImageIO.write(zoomed, "jpg", file);
        return file;
    }

    // 切出区域, 存为 cut/bdc<N>.jpg
    public static File cutAreaImage(File file, int x, int y, int width, int height) throws IOException {
        // getSubimage throws if the rectangle reaches outside the image.
        BufferedImage area = ImageIO.read(file).getSubimage(x, y, width, height);
        File cutFile = new File("cut/bdc" + cutCount++ + ".jpg");
        // Creates cut/ on first use and does nothing when it already exists.
        cutFile.getParentFile().mkdirs();
        ImageIO.write(area, "jpg", cutFile);
        return cutFile;
    }
}
