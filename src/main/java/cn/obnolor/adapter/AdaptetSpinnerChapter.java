/*
 * Declares a class with no fields or methods, holding no state or behaviour.
 */
package cn.obnolor.adapter;

public class AdaptetSpinnerChapter {
}
