/*
 * A white-text label whose background setType switches among three colour resources by status
 * code; the label text is set through the usual TextView calls.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.obnolor.R;

/**
 * 课件类型标签（视频/音频/PDF/文本），底色表示学习状态。
 */
public class CoursewareType extends AppCompatTextView {

    public CoursewareType(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the XML attributes are applied, so the text is white whatever textColor the
        // layout sets.
        setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 0 未学习, 1 学习中, 2 已学过; other values keep the current colour.
     */
    public void setType(int type) {
        switch (type) {
            case 0:
                setBackgroundColor(getResources().getColor(R.color.widget_courseware_unlearned));
                break;
            case 1:
                setBackgroundColor(getResources().getColor(R.color.widget_courseware_learning));
                break;
            case 2:
                setBackgroundColor(getResources().getColor(R.color.widget_courseware_learned));
                break;
            default:
                break;
        }
        invalidate();
    }
}
