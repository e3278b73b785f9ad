/*
 * Single-method callback that receives an untyped result object.
 */
package cn.obnolor.ccdownload.download;

public interface ICallbackResult {
    void OnBackResult(Object s);
}
