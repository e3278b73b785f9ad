/*
 * One grading-criteria row. It is Parcelable so a list of rows can go into an Intent extra.
 */
package cn.obnolor.bean.Test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 成绩考核标准的一项：考核项、满分、说明。经 Intent 传给评分标准页。
 */
public class ExamineItemBean implements Parcelable {

    private String label;//考核项
    private float score;//分值
    private String type;
    private String remark;//说明

    /**
     * Needed because the Parcel constructor is the only other one, and rows are also built field
     * by field.
     */
    public ExamineItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: label, score, type, remark. Adding or
     * reordering a field in only one of the two methods shifts every later value.
     */
    protected ExamineItemBean(Parcel in) {
        label = in.readString();
        score = in.readFloat();
        type = in.readString();
        remark = in.readString();
    }

    /**
     * Android finds this by its exact name as a public static final field. Without it, unparceling
     * the row fails.
     */
    public static final Creator<ExamineItemBean> CREATOR = new Creator<ExamineItemBean>() {
        @Override
        public ExamineItemBean createFromParcel(Parcel in) {
            return new ExamineItemBean(in);
        }

        @Override
        public ExamineItemBean[] newArray(int size) {
            return new ExamineItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the row holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeFloat(score);
        dest.writeString(type);
        dest.writeString(remark);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
