/*
 * Checks that CharacterParser.getSpelling turns Chinese characters into lowercase pinyin with no
 * separators and keeps digits as they are. It then checks that CollegeBeans sort by their first
 * letter under PinyinComparator. The college helper reads each bean through UtilJson's shared Gson
 * and sets its sort letter from getSpelling, so the sort test relies on all three working
 * together.
 */
package cn.obnolor.utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.obnolor.bean.CollegeBean;
import cn.obnolor.bean.PinyinComparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 选择学校页面：名称转拼音后按首字母排序，首字母不是字母的排在最后（"#"）
 */
public class CharacterParserTest {

    private final CharacterParser parser = CharacterParser.getInstance();

    @Test
    public void pinyinOfName() {
        assertEquals("beijingdaxue", parser.getSpelling("北京大学"));
        // 搜索框按拼音前缀过滤
        assertTrue(parser.getSpelling("浙江大学").startsWith("zhej"));
        // Digits pass through unchanged, and the pinyin follows them directly.
        assertEquals("123xueyuan", parser.getSpelling("123学院"));
    }

    @Test
    public void collegesSortedByFirstLetter() {
        List<CollegeBean> colleges = new ArrayList<>();
        for (String name : Arrays.asList("123学院", "浙江大学", "Harvard大学", "北京大学", "安徽大学")) {
            colleges.add(college(name));
        }

        Collections.sort(colleges, new PinyinComparator());

        List<String> names = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (CollegeBean college : colleges) {
            names.add(college.getName());
            letters.add(college.getSortLetters());
        }
        assertEquals(Arrays.asList("安徽大学", "北京大学", "Harvard大学", "浙江大学", "123学院"), names);
        // "123学院" starts with "1", which fails [A-Z] and becomes "#", so it lands after "Z".
        // "Harvard大学" gets "H" from its Latin first letter.
        assertEquals(Arrays.asList("A", "B", "H", "Z", "#"), letters);
    }

    /**
     * 与 ActivityChooseCollege.returnCollegeListData 相同：拼音首字母大写，不是 A-Z 的记为 "#"
     */
    private CollegeBean college(String name) {
        CollegeBean bean = UtilJson.getGson().fromJson("{\"name\":\"" + name + "\"}", CollegeBean.class);
        // Example: "北京大学" spells "beijingdaxue", and its first character "b" upper-cases to "B".
        String sortString = parser.getSpelling(name).substring(0, 1).toUpperCase();
        bean.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
        return bean;
    }
}
