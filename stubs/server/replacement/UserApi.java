package replacement;

import java.util.UUID;

import cn.obnolor.constants.NetRepCode;

/**
 * Login and account: LoginService and UserService (gaps/endpoints.md §2, L1–L10 and U1–U8, U10), but for
 * U9 (with the object store).
 */
final class UserApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
        s.open("student/login", c -> {
            String name = c.param("username");
            return login(c, name == null || name.isEmpty() ? null : State.first(c.state.users,
                    u -> name.equals(u.username) || name.equals(u.mobile) || name.equals(u.email)));
        });
        s.open("student/login_studno", c -> login(c, State.first(c.state.users,
                u -> u.orgId == c.intParam("orgId", -1) && u.studno != null && u.studno.equals(c.param("studno")))));
        s.user("info_token", c -> Call.obj("id", c.user.id, "username", c.user.username, "realname", c.user.realname));
        s.open("app/version/latest", c -> c.state.versions.getOrDefault(c.param("type"), new State.Version()));
    }

    /** A session for the user if the password is theirs and they are a student: LoginResBean. */
    private static Object login(Call c, State.User u) {
        if (u == null || !u.password.equals(c.param("password"))) {
            throw new Fail(NetRepCode.RESPONSE_LOGIN_FAILED, "用户名或密码错误");
        }
        if (u.teacher) {
            throw new Fail(NetRepCode.TEACHER_CAN_NOT_LOGIN, "不能登录教师端");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        c.state.sessions.put(token, u.id);
        return Call.obj("id", u.id, "token", token, "username", u.username, "realname", u.realname,
                "activate", u.activate);
    }
}
