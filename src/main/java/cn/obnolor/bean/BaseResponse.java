package cn.obnolor.bean;

import java.io.Serializable;

/**
 * 服务器返回的统一外壳：{"code":…, "msg":…, "data":…}
 * data 由 Gson 解析为 Object（对象为 Map，数组为 List，数字为 Double），再交给 UtilJson 转成具体的 bean。
 */
public class BaseResponse implements Serializable {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
