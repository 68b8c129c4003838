/*
 * Checks each TextUtils cleaning rule on short inputs mixing spaces, tabs, full-width characters
 * and line breaks.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextUtilsTest {

    @Test
    public void eachFieldIsCleanedByItsRule() {
        assertEquals("深圳市南山区", TextUtils.clearFormat(" 深 圳\t市\u3000南 山 区\n"));
        assertEquals("粤(2017)深圳市", TextUtils.formatHeader("粤 （2017） 深 圳 市\n"));
        // The hyphen, dot and spaces are dropped, and gb is uppercased.
        assertEquals("440304005004GB00012F", TextUtils.formatNum("4403 0400-5004 gb0001.2F\n"));
        assertEquals("120.5㎡", TextUtils.formatArea("120.5 m2\n"));
        assertEquals("98.6㎡", TextUtils.formatArea("98.6m²"));
        // Blank and whitespace-only lines are removed, not just emptied.
        assertEquals("房屋结构\n专有面积", TextUtils.formatOthers("房 屋 结 构\n\n \n专 有 面 积\n"));
    }
}
