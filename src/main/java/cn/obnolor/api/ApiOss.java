package cn.obnolor.api;

import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.interf.OssService;

import rx.Observable;

/**
 * Wrapper for the OssService with one shared instance. It is built with the hostType of the
 * first getInstance call, and later arguments are ignored.
 */
public class ApiOss extends ApiBase {

    private OssService mOssService;

    private static ApiOss INSTANCE;
    public static ApiOss getInstance(int hostType) {
        if (INSTANCE == null) {
            INSTANCE = new ApiOss(hostType);
        }
        return INSTANCE;
    }

    private ApiOss(int hostType) {
        super(hostType);
        mOssService = retrofit.create(OssService.class);
    }

    public Observable getOssInfo() {
        return mOssService.getOssInfo();
    }
}
