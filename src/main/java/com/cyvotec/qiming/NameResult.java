/*
 * Carries one naming reply from the server as nine String properties. fastjson fills it in
 * NameListActivity's GetData by matching the reply's keys against these getter and setter names.
 */
package com.cyvotec.qiming;

public class NameResult {
    /**
     * bazi, wuhang and xishen feed the chart text views directly. wxtonglei, wxyilei and fenxi are
     * joined into the text of the xishen view.
     */
    private String bazi;
    private String wuhang;
    private String xishen;
    private String wxtonglei;
    private String wxyilei;
    private String fenxi;
    private String orderid;
    /**
     * Arrives as one comma-separated string, which GetData splits on "," into the button list. A
     * null here means no buttons are built.
     */
    private String names;
    private String mingshu; //起名书



    public String getMingshu() {
        return mingshu;
    }

    public void setMingshu(String mingshu) {
        this.mingshu = mingshu;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }


    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getBazi() {
        return bazi;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    public String getWuhang() {
        return wuhang;
    }

    public void setWuhang(String wuhang) {
        this.wuhang = wuhang;
    }

    public String getXishen() {
        return xishen;
    }

    public void setXishen(String xishen) {
        this.xishen = xishen;
    }

    public String getWxtonglei() {
        return wxtonglei;
    }

    public void setWxtonglei(String wxtonglei) {
        this.wxtonglei = wxtonglei;
    }

    public String getWxyilei() {
        return wxyilei;
    }

    public void setWxyilei(String wxyilei) {
        this.wxyilei = wxyilei;
    }

    public String getFenxi() {
        return fenxi;
    }

    public void setFenxi(String fenxi) {
        this.fenxi = fenxi;
    }
}
