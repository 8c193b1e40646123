/*
 * Holds the poster and share data the server returns for a promotion, filled by Gson through field
 * names. It carries values only and checks none of them.
 */
package com.dw.localstoremerchant.bean;

/**
 * The promotion poster to save or share: the poster picture, and the link shared with its title,
 * description and thumbnail.
 */
public class PromotionDistributionAdvertBean {
    private String pic;//推广海报
    /**
     * url, title, desc and icon go together as one shared link, while pic is the separate image.
     * Any of them is null when its key is absent.
     */
    private String url;//分享链接
    private String title;
    private String desc;
    private String icon;//分享缩略图

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
