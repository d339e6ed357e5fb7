/*
 * Stand-in for the app's backend (not a real server): the home tab's banners, notices and infos,
 * the free POS offer, the help questions with their click counts, the share model and share page,
 * the partner and download pages and the pictures these name.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.StandInServer.escape;
import static server.StandInServer.map;
import static server.StandInServer.refuse;

final class Home {
    /** A help question; clicks is kept here and not sent. */
    static final class Question {
        final String id;
        final String questionType;
        final String question;
        final String questionRes;
        transient int clicks;

        Question(String id, String questionType, String question, String questionRes) {
            this.id = id;
            this.questionType = questionType;
            this.question = question;
            this.questionRes = questionRes;
        }
    }

    private static final int POPULAR_COUNT = 5;

    private final StandInServer s;
    private final List<Question> questions = Arrays.asList(
            new Question("1", "无卡收款", "什么是无卡收款？", "无卡收款是用已绑定的信用卡在线付款，资金结算到您的结算卡。"),
            new Question("2", "无卡收款", "无卡收款什么时候到账？", "每日9:00~21:00的交易实时到账，其余时间次日到账。"),
            new Question("3", "我要代还", "什么是智能代还？", "按您设置的金额和最迟还款日，分期用卡内余额消费并还款，少占用资金。"),
            new Question("4", "我要代还", "代还计划可以终止吗？", "可以。在还款详情中点击“终止”，未执行的部分不再执行。"),
            new Question("5", "实名认证", "实名认证需要准备什么？", "身份证正反面、手持身份证照片和本人的储蓄卡。"),
            new Question("6", "实名认证", "认证审核需要多久？", "资料齐全后即时审核。"),
            new Question("7", "其他问题", "如何修改登录密码？", "在“我的-修改密码”中输入原密码和新密码。"),
            new Question("8", "其他问题", "如何联系客服？", "拨打客服电话" + Accounts.SERVICE_PHONE + "，或添加客服微信" + Accounts.SERVICE_WX + "。"));
    private final Set<Accounts.User> posApplicants = new HashSet<>();

    Home(StandInServer s) {
        this.s = s;
        s.signed("/ypapp/link/banners.do", c -> banners());
        s.signed("/ypapp/link/ads.do", c -> ads());
        s.signed("/ypapp/link/infos.do", c -> infos());
        s.signed("/ypapp/merchantpos/apply.do", this::applyPos);
        s.signed("/ypapp/questions/getPopularQuestion", c -> popularQuestions());
        s.signed("/ypapp/questions/getQuestionsByType", this::questionsByType);
        s.signed("/ypapp/questions/toAddClickQuestionCount", this::countClick);
        s.signed("/ypapp/share/getModel", c -> shareModel());
        s.page("/share.html", this::sharePage);
        s.page("/h5/card-platform/index.html", c -> s.html(c, "信用卡申请", "<p>精选银行信用卡，在线申请，快速审批。</p>"));
        s.page("/h5/carefreeFinance/index.html", c -> s.html(c, "贷款申请", "<p>无抵押信用贷款，最快当天放款。</p>"));
        s.page("/test-vh/introduce.html", c -> s.html(c, "产品介绍", "<p>无卡收款、智能代还、信用卡管理，一个应用全搞定。</p>"));
        s.page("/app", c -> s.html(c, "下载易友", "<p>无卡收款、智能代还、信用卡管理，扫码下载安装。</p>"));
        s.page("/img/", this::picture);
        s.page("/icons/", this::picture);
    }

    /** A picture with its file name drawn on it, for the banners, infos and share images. */
    private void picture(StandInServer.Call c) throws IOException {
        String path = c.exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        s.image(c, "image/png", StandInServer.png(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name, 750, 330));
    }

    private Object banners() {
        List<Object> list = new ArrayList<>();
        list.add(map("title", "注册送pos机", "image", s.url() + "/img/pos.png", "link", ""));
        list.add(map("title", "分享优惠", "image", s.url() + "/img/share.png", "link", ""));
        list.add(map("title", "信用卡申请", "image", s.url() + "/img/card.png", "link", s.url() + "/h5/card-platform/index.html?from=interacts"));
        list.add(map("title", "贷款申请", "image", s.url() + "/img/loan.png", "link", s.url() + "/h5/carefreeFinance/index.html?from=zomift"));
        list.add(map("title", "产品介绍", "image", s.url() + "/img/introduce.png", "link", s.url() + "/test-vh/introduce.html"));
        list.add(map("title", s.repay.channels.get(0).name, "image", s.url() + "/img/repay.png", "link", ""));
        list.add(map("title", "积分商城", "image", s.url() + "/img/mall.png", "link", ""));
        return list;
    }

    private Object ads() {
        List<Object> list = new ArrayList<>();
        list.add(map("title", "系统公告", "link", "", "content", "无卡收款每日9:00~21:00实时到账，其余时间次日到账。"));
        list.add(map("title", "分享优惠", "link", s.url() + "/share.html", "content", ""));
        return list;
    }

    private Object infos() {
        List<Object> list = new ArrayList<>();
        list.add(map("title", "招商银行信用卡", "image", s.url() + "/img/cmb.png", "link", s.url() + "/h5/card-platform/index.html",
                "contentList", Arrays.asList("新户首刷礼", "最高额度10万")));
        list.add(map("title", "中国建设银行信用卡", "image", s.url() + "/img/ccb.png", "link", s.url() + "/h5/card-platform/index.html",
                "contentList", Arrays.asList("免年费", "积分兑换")));
        return list;
    }

    private Object applyPos(StandInServer.Call c) {
        if (c.param("mobile").isEmpty()) {
            throw refuse("请输入手机号");
        }
        if (!posApplicants.add(c.user)) {
            throw refuse("您已领取过POS机，请耐心等待寄送");
        }
        return null;
    }

    /** The most clicked questions first. */
    private Object popularQuestions() {
        List<Question> list = new ArrayList<>(questions);
        list.sort((a, b) -> b.clicks - a.clicks);
        return list.subList(0, Math.min(POPULAR_COUNT, list.size()));
    }

    private Object questionsByType(StandInServer.Call c) {
        List<Question> list = new ArrayList<>();
        for (Question q : questions) {
            if (q.questionType.equals(c.param("questionType"))) {
                list.add(q);
            }
        }
        return list;
    }

    private Object countClick(StandInServer.Call c) {
        for (Question q : questions) {
            if (q.id.equals(c.param("id"))) {
                q.clicks++;
                return null;
            }
        }
        throw refuse("问题不存在");
    }

    private Object shareModel() {
        return map("share_id", "1", "share_title", "加入易友，智慧用卡", "share_text", "无卡收款、智能代还，新用户注册享好礼。",
                "share_url", s.url() + "/share.html", "share_image", s.url() + "/img/share.png",
                "share_site", "易友", "share_site_url", s.url() + "/share.html");
    }

    /** The page a share opens: registers a new user with the sharer as recommender. */
    private void sharePage(StandInServer.Call c) throws IOException {
        String post = "fetch('/ypapp/sm/getCode.do',{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},"
                + "body:'type=101&mobile='+m.value+'&verifyCode='+v.value}).then(function(r){return r.json()})"
                + ".then(function(j){alert(j.message)})";
        s.html(c, "注册领好礼", "<form method=\"post\" action=\"/ypapp/account/regist.do\">"
                + "<input type=\"hidden\" name=\"recommender\" value=\"" + escape(c.param("recommender")) + "\">"
                + "<input type=\"hidden\" name=\"checkSave\" value=\"H5\">"
                + "<p>手机号 <input name=\"mobile\" id=\"m\"></p>"
                + "<p>图形验证码 <input id=\"v\"> <img alt=\"点击获取\" onclick=\"this.src='/ypapp/sm/getVerifyCode.do?type=101&amp;mobile='+m.value\"></p>"
                + "<p><button type=\"button\" onclick=\"" + escape(post) + "\">获取短信验证码</button></p>"
                + "<p>短信验证码 <input name=\"smCode\"></p>"
                + "<p>密码 <input type=\"password\" name=\"plainextPassword\"></p>"
                + "<p><button>注册</button></p></form>");
    }
}
