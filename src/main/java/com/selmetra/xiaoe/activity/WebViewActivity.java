package com.selmetra.xiaoe.activity;

/**
 * Product document page. Callers pass the clicked row's id name as "title"; it is shown as the
 * document's name.
 */
public class WebViewActivity extends BaseWvActivity {

    @Override
    protected String titleText(String title) {
        if ("llProInstrBook".equals(title)) {
            return "产品说明书";
        } else if ("llSubRiskBook".equals(title)) {
            return "风险揭示书";
        } else if ("llBuyAgreement".equals(title)) {
            return "认购协议";
        }
        return title;
    }
}
