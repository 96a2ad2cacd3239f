/* Stand-in for the app's own backend (its document pages): the agreement, privacy, permission and
 * about pages that the app links to under /storage/<id> and /html/*.htm, as small HTML pages. */
package backend;

final class Pages {

    private Pages() {
    }

    /** Page id (the last part of the path the app links to) → title | paragraphs split by '\n'. */
    private static final String[][] DOCS = {
            {"cfvf9oc2v2fq9ikchm00,chq9khb9ao66o2e7sid0,user.htm", "用户协议",
                    "欢迎使用本应用。注册或登录即表示你同意本协议。\n你应当对账号下的行为负责，不得发布违法违规内容。\n我们可能根据运营需要更新本协议，更新后会在应用内提示你。"},
            {"cfvf9gs2v2fq9ikchlvg,chq9k739ao66o2e7sicg,privacy.htm", "隐私政策",
                    "我们只收集提供服务所必需的信息：手机号、昵称、头像、你发布的内容。\n你可以在设置中查看、修改或注销账号。\n我们不会向第三方出售你的个人信息。"},
            {"cg09j3s2v2fj9i4bgn20,chq9prj9ao66o2e7sieg", "关于我们", "一个找游戏搭子、扩列交友的社区。"},
            {"chrb9pj9ao6dd0n0nokg", "社区规范", "友善交流，禁止辱骂、广告与诈骗信息。"},
            {"chq9rbb9ao66o2e7sigg", "免责声明", "用户发布的内容仅代表其个人观点。"},
            {"cg05vlk2v2fq093k1j60,chq9l0j9ao66o2e7sidg", "应用权限列表",
                    "相机：拍摄头像与动态图片。\n存储：选择与保存图片。\n位置：发布动态时添加位置。\n通知：接收消息提醒。"},
            {"chlhmak2v2fi7ehv6eig,chq9q9j9ao66o2e7sif0", "儿童个人信息保护规则", "未满14周岁的用户应在监护人同意下使用本应用。"},
            {"chq9pkr9ao66o2e7sie0", "个人信息收集清单", "手机号：登录与找回账号。\n设备标识：安全风控与消息推送。\n位置（可选）：同城推荐与动态定位。"},
    };

    static String agreement(String id, Store store) {
        for (String[] d : DOCS) {
            for (String key : d[0].split(",")) {
                if (!key.equals(id)) continue;
                StringBuilder body = new StringBuilder();
                for (String p : d[2].split("\n")) body.append("<p>").append(esc(p)).append("</p>");
                if (d[1].equals("隐私政策") || d[1].equals("用户协议")) {
                    body.append("<p>版本：").append(esc(store.setting("privacyVersion"))).append("</p>");
                }
                return html(d[1], body.toString());
            }
        }
        return null;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
