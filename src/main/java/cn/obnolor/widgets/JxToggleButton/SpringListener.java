package cn.obnolor.widgets.JxToggleButton;

/**
 * Every callback receives the Spring itself, so one listener can serve several springs and tell
 * them apart.
 */
public interface SpringListener {

    /**
     * 对应生命周期的开始状态
     */
    void onSpringActivate(Spring spring);

    /**
     * 每次进入循环都会回调此方法
     */
    void onSpringUpdate(Spring spring);

    void onSpringAtRest(Spring spring);

    /**
     * use its setEndValue method to fluctuate between two or more states.
     * Each time you call setEndValue the Spring will notify its listeners with this method.
     */
    void onSpringEndStateChange(Spring spring);
}
