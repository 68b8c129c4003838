/*
 * Runs Tesseract with English and simplified Chinese on one whole cropped image and prints the
 * text after TextUtils.clearFormat.
 */
import java.io.File;

import net.sourceforge.tess4j.ITesseract;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import utils.TextUtils;

public class Tes_Sign {
    public static void main(String[] args) {
        File imageFile = new File("cut/bdc0.jpg");
        if (!imageFile.exists()) {
            System.out.println("======== don't find this file! ========");
            return;
        }
        ITesseract iTesseract = new Tesseract();
        iTesseract.setDatapath("./tessdata/");
        iTesseract.setLanguage("eng+chi_sim");
        try {
            // No region is given, so the whole image is recognised in one pass.
            String result = iTesseract.doOCR(imageFile);
            System.out.println(TextUtils.clearFormat(result));
        } catch (TesseractException e) {
            e.printStackTrace();
        }
    }
}
