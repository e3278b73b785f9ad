package cn.obnolor.widgets.JxToggleButton;

/**
 * The spring that SpringListener's callbacks receive. ToggleButton switches without animation, so
 * no spring runs and the class is only the type those callbacks name.
 */
public class Spring {
}
