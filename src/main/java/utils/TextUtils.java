/*
 * Normalises the text of each certificate field. Most fields only lose whitespace, while the
 * header, unit number, area and remarks fields get extra rules on top of that shared cleaning.
 */
package utils;

import java.util.Arrays;
import java.util.stream.Collectors;

public class TextUtils {

    // 去掉所有空白, 含全角空格
    public static String clearFormat(String text) {
        return text.replaceAll("[\\s\\u3000]", "");
    }

    // 证书号: 全角括号改为半角
    public static String formatHeader(String text) {
        // Whitespace goes first, so "粤 （2017）" becomes "粤(2017)".
        return clearFormat(text).replace('（', '(').replace('）', ')');
    }

    public static String formatName(String text) {
        return clearFormat(text);
    }

    public static String formatShare(String text) {
        return clearFormat(text);
    }

    public static String formatAddress(String text) {
        return clearFormat(text);
    }

    // 不动产单元号: 只留字母和数字, 字母大写
    public static String formatNum(String text) {
        // Also drops punctuation and CJK characters, then uppercases what remains; for example
        // "4403 0400-5004 gb" gives "440304005004GB".
        return text.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    public static String formatType(String text) {
        return clearFormat(text);
    }

    public static String formatHouse(String text) {
        return clearFormat(text);
    }

    public static String formatUse(String text) {
        return clearFormat(text);
    }

    // 面积: 单位 m2 / m² 写作 ㎡
    public static String formatArea(String text) {
        // Runs after whitespace removal, so "120.5 m2" still matches and becomes "120.5㎡"; every
        // m2 in the text is replaced, not only a trailing one.
        return clearFormat(text).replaceAll("m2|m²", "㎡");
    }

    public static String formatLimit(String text) {
        return clearFormat(text);
    }

    // 权利其他状况: 逐行清理, 去掉空行
    public static String formatOthers(String text) {
        // Splits on any line break, so blank and whitespace-only lines drop out, and the rest are
        // rejoined with \n.
        return Arrays.stream(text.split("\\R")).map(TextUtils::clearFormat)
                .filter(line -> !line.isEmpty()).collect(Collectors.joining("\n"));
    }
}
