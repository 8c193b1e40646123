/*
 * Holds comment statistics for a merchant, built from a JSON string by objectFromData through
 * Gson. Gson fills the fields by name, so each field name must match its JSON key. All counts and
 * rates are kept as strings. Only getService_avg substitutes a default; the other getters return
 * whatever was parsed, including null.
 */
package com.dw.localstoremerchant.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class CommentTotalBean {

    private String avg;//总好评率
    private String badTotal;//差评总数
    private String goodTotal;//好评总数
    private String todayTotal;//今日评论总数
    private String oneStar;//一星级
    private String twoStar;//二星级
    private String threeStar;//三星级
    private String fourStar;//四星级
    private String fiveStar;//五星级
    private String service_avg;//服务质量
    /**
     * Each Mark pairs a tag's text with its count, both kept as strings.
     */
    private List<CommentTotalBean.Mark> tags;

    public List<Mark> getTags() {
        return tags;
    }

    public void setTags(List<Mark> tags) {
        this.tags = tags;
    }

    public String getService_avg() {
        // Returns "0" when the value is null or empty, so a caller always gets a displayable
        // number string.
        return TextUtils.isEmpty(service_avg)?"0":service_avg;
    }

    public void setService_avg(String service_avg) {
        this.service_avg = service_avg;
    }

    /**
     * A new Gson is created on each call, and the whole string is mapped onto this class's fields.
     */
    public static CommentTotalBean objectFromData(String str) {

        return new Gson().fromJson(str, CommentTotalBean.class);
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getOneStar() {
        return oneStar;
    }

    public void setOneStar(String oneStar) {
        this.oneStar = oneStar;
    }

    public String getTwoStar() {
        return twoStar;
    }

    public void setTwoStar(String twoStar) {
        this.twoStar = twoStar;
    }

    public String getThreeStar() {
        return threeStar;
    }

    public void setThreeStar(String threeStar) {
        this.threeStar = threeStar;
    }

    public String getFourStar() {
        return fourStar;
    }

    public void setFourStar(String fourStar) {
        this.fourStar = fourStar;
    }

    public String getFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(String fiveStar) {
        this.fiveStar = fiveStar;
    }

    public String getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(String todayTotal) {
        this.todayTotal = todayTotal;
    }

    public String getBadTotal() {
        return badTotal;
    }

    public void setBadTotal(String badTotal) {
        this.badTotal = badTotal;
    }

    public String getGoodTotal() {
        return goodTotal;
    }

    public void setGoodTotal(String goodTotal) {
        this.goodTotal = goodTotal;
    }

    public class Mark{
        public String tags;
        public String count;
    }
}
