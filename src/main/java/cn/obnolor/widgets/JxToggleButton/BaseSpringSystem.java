package cn.obnolor.widgets.JxToggleButton;

/**
 * The spring system that SpringSystemListener's callbacks receive. ToggleButton switches without
 * animation, so no system runs and the class is only the type those callbacks name.
 */
public class BaseSpringSystem {
}
