// Replacement server, the stand-in for the teaching platform's server (stubs/server): the login and account endpoints.
package replacement;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.function.Predicate;

import cn.obnolor.constants.NetRepCode;
import cn.obnolor.utils.UtilRegex;

/**
 * Login and account: the endpoints of LoginService and UserService, but for the
 * upload policy (with the object store). Verification codes are not sent anywhere: each is kept in State.codes and
 * printed to the log ("[server] code …"); one lives 10 minutes, and a purpose gets one a minute per user.
 */
final class UserApi implements ReplacementServer.Group {

    private static final long CODE_LIFE = 10 * 60_000L;
    private static final long RESEND = 60_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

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
        s.open("org/list", c -> c.page(c.state.orgs));
        s.open("logout", c -> {
            c.state.sessions.remove(c.param("token"));
            return null;
        });

        // 激活：姓名与手机号 → 手机验证码 → 设置密码（token 为登录时给未激活账号的那个）
        s.user("user/student/activate", c -> {
            String mobile = need(c, "mobile");
            if (!c.user.realname.equals(c.param("realname"))) {
                throw new Fail(NetRepCode.RESPONSE_USERNAME_NOEXIST, "姓名不存在");
            }
            taken(c, u -> mobile.equals(u.mobile), NetRepCode.RESPONSE_MOBILE_EXIST, "该手机号码已绑定其他帐号");
            return send(c, "activate", mobile, c.user);
        });
        s.user("user/mobilecode/valid", c -> {
            check(c, "activate", c.param("mobile"), c.user).verified = true;
            return null;
        });
        s.user("user/password/set", c -> {
            State.Code code = State.first(c.state.codes, k -> k.verified && k.purpose.equals("activate") && k.userId == c.user.id);
            if (code == null) {
                throw new Fail(NetRepCode.RESPONSE_VERYCODE_FAILED, "请先验证手机号码");
            }
            setPassword(c, c.user, need(c, "password"));
            c.state.codes.remove(code);
            c.user.mobile = code.target;
            c.user.activate = 1;
            return null;
        });

        // 找回密码：username 为用户输入的手机号或邮箱
        s.open("user/verifycode/get", c -> {
            String address = need(c, "username");
            State.User u = byAddress(c, address);
            if (u == null) {
                throw new Fail(NetRepCode.RESPONSE_VERYCODE_TIP, "用户不存在");
            }
            return send(c, "forget", address, u);
        });
        s.open("user/forget/code/valid", c -> {
            State.Code code = check(c, "forget", c.param("username"), null);
            c.state.codes.remove(code);
            String uuid = UUID.randomUUID().toString();
            c.state.resetTickets.put(uuid, code.userId);
            return uuid;
        });
        s.open("user/forget/password/reset", c -> {
            String password = need(c, "password");
            Integer id = c.state.resetTickets.get(c.param("uuid"));
            State.User u = byAddress(c, c.param("username"));
            if (id == null || u == null || u.id != id) {
                throw new Fail(NetRepCode.RESPONSE_VERYCODE_FAILED, "验证已失效，请重新获取验证码");
            }
            c.state.resetTickets.remove(c.param("uuid"));
            setPassword(c, u, password);
            return null;
        });
        s.user("user/change/password", c -> {
            if (!c.user.password.equals(c.param("oldpw"))) {
                throw new Fail(NetRepCode.RESPONSE_LOGIN_FAILED, "原密码错误");
            }
            setPassword(c, c.user, need(c, "newpw"));
            return null;
        });

        // 绑定手机、邮箱：已被他人绑定的号码在绑定时（第二步）拒绝，应用在那里提示
        s.user("user/checkmobilecode", c -> {
            String mobile = need(c, "mobile");
            return send(c, "bindMobile", mobile, c.user);
        });
        s.user("user/bindMobile", c -> {
            String mobile = c.param("mobile");
            State.Code code = check(c, "bindMobile", mobile, c.user);
            taken(c, u -> mobile.equals(u.mobile), NetRepCode.RESPONSE_MOBILE_EXIST, "该手机号码已绑定其他帐号");
            c.state.codes.remove(code);
            c.user.mobile = mobile;
            return null;
        });
        s.user("user/checkmailcode", c -> {
            String email = need(c, "email");
            return send(c, "bindEmail", email, c.user);
        });
        s.user("user/bindmail", c -> {
            String email = c.param("newEmail");
            State.Code code = check(c, "bindEmail", email, c.user);
            taken(c, u -> email.equalsIgnoreCase(u.email), NetRepCode.RESPONSE_EMAIL_EXIST, "该邮箱已绑定其他帐号");
            c.state.codes.remove(code);
            c.user.email = email;
            return null;
        });

