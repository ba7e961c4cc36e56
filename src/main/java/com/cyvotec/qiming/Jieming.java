/*
 * Holds one set of name-analysis values as plain String properties, with no logic beyond storing
 * and returning them. Each of the 23 fields has a matching getX/setX pair, and nothing is
 * validated. A field stays null until it is set, and values that look numeric arrive as text for
 * the caller to parse. The bean-style accessors are what reflection-based mappers such as
 * fastjson, used in this app for NameResult, need to fill a class by property name.
 */
package com.cyvotec.qiming;

public class Jieming {

    /**
     * saicai has two companion text fields, saicaiJianjie here and saicaiDesc below. A mapper
     * matches each one through its own getter and setter name, so renaming any of them changes the
     * key it binds to.
     */
    private String saicai;
    private String saicaiJianjie;

    private String rjgx;
    private String jcy;
    private String cgy;
    private String xg;

    private String wuhang;
    private String bihua;
    private String pinyin;
    private String fanti;
    private String jieshi;

    /**
     * defen and the five values after it are all Strings. Nothing here converts them to numbers,
     * so any arithmetic must parse them and handle null first.
     */
    private String defen;
    private String tiange;
    private String dige;
    private String renge;
    private String waige;
    private String zongge;

    /**
     * Each *Desc field pairs with the same-named value above (tiange with tiangeDesc and so on,
     * plus saicai with saicaiDesc). The class does not link them, so a caller must set both halves
     * of a pair itself.
     */
    private String tiangeDesc;
    private String digeDesc;
    private String rengeDesc;
    private String waigeDesc;
    private String zonggeDesc;
    private String saicaiDesc;

    public String getWuhang() {
        return wuhang;
    }

    public void setWuhang(String wuhang) {
        this.wuhang = wuhang;
    }

    public String getBihua() {
        return bihua;
    }

    public void setBihua(String bihua) {
        this.bihua = bihua;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFanti() {
        return fanti;
    }

    public void setFanti(String fanti) {
        this.fanti = fanti;
    }

    public String getJieshi() {
        return jieshi;
    }

    public void setJieshi(String jieshi) {
        this.jieshi = jieshi;
    }

    public String getDefen() {
        return defen;
    }

    public void setDefen(String defen) {
        this.defen = defen;
    }

    public String getTiange() {
        return tiange;
    }

    public void setTiange(String tiange) {
        this.tiange = tiange;
    }

    public String getDige() {
        return dige;
    }

    public void setDige(String dige) {
        this.dige = dige;
    }

    public String getWaige() {
        return waige;
    }

    public void setWaige(String waige) {
        this.waige = waige;
    }

    public String getRenge() {
        return renge;
    }

    public void setRenge(String renge) {
        this.renge = renge;
    }

    public String getZongge() {
        return zongge;
    }

    public void setZongge(String zongge) {
        this.zongge = zongge;
    }

    public String getTiangeDesc() {
        return tiangeDesc;
    }

    public void setTiangeDesc(String tiangeDesc) {
        this.tiangeDesc = tiangeDesc;
    }

    public String getDigeDesc() {
        return digeDesc;
    }

    public void setDigeDesc(String digeDesc) {
        this.digeDesc = digeDesc;
    }

    public String getWaigeDesc() {
        return waigeDesc;
    }

    public void setWaigeDesc(String waigeDesc) {
        this.waigeDesc = waigeDesc;
    }

    public String getZonggeDesc() {
        return zonggeDesc;
    }

    public void setZonggeDesc(String zonggeDesc) {
        this.zonggeDesc = zonggeDesc;
    }

    public String getRengeDesc() {
        return rengeDesc;
    }

    public void setRengeDesc(String rengeDesc) {
        this.rengeDesc = rengeDesc;
    }

    public String getSaicaiDesc() {
        return saicaiDesc;
    }

    public void setSaicaiDesc(String saicaiDesc) {
        this.saicaiDesc = saicaiDesc;
    }

    public String getJcy() {
        return jcy;
    }

    public void setJcy(String jcy) {
        this.jcy = jcy;
    }

    public String getRjgx() {
        return rjgx;
    }

    public void setRjgx(String rjgx) {
        this.rjgx = rjgx;
    }

    public String getCgy() {
        return cgy;
    }

    public void setCgy(String cgy) {
        this.cgy = cgy;
    }

    public String getXg() {
        return xg;
    }

    public void setXg(String xg) {
        this.xg = xg;
    }

    public String getSaicai() {
        return saicai;
    }

    public void setSaicai(String saicai) {
        this.saicai = saicai;
    }

    public String getSaicaiJianjie() {
        return saicaiJianjie;
    }

    public void setSaicaiJianjie(String saicaiJianjie) {
        this.saicaiJianjie = saicaiJianjie;
    }


}
