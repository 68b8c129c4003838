/*
 * Reads a fixed 2590-pixel-wide certificate image and runs Tesseract on eleven rectangles stacked
 * down the page: a full-width header, nine field rows of height 245 and one tall final block. Each
 * result is cleaned with TextUtils.clearFormat, printed, and stored in a map under its Chinese
 * field name. All rectangles come from the same areaHeight value and the 40-pixel top offset, so
 * changing either one moves every region. The map is printed once all regions have been read.
 */
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sourceforge.tess4j.ITesseract;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import utils.ImageUtils;
import utils.TextUtils;

public class Tes_Cut {
    public static void main(String[] args) throws Exception {
        // A HashMap does not keep insertion order, so the final printout can list the fields in
        // any order.
        Map<String, String> resultMap = new HashMap<>();
        // Field row k starts at y 245 * k + 40.
        int areaHeight = 245;
        // 1.判断文件是否存在
        File imageFile = new File("/home/ubt/ocr/2.jpg");
        if (!imageFile.exists()) {
            System.out.println("======== don't find this file! ========");
            return;
        }
        // 2.判断容器标准
        // 2.1 原始图片修正
        BufferedImage image = ImageIO.read(imageFile);
        // Only the width is compared against the 2590-pixel layout that the rectangles below
        // assume.
        if (image.getWidth() != 2590) {
            // 2.1.1 need zoom?
            ImageUtils.zoomImage(imageFile, 2590,3903);
        }
        //  3.识别封装
        ITesseract iTesseract = new Tesseract();
        iTesseract.setDatapath("./tessdata/");
        iTesseract.setLanguage("eng+chi_sim");
        // 4.开始识别并封装识别内容
        try {
            // Header spans y 40 to 285, which is where the first field row (k = 1) begins; it is
            // wider than the field rows because it starts at x 50.
            String result1 = iTesseract.doOCR(imageFile, new Rectangle(50, 40, 2425, areaHeight));    //不动产
            // The same cleaned text is both printed and stored, so console output and map value
            // stay identical.
            System.out.println(TextUtils.clearFormat(result1));
            resultMap.put("不动产", TextUtils.clearFormat(result1));
            // Field rows start at x 476 with width 1978, ending at x 2454, inside the 2590-pixel
            // width.
            String result2 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight + 40, 1978, areaHeight));    //权利人
            System.out.println(TextUtils.clearFormat(result2));
            resultMap.put("权利人", TextUtils.clearFormat(result2));
            String result3 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 2 + 40, 1978, areaHeight));    //共有情况
            System.out.println(TextUtils.clearFormat(result3));
            resultMap.put("共有情况", TextUtils.clearFormat(result3));
            String result4 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 3 + 40, 1978, areaHeight));    //坐落
            System.out.println(TextUtils.clearFormat(result4));
            resultMap.put("坐落", TextUtils.clearFormat(result4));
            String result5 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 4 + 40, 1978, areaHeight));    //不动产单元号
            System.out.println(TextUtils.clearFormat(result5));
            resultMap.put("不动产单元号", TextUtils.clearFormat(result5));
            String result6 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 5 + 40, 1978, areaHeight));    //权利类型
            System.out.println(TextUtils.clearFormat(result6));
            resultMap.put("权利类型", TextUtils.clearFormat(result6));
            String result7 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 6 + 40, 1978, areaHeight));    //权利性质
            System.out.println(TextUtils.clearFormat(result7));
            resultMap.put("权利性质", TextUtils.clearFormat(result7));
            String result8 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 7 + 40, 1978, areaHeight));    //用途
            System.out.println(TextUtils.clearFormat(result8));
            resultMap.put("用途", TextUtils.clearFormat(result8));
            String result9 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 8 + 40, 1978, areaHeight));    //面积
            System.out.println(TextUtils.clearFormat(result9));
            resultMap.put("面积", TextUtils.clearFormat(result9));
            // With k = 9 this row covers y 2245 to 2490.
            String result10 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 9 + 40, 1978, areaHeight));   //使用期限
            System.out.println(TextUtils.clearFormat(result10));
            resultMap.put("使用期限", TextUtils.clearFormat(result10));
            // Starts at y 2490 with height 1300, ending at 3790, below the 3903-pixel page height.
            String result11 = iTesseract.doOCR(imageFile, new Rectangle(476, areaHeight * 10 + 40, 1978, 1300));  //权利其他状况
            System.out.println(TextUtils.clearFormat(result11));
            resultMap.put("权利其他状况", TextUtils.clearFormat(result11));
            // 5.打印结果
            System.out.println(resultMap.toString());
        } catch (TesseractException e) {
            // Any region failing stops the remaining regions and the summary printout.
            e.printStackTrace();
        }
    }
}
