/*
 * Provides regex-based helpers for file sizes, image sources and the HTML of question stems and
 * options. The question helpers build on one another: getContentInQuestionBodyforNew may call
 * getContentInQuestionBody, which calls getContentInPTag. All patterns are compiled once as
 * constants.
 */
package cn.obnolor.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理：文件大小、富文本（HTML）中的图片地址，以及题目 HTML 的整理。
 * 整理题目的方法可以对结果再调用一次而结果不变（结果会写回 bean，重新绑定时再次整理），不改动 img 标签，null 时返回 ""。
 */
public class UtilString {

    /**
     * Group 1 captures the quoted src value; the lazy [^>]*? keeps the match inside one tag, and
     * the value may not contain either kind of quote.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern P_OPEN = Pattern.compile("<p(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a paragraph holding only whitespace, &nbsp; or br tags, such as <p>&nbsp;<br/></p>.
     */
    private static final Pattern P_EMPTY = Pattern.compile("<p(\\s[^>]*)?>(\\s|&nbsp;|<br\\s*/?>)*</p>", Pattern.CASE_INSENSITIVE);
    /**
     * The two alternatives match the leading and trailing runs, so one replaceAll strips both
     * ends.
     */
    private static final Pattern BLANK_EDGES = Pattern.compile("^(\\s|&nbsp;|<br\\s*/?>)+|(\\s|&nbsp;|<br\\s*/?>)+$", Pattern.CASE_INSENSITIVE);
    /**
     * 填空题题干中的空：连续 3 个以上的下划线
     */
    private static final Pattern TIANKONG_BLANK = Pattern.compile("_{3,}");

    /**
     * 字节数转为 MB，保留两位小数，如 1572864 转为 "1.50"
     */
    public static String byteToM(long bytes) {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.2f", bytes / 1024.0 / 1024.0);
    }

    /**
     * HTML 中所有 img 标签的 src，按出现顺序；没有时为空列表
     */
    public static List<String> getImgSrc(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * 取出 p 标签中的内容：去掉 p 标签，段落之间换成换行，如 "<p>a</p><p>b</p>" 转为 "a<br/>b"
     */
    public static String getContentInPTag(String html) {
        if (html == null) {
            return "";
        }
        // Opening tags go first, and the closing tags left behind mark the paragraph boundaries.
        // For "<p>a</p><p>b</p>" this gives "a</p>b</p>".
        String content = P_OPEN.matcher(html).replaceAll("").trim();
        // Trailing closing tags are removed before the rest become <br/>, so no line break is left
        // at the end: "a</p>b</p>" becomes "a</p>b" and then "a<br/>b".
        content = content.replaceAll("(?i)(</p>\\s*)+$", "");
        content = content.replaceAll("(?i)</p>\\s*", "<br/>");
        return content.trim();
    }

    /**
     * 选项内容：去掉 p 标签，再去掉首尾的空白、&nbsp; 与换行，如 "<p>&nbsp;对</p>" 转为 "对"
     */
    public static String getContentInQuestionBody(String html) {
        return BLANK_EDGES.matcher(getContentInPTag(html)).replaceAll("");
    }

    /**
     * 题干（WebView 显示）与选项内容：去掉编辑器留下的空段落；只剩一段时取出段落内容（同 getContentInQuestionBody），
     * 多段时保留段落
     */
    public static String getContentInQuestionBodyforNew(String html) {
        if (html == null) {
            return "";
        }
        String content = P_EMPTY.matcher(html).replaceAll("");
        // Counts the opening p tags left after empty paragraphs are dropped. "<p>x</p><p> </p>"
        // leaves one and returns "x", while zero or several paragraphs return the trimmed HTML.
        Matcher matcher = P_OPEN.matcher(content);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count == 1 ? getContentInQuestionBody(content) : content.trim();
    }

    /**
     * 填空题题干：给前 answers.size() 个空（连续下划线）依次加上编号，如 "中国的首都是____" 转为 "中国的首都是(1)____"
     */
    public static String getTiankongContentInPTag2(String stem, List<List<String>> answers) {
        if (stem == null) {
            return "";
        }
        Matcher matcher = TIANKONG_BLANK.matcher(stem);
        StringBuffer buffer = new StringBuffer();
        int number = 0;
        // Stops after answers.size() blanks or at the end of the stem, whichever comes first, and
        // later blanks stay unnumbered. answers must not be null.
        while (number < answers.size() && matcher.find()) {
            number++;
            // group() is the run of underscores itself; it and the number contain no $ or
            // backslash, so appendReplacement needs no quoting.
            matcher.appendReplacement(buffer, "(" + number + ")" + matcher.group());
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
