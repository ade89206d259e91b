// Stand-in for the account part of the app's backend: password change, account cancellation,
// nickname, registration, password reset, and the SMS gateway and image captcha they rely on.
// The SMS gateway and the captcha are plain stand-ins: each request makes a new random code that is
// remembered and written to this process's console (and, for the captcha, shown in its page).
package stubs.backend;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountRoutes implements Part {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Backend b;
    /** Last SMS code sent to a mobile number (one use). */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Current image captcha of each captcha key (the key a client puts in the page URL). */
    private final Map<String, String> captchas = new ConcurrentHashMap<>();

    public AccountRoutes(Backend b) {
        this.b = b;
        b.route("/appapi/users/modify_pass", this::modifyPass);
        b.route("/appapi/users/cancellation_user", this::cancel);
        b.route("/appapi/users/modify_nickname", this::modifyNickname);
        b.route("/appapi/users/send_code", this::sendCode);
        b.route("/appapi/users/captcha", this::captchaPage);
        b.route("/appapi/users/check_code", this::checkCode);
        b.route("/appapi/users/register", this::register);
        b.route("/appapi/users/forget_pass", this::forgetPass);
    }

    /** The last SMS code sent to this mobile number and not yet used, or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The captcha the page of this key shows now, or null. */
    public String captcha(String key) {
        return captchas.get(key);
    }

    private Object modifyPass(Map<String, String> p) {
        User u = b.user(String.valueOf(p.get("uid")));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        if (!u.pass.equals(p.get("old_pass"))) {
            return Backend.fail("原密码错误");
        }
        if (blank(p.get("new_pass"))) {
            return Backend.fail("请输入新密码");
        }
        u.pass = p.get("new_pass");
        return Backend.ok("修改成功", null);
    }

    private Object cancel(Map<String, String> p) {
        User u = b.user(String.valueOf(p.get("uid")));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        b.users.remove(u);
        for (Part part : new Part[]{b.content, b.customers, b.likes, b.extensions}) {
            part.removeUser(u.uid);
        }
        return Backend.ok("注销成功", null);
    }

    private Object modifyNickname(Map<String, String> p) {
        User u = b.user(String.valueOf(p.get("uid")));
        if (u == null) {
            return Backend.fail("用户不存在");
        }
        if (blank(p.get("nickname"))) {
            return Backend.fail("请输入昵称");
        }
        u.nickname = p.get("nickname").trim();
        return Backend.ok("修改成功", null);
    }

    /** mobile, type ("1" register: the number must be new; "2" reset: it must exist, and key + captcha must match). */
    private Object sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(mobile)) {
            return Backend.fail("请输入手机号");
        }
        boolean known = byMobile(mobile) != null;
        if ("2".equals(p.get("type"))) {
            String expected = captchas.remove(String.valueOf(p.get("key")));
            if (expected == null || !expected.equalsIgnoreCase(String.valueOf(p.get("captcha")).trim())) {
                return Backend.fail("图形验证码错误");
            }
            if (!known) {
                return Backend.fail("该手机号未注册");
            }
        } else if (known) {
            return Backend.fail("该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[sms stand-in] code for " + mobile + ": " + code);
        return Backend.ok("验证码已发送", null);
    }

    /** The captcha page (loaded by the app's WebView); each load makes a new code for its key. */
    private Object captchaPage(Map<String, String> p) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
        }
        String key = String.valueOf(p.get("key"));
        captchas.put(key, code.toString());
        System.out.println("[captcha stand-in] captcha for key " + key + ": " + code);
        return "<html><body style=\"margin:0;background:#EEF2F7\"><div id=\"captcha\" style=\"font:bold 22px monospace;"
                + "letter-spacing:6px;color:#3355AA;text-align:center;line-height:40px\">" + code + "</div></body></html>";
    }

    /** mobile, code: whether code is the SMS code last sent to mobile (it stays valid). */
    private Object checkCode(Map<String, String> p) {
        return codeMatches(p) ? Backend.ok("验证成功", null) : Backend.fail("短信验证码错误");
    }

    /** mobile, code, pass, referral_code (optional). */
    private Object register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(mobile) || blank(p.get("pass"))) {
            return Backend.fail("请输入手机号和密码");
        }
        if (byMobile(mobile) != null) {
            return Backend.fail("该手机号已注册");
        }
        if (blank(p.get("code"))) {
            return Backend.fail("请输入验证码");
        }
        if (!codeMatches(p)) {
            return Backend.fail("短信验证码错误");
        }
        smsCodes.remove(mobile);
        int max = 0;
        for (User u : b.users) {
            max = Math.max(max, Integer.parseInt(u.uid));
        }
        User u = new User();
        u.uid = String.valueOf(max + 1);
        u.mobile = mobile;
        u.pass = p.get("pass");
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.myReferralCode = "HT" + String.format("%04d", max + 1);
        b.users.add(u);
        return Backend.ok("注册成功", null);
    }

    /** mobile, code, pass: sets a new password. */
    private Object forgetPass(Map<String, String> p) {
        User u = byMobile(p.get("mobile"));
        if (u == null) {
            return Backend.fail("该手机号未注册");
        }
        if (!codeMatches(p)) {
            return Backend.fail("短信验证码错误");
        }
        if (blank(p.get("pass"))) {
            return Backend.fail("请输入新密码");
        }
        smsCodes.remove(u.mobile);
        u.pass = p.get("pass");
        return Backend.ok("密码重置成功", null);
    }

    private boolean codeMatches(Map<String, String> p) {
        String sent = p.get("mobile") == null ? null : smsCodes.get(p.get("mobile"));
        return sent != null && sent.equals(p.get("code"));
    }

    private User byMobile(String mobile) {
        for (User u : b.users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