        // 个人资料：用户名不可改，手机和邮箱只经绑定修改
        s.user("user/get/profile", c -> profile(c.user));
        s.user("user/set/profile", c -> {
            State.User u = c.user;
            u.avatar = or(c.param("avatar"), u.avatar);
            u.birthday = or(c.param("birthday"), u.birthday);
            u.introduction = or(c.param("introduction"), u.introduction);
            u.sex = c.intParam("sex", u.sex);
            return profile(u);
        });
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

    /** UserProfileBean. */
    private static Object profile(State.User u) {
        return Call.obj("avatar", u.avatar, "birthday", u.birthday, "email", u.email, "introduction", u.introduction,
                "mobile", u.mobile, "username", u.username, "sex", u.sex);
    }

    private static String need(Call c, String name) {
        String value = c.param(name);
        if (value == null || value.isEmpty()) {
            throw new Fail(40000, "参数错误：" + name);
        }
        return value;
    }

    private static String or(String value, String current) {
        return value == null ? current : value;
    }

    /** the user whose bound mobile or e-mail this is. */
    private static State.User byAddress(Call c, String address) {
        return address == null || address.isEmpty() ? null
                : State.first(c.state.users, u -> address.equals(u.mobile) || address.equalsIgnoreCase(u.email));
    }

    /** Fails with code when another user than the caller has the mobile / e-mail. */
    private static void taken(Call c, Predicate<State.User> has, int code, String msg) {
        if (State.first(c.state.users, u -> u.id != c.user.id && has.test(u)) != null) {
            throw new Fail(code, msg);
        }
    }

    /**
     * "Sends" a new code of the purpose to the mobile or e-mail (it replaces the user's last one of that
     * purpose): 12005 for an address that is neither, 12001 (mobile) / 22001 (e-mail) within a minute of the last.
     */
    private static Object send(Call c, String purpose, String address, State.User u) {
        boolean mail = address.contains("@");
        if (!(mail ? UtilRegex.checkEmailFormat(address) : UtilRegex.checkMobileFormat(address))) {
            throw new Fail(NetRepCode.RESPONSE_GET_VERYCODE_FAILED, "验证码发送失败");
        }
        long now = System.currentTimeMillis();
        State.Code last = State.first(c.state.codes, k -> k.purpose.equals(purpose) && k.userId == u.id);
        if (last != null && now - last.sentAt < RESEND) {
            throw new Fail(mail ? NetRepCode.RESPONSE_AGAIN_VERYCODE_OFFTEN : NetRepCode.RESPONSE_VERYCODE_OFFTEN,
                    "验证码已发送，请稍后再试");
        }
        c.state.codes.remove(last);
        State.Code code = new State.Code();
        code.purpose = purpose;
        code.target = address;
        code.userId = u.id;
        code.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        code.sentAt = now;
        c.state.codes.add(code);
        System.out.println("[server] code " + code.code + " (" + purpose + ") to " + address);
        return null;
    }

    /** The live code of the purpose sent to the address (and user) that equals the code parameter, or 12003. */
    private static State.Code check(Call c, String purpose, String address, State.User u) {
        State.Code code = State.first(c.state.codes, k -> k.purpose.equals(purpose) && k.target.equalsIgnoreCase(address)
                && (u == null || k.userId == u.id));
        if (code == null || !code.code.equals(c.param("code")) || System.currentTimeMillis() - code.sentAt > CODE_LIFE) {
            throw new Fail(NetRepCode.RESPONSE_VERYCODE_FAILED, "验证码校验失败");
        }
        return code;
    }

    /** A new password ends every session of the user. */
    private static void setPassword(Call c, State.User u, String password) {
        u.password = password;
        c.state.sessions.values().removeIf(id -> id == u.id);
    }
}
