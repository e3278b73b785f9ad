/*
 * Declares an empty class, so an instance carries no data, only its type.
 */
package cn.obnolor.bean.event;

public class ForumChangeEvent {
}
