/*
 * Exercises the UtilString helpers that tidy question HTML: getContentInQuestionBodyforNew for
 * stems, getContentInQuestionBody for options, getContentInPTag for analysis and
 * getTiankongContentInPTag2 for fill-in blanks. Several asserts feed a helper its own output, to
 * show that a second pass changes nothing.
 */
package cn.obnolor.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 答题、查看结果页面对题干、选项与解析的整理
 */
public class UtilStringTest {

    @Test
    public void stemKeepsImagesAndCleansOnce() {
        String stem = "<p>下图是什么？<img alt=\"\" src=\"file:///sdcard/a.png\" /><img src=\"http://img.example/b.png\"/></p><p><br></p>";

        String body = UtilString.getContentInQuestionBodyforNew(stem);

        assertEquals("下图是什么？<img alt=\"\" src=\"file:///sdcard/a.png\" /><img src=\"http://img.example/b.png\"/>", body);
        // Cleaning the already cleaned stem gives the same string back.
        assertEquals(body, UtilString.getContentInQuestionBodyforNew(body));
        // 调用方随后去掉本地图片
        assertEquals("下图是什么？<img src=\"http://img.example/b.png\"/>", body.replaceAll("<img alt=\"\" src=\"file:([^\"]*)\" />", ""));

        String twoParagraphs = "<p>第一段</p><p>&nbsp;</p><p>第二段</p>";
        // With more than one real paragraph the <p> tags stay and only the &nbsp; paragraph goes.
        // A single paragraph, as above, loses its wrapper and the empty <br> paragraph.
        assertEquals("<p>第一段</p><p>第二段</p>", UtilString.getContentInQuestionBodyforNew(twoParagraphs));
    }

    @Test
    public void optionsAndAnalysis() {
        // 判断题的选项按整理后的内容 "对" / "错" 识别
        assertEquals("对", UtilString.getContentInQuestionBody("对"));
        assertEquals("对", UtilString.getContentInQuestionBody("<p>&nbsp;对 </p>"));
        // The inner call joins the paragraphs with <br/>, and the outer call leaves that result as
        // it is.
        assertEquals("A 选项<br/>第二行", UtilString.getContentInQuestionBody(UtilString.getContentInQuestionBody("<p>A 选项</p><p>第二行</p>")));

        assertEquals("解析一<br/>解析二", UtilString.getContentInPTag("<p class=\"x\">解析一</p>\n<p>解析二</p>"));
        // null gives an empty string, not an exception.
        assertEquals("", UtilString.getContentInPTag(null));
    }

    @Test
    public void tiankongBlanksNumbered() {
        List<List<String>> answers = Arrays.asList(Collections.singletonList(""), Collections.singletonList(""));

        // Each run of underscores, four or six long here, gets a number in parentheses in front of
        // it, counting from 1 in order.
        assertEquals("<p>中国的首都是(1)____，最大的城市是(2)______。</p>",
                UtilString.getTiankongContentInPTag2("<p>中国的首都是____，最大的城市是______。</p>", answers));
    }
}
