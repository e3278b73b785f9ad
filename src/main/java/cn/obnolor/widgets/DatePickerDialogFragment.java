/*
 * Shows the platform date picker with an initial date taken from the fragment's arguments and
 * reports the chosen date to the host activity.
 */
package cn.obnolor.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * 日期选择对话框。参数 "Year"、"Month"（从 0 开始）、"Day" 为初始日期；选好的日期交给宿主 Activity，
 * 它须实现 DatePickerDialog.OnDateSetListener。
 */
public class DatePickerDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments must be set, and the host activity must implement OnDateSetListener, otherwise
        // the cast throws; a missing key reads as 0.
        return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(),
                args.getInt("Year"), args.getInt("Month"), args.getInt("Day"));
    }
}
