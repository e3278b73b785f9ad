package cn.obnolor.widgets.JxToggleButton;

/**
 * This interface can be implemented to receive a callback immediately before and another
 * immediately after active Spring instances are given a chance to advance. The
 * SpringSystem does this so that Spring objects may safely make modifications to
 * their own configuration in their listeners, as well as in the listeners of
 * other Springs. In order to use it properly, it is important not create new
 * Spring instances as a side effect of either callback.
 */
public interface SpringSystemListener {

    // before integrate is called before all of the springs in the system
    // are given the opportunity to advance their physics based simulation.
    public void onBeforeIntegrate(final BaseSpringSystem springSystem);

    // after integrate is called after all of the springs in the system
    // are given the opportunity to advance their physics based simulation.
    public void onAfterIntegrate(final BaseSpringSystem springSystem);
}
