/*
 * Reads a fixed scanned certificate image, normalises its width to 1280 pixels and runs an
 * external text cleaner on it, then runs Tesseract over a header strip, nine equal-height field
 * rows and one tall final block. Each OCR result goes through a field-specific TextUtils formatter
 * and is stored with a numbered label. The crop coordinates assume the 1280 by 1930 layout, so the
 * resize must happen before any cropping. The labelled list is printed as a JSON array along with
 * the elapsed milliseconds.
 */
import com.alibaba.fastjson.JSON;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.sourceforge.tess4j.ITesseract;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import utils.CmdRun;
import utils.ImageUtils;
import utils.TextUtils;

public class Main {

    /**
     * Shared by the existence check and the textcleaner command, which uses it as both input and
     * output, so the cleaner overwrites the source image in place.
     */
    public static String path = "/home/ubt/ocr/bdc_baidu.jpg";

    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();

        // Entries keep OCR order, each formatted as "number-label= text", from 0 for the header up
        // to 10 for the final block.
        List<String> resultList = new ArrayList<String>();
        // The nine field rows span y 142 to 1240 on the 1280-wide page.
        int areaWidth = 960,areaHeight = 122,fromX = 236,fromY = 142;
        // 1.判断文件是否存在
        File imageFile = new File(path);
        if (!imageFile.exists()) {
            System.out.println("======== don't find this file! ========");
            return;
        }
        // 2.判断容器标准
        // 2.1 原始图片修正
        BufferedImage image = ImageIO.read(imageFile);
        // Only the width is checked, and a mismatch rescales to the full 1280 by 1930 page. The
        // returned file replaces imageFile, so every later crop reads the resized image.
        if (image.getWidth() != 1280) {
            imageFile = ImageUtils.zoomImage(imageFile, 1280,1930);
        }
        //2.3 预处理
        CmdRun.run("/home/ubt/ocr/textcleaner -g -o 10 -t 20 " + path + " " + path);
        //  3.识别封装
        ITesseract iTesseract = new Tesseract();
        // The path is resolved against the working directory, and both eng and chi_sim trained
        // data must be present there for the combined language setting.
        iTesseract.setDatapath("./tessdata/");
        iTesseract.setLanguage("eng+chi_sim");
        // 4.开始识别并封装识别内容
        try {
            // Header strip from y 20 with height 122 ends at y 142, exactly where the first field
            // row begins.
            String result1 = iTesseract.doOCR(ImageUtils.cutAreaImage(imageFile, 25, 20, 1188, areaHeight));    //不动产
            resultList.add("0-不动产= " + TextUtils.formatHeader(result1));

            for (int i = 0; i < 9; i++) {
                // Row i covers y from 142 + 122 * i; for example i = 3 gives 508 to 630, and x
                // runs from 236 to 1196.
                String result = iTesseract.doOCR(ImageUtils.cutAreaImage(imageFile, fromX, fromY + i * areaHeight, areaWidth, areaHeight));
                // The row index selects the formatter and label, so the case order must match the
                // top-to-bottom order of fields on the page.
                switch (i) {
                    case 0:
                        resultList.add("1-权利人= " + TextUtils.formatName(result));
                        break;
                    case 1:
                        resultList.add("2-共有情况= " + TextUtils.formatShare(result));
                        break;
                    case 2:
                        resultList.add("3-坐落= " + TextUtils.formatAddress(result));
                        break;
                    case 3:
                        resultList.add("4-不动产单元号= " + TextUtils.formatNum(result));
                        break;
                    case 4:
                        resultList.add("5-权利类型= " + TextUtils.formatType(result));
                        break;
                    case 5:
                        resultList.add("6-权利性质= " + TextUtils.formatHouse(result));
                        break;
                    case 6:
                        resultList.add("7-用途= " + TextUtils.formatUse(result));
                        break;
                    case 7:
                        resultList.add("8-面积= " + TextUtils.formatArea(result));
                        break;
                    case 8:
                        resultList.add("9-使用期限= " + TextUtils.formatLimit(result));
                        break;
                }
            }
            // Starts at y 1234, overlapping the last 6 pixels of row 8 (1118 to 1240), and with
            // height 665 it ends at 1899, inside the 1930-pixel page.
            String result11 = iTesseract.doOCR(ImageUtils.cutAreaImage(imageFile, fromX, 1234, areaWidth, 665));
            resultList.add("10-权利其他状况= " + TextUtils.formatOthers(result11));

            //  5.打印结果
            System.out.println(JSON.toJSONString(resultList));
            long end = System.currentTimeMillis();
            // Includes file reading, resizing, text cleaning and every OCR pass.
            System.out.println("用时: " + (end-start));
        } catch (TesseractException e) {
            // A failure on any region skips the printout, so the results collected so far are
            // discarded.
            e.printStackTrace();
        }
    }
}
