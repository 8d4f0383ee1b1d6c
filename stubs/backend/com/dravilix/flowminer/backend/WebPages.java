// Stand-in for the app's backend: the web pages the app shows in WebViews (agreement, password
// reset, summaries, help pages), as plain HTML.
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.util.Map;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.html;

public class WebPages implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        page(server, Constant.mUserAgreementUrl, "用户协议", "<p>使用本应用即表示您同意遵守本协议及相关规则。</p>");
        // RetrievePasswordActivity closes itself when the page loads https://passport.example/
        page(server, Constant.retrievePasswordUrl, "找回密码",
                "<p>请联系客服重置密码。</p><p><a href=\"https://passport.example/\">返回登录</a></p>");
        page(server, Constant.mApplySuperMillUrl, "申请超级矿机", "<p>请联系客服提交超级矿机申请。</p>");
        page(server, Constant.pocketMonetWithdrawal, "零钱提现", "<p>零钱提现记录将在这里显示。</p>");
        page(server, Constant.flowBoxExpUrl, "网络检测说明", "<p>请确认流量盒已接通电源和网线, 指示灯常亮表示网络正常。</p>");
        page(server, Constant.JoinQQGroupUrl, "加入QQ群", "<p>QQ群: 100000001</p>");
        page(server, Constant.ConsultationOnLineUrl, "在线咨询", "<p>客服在线时间: 每天 9:00-21:00。</p>");
        page(server, Constant.flowBoxShareUrl, "流量盒", "<p>流量盒: 闲置带宽共享, 收益LLT。</p>");
        server.route(Constant.mAccountSumUrl, r -> sum(r, "账户汇总", null));
        server.route(Constant.mLLTSumUrl, r -> sum(r, "LLT汇总", "llt_"));
        server.route(Constant.mKuaiBiSumUrl, r -> sum(r, "快币汇总", "kb_"));
        server.route(Constant.mMillSumUrl, r -> {
            Store.Account a = r.store.tokens.get(String.valueOf(r.header("Token")));
            return html("矿机汇总", a == null ? "<p>请先登录</p>" : "<p>矿机数量: " + a.list("miners").size() + "</p>");
        });
    }

    private static void page(StandInServer server, String url, String title, String body) {
        server.route(url, r -> html(title, body));
    }

    /** The balances of the Token's account whose key starts with prefix (all when null). */
    private static Reply sum(Request r, String title, String prefix) {
        Store.Account a = r.store.tokens.get(String.valueOf(r.header("Token")));
        if (a == null) {
            return html(title, "<p>请先登录</p>");
        }
        StringBuilder rows = new StringBuilder("<p>账号: " + a.username + "</p><table>");
        for (Map.Entry<String, String> e : a.balance.entrySet()) {
            if (prefix == null || e.getKey().startsWith(prefix)) {
                rows.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
            }
        }
        return html(title, rows.append("</table>").toString());
    }
}
