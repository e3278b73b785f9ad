package cn.obnolor.api;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A request through the app's own Api wrapper carries token and tenantId (ApiBase's interceptor) and is
 * answered by the replacement server from its sessions: a known token gives its user, an unknown one 10011.
 */
@RunWith(ServerTestRunner.class)
public class ApiUserCheckTokenTest {

    @Test
    public void checkTokenCarriesTokenAndTenantIdAndIsAnsweredFromTheSessions() {
        Context app = RuntimeEnvironment.getApplication();
        UserConfigManager userConfig = UserConfigManager.getInstance(app);
        ReplacementServer.state().sessions.put("token-of-zhaoliu", 4);
        userConfig.setUserToken("token-of-zhaoliu");
        userConfig.commit();
        String tenantId = "tenantId=" + userConfig.getTenantid();

        BaseResponse known = checkToken(userConfig.getUserToken());
        assertEquals(NetRepCode.RESPONSE_SUCCESS.intValue(), known.getCode());
        assertEquals("zhaoliu", ((Map<?, ?>) known.getData()).get("username"));
        String request = lastRequest();
        assertTrue(request, request.startsWith("GET api.edu-portal.example/teaching_app/info_token?"));
        assertTrue(request, request.contains("token=token-of-zhaoliu") && request.contains(tenantId));

        // A token of the call's own is kept, not replaced by the stored one.
        BaseResponse unknown = checkToken("token-nobody-has");
        assertEquals(NetRepCode.RESPONSE_TOKEN_OUTDATE.intValue(), unknown.getCode());
        request = lastRequest();
        assertTrue(request, request.contains("token=token-nobody-has") && request.contains(tenantId));
    }

    private static BaseResponse checkToken(String token) {
        return (BaseResponse) ApiUser.getInstance(HostType.SPT_HOST).checkToken(ApiBase.getCacheControl(), token).toBlocking().single();
    }

    private static String lastRequest() {
        List<String> requests = ReplacementServer.state().requests;
        return requests.get(requests.size() - 1);
    }
}
