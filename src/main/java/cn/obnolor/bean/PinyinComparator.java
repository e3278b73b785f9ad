/*
 * Orders schools by sort letter, with the "#" group always last.
 */
package cn.obnolor.bean;

import java.util.Comparator;

/**
 * 按拼音首字母（sortLetters）排列学校：A-Z 在前，"#" 排在最后。
 */
public class PinyinComparator implements Comparator<CollegeBean> {

    @Override
    public int compare(CollegeBean o1, CollegeBean o2) {
        // Equal letters give 0, so "#" against "#" never reaches the checks below.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
