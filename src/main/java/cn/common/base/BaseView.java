/*
 * Callbacks a presenter drives around each request: start loading, stop it, or show an error text.
 */
package cn.common.base;

/**
 * View 层接口：Presenter 在请求开始、结束、出错时回调。
 */
public interface BaseView {

    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
